package com.qualanex.ext.bean

/**
 * 生成邀请码bean
 */
data class InviteCodeBean(
     var account: String = "",
     var avatar: String = "",
     var id: Int = 0,
     var inviteUrl: String = "",
     var nickname: String = "",
     var uid: Int = 0
)
