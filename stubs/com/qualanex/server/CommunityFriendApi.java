/*
 * Stand-in for the app's server: the CommunityFriend module (friends in chat).
 */
package com.qualanex.server;

import java.util.Map;

public class CommunityFriendApi {

    static void register(Map<String, Api> apis) {
    }
}
