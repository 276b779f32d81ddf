/*
 * Groups userId, id, avatar, mobile and nickname, and none of these fields has a default.
 */
package com.qualanex.ext.bean

data class SharedMsgItemBean(
    var userId: Int,
    var id: Int,
    var avatar: String,
    var mobile: String,
    var nickname: String
)
