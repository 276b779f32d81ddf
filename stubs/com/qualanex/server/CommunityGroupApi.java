/*
 * Stand-in for the app's server: the CommunityGroup module (the group chat bound to a video).
 */
package com.qualanex.server;

import java.util.Map;

public class CommunityGroupApi {

    static void register(Map<String, Api> apis) {
    }
}
