/*
 * Divides numbers exactly with BigDecimal and returns plain, non-scientific text.
 */
package com.qualanex.toolslibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class NumberFormatter {

    /**
     * a / b，保留scale位小数，四舍五入，如 divide("12345", "1000", 2) 为 "12.35"
     */
    public static String divide(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String divide(double a, double b, int scale) {
        // Doubles go through String.valueOf, so 0.1 is taken as "0.1" rather than its binary
        // expansion. A zero divisor throws ArithmeticException.
        return divide(String.valueOf(a), String.valueOf(b), scale);
    }
}
