/*
 * Hex MD5 over the UTF-8 bytes of a string.
 */
package com.qualanex.toolslibrary.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 32位小写MD5，null按空串处理
     */
    public static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masks each signed byte to 0–255 and pads it to two digits, so the 16-byte digest
                // always gives 32 characters. For example, byte -1 becomes "ff".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
