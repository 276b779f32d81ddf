/*
 * Holds a nullable group string and a join flag that starts false.
 */
package com.qualanex.ext.bean

data class CheckGroupBean (
    var isGroup:String?=null,
    var isJoin:Boolean=false
)
