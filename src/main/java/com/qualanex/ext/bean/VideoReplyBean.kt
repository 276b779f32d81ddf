/*
 * Holds one video reply's fields; every property has a default, so it can be built with no
 * arguments.
 */
package com.qualanex.ext.bean

/**
 * Only pInfo may be null; user defaults to a new User().
 */
data class VideoReplyBean(
    var admireCount: Long=0L,
    var content: String="",
    var createdAt: String="",
    var id: String="",
    var isAdmires: Boolean=false,
    var objectId: String="",
    var pInfo: PInfo?=null,
    var pid: String="",
    var timeDescribe: String="",
    var updatedAt: String="",
    var user: User = User(),
    var isSelf: Boolean=false,
    var userId: String=""
)
