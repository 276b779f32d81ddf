/*
 * Carries one amount field, held as text rather than a number.
 */
package com.qualanex.ext.bean

data class PayConvertBean(
    var amount: String = ""
)
