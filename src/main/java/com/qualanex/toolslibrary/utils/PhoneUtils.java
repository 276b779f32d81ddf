/*
 * Checks mainland mobile numbers against a precompiled pattern. null is rejected without matching.
 */
package com.qualanex.toolslibrary.utils;

import java.util.regex.Pattern;

public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 11位大陆手机号，1开头，第二位3到9
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
