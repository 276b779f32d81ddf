/*
 * Every field defaults to empty or zero, so GroupChatListBean can build a blank instance with no
 * arguments.
 */
package com.qualanex.ext.bean

data class GroupUserInfo (
    var avatar:String="",
    var createdAt:String="",
    var groupId:Int=0,
    var id:Int=0,
    var messageDisturbAuth:Int=0,
    var nickname:String="",
    var userId:Int=0,
    var userLevel: Int=0
)
