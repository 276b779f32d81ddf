/*
 * Stand-in for the app's server: the Content module (configs, pages, feedback, promotion material).
 */
package com.qualanex.server;

import java.util.Map;

public class ContentApi {

    static void register(Map<String, Api> apis) {
    }
}
