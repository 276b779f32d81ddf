/*
 * Looks up one query parameter by scanning the text after the first '?' and before any '#'. It
 * splits that text on '&' and returns the decoded value of the first pair whose name equals key.
 */
package com.qualanex.ext.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    /**
     * 取地址里参数key的值（已解码），如 getQueryParam("a?videoId=5&uid=7", "uid") 为 "7"；没有时返回 ""
     */
    public static String getQueryParam(String url, String key) {
        if (url == null) {
            return "";
        }
        int start = url.indexOf('?');
        // With no '?', start is -1, so the whole string is scanned as the query.
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty name.
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                try {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    return pair.substring(eq + 1);
                }
            }
        }
        return "";
    }
}
