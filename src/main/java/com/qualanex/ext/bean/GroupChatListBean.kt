/*
 * Holds group, member and video fields; groupUserInfo defaults to a blank GroupUserInfo, while
 * videoInfo defaults to null.
 */
package com.qualanex.ext.bean

data class GroupChatListBean (
    var createdAt:String="",
    var groupName:String="",
    var groupUserInfo:GroupUserInfo=GroupUserInfo(),
    var id:Int=0,
    var messageAuth: Int=0,
    var videoId:Int=0,
    var videoInfo: VideoInfoBean?=null,
    var videoName:String=""
)
