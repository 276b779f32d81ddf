/*
 * Holds two strings that default to empty and an integer time that defaults to zero.
 */
package com.qualanex.ext.bean

data class FirstTimeBean (
    var dayFirstAt:String="",
    var halveTime:String="",
    var time:Int=0
)
