/*
 * Uppercases the hex digest from Md5Utils with a fixed locale, so the result does not depend on
 * the device language.
 */
package com.qualanex.toolslibrary.utils;

import java.util.Locale;

public class EncryptUtils {

    /**
     * 32位大写MD5
     */
    public static String encryptMD5ToString(String data) {
        return Md5Utils.md5(data).toUpperCase(Locale.US);
    }
}
