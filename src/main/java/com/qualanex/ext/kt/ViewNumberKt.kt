/*
 * Extension helpers that hide or show a View, shorten counts of 10000 or more into ten-thousands
 * with a "w" suffix, and trim trailing zeros from a Double's text.
 */
@file:JvmName("ViewNumberKt")

package com.qualanex.ext.kt

import android.view.View
import com.qualanex.toolslibrary.utils.NumberFormatter

//隐藏显示View
fun View.hide() {
    // GONE also frees the view's layout space.
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}


fun Long.formatCount(unit: String = ""): String {
    // For example, 25000 is divided by 10000 to one decimal place, then "w" is appended.
    return if (this  < 10000) {
        // 小于10000，直接显示数字
        this.toString()
    } else {
        // >=10000，除以10000保留1位小数，显示单位w
        "${NumberFormatter.divide(this.toDouble(), 10000.0, 1)}w"
    }
}


fun String.toDes(unit: String = ""): String {
    return try {
        // 尝试将字符串转换为数字
        val number = this.toDouble()
        // 小于10000的数字原样返回
        if (number < 10000) {
           this
        }else{
            return "${NumberFormatter.divide(number, 10000.0, 1)}w"
        }


    } catch (e: Exception) {
        // Text that cannot be parsed as a number comes back unchanged.
        this
    }
}


//去掉小数点后的0
fun Double.formatDouble(): String {
    var s = this.toString()
    // Exponent forms such as "1.0E10" are skipped, so zeros in the exponent are never stripped.
    if (s.contains(".") && !s.contains("E")) {
        // 去掉末尾0
        while (s.endsWith("0")) {
            s = s.substring(0, s.length - 1)
        }
        // 如果最后一位是小数点，也去掉
        if (s.endsWith(".")) {
            // For example, 3.0 becomes "3." and then "3".
            s = s.substring(0, s.length - 1)
        }
    }
    return s
}
