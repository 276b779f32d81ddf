/*
 * Stand-in for the app's server: the Comment module (text and voice comments on a video).
 */
package com.qualanex.server;

import java.util.Map;

public class CommentApi {

    static void register(Map<String, Api> apis) {
    }
}
