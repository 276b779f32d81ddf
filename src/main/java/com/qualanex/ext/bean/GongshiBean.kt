/*
 * Groups a rate with integer and string amounts; isMax has no default, so every construction must
 * pass it.
 */
package com.qualanex.ext.bean

data class GongshiBean (
    val rate: Double = 0.0,
    var samePercent: Int = 0,
    var sameNext: Int = 0,
    var money:String="",
    var sameAmount:String="",
    var sameNextAmount:String="",
    var isMax:Boolean
)
