/*
 * Holds one comment record as a data class, whose equals, hashCode and copy cover every
 * constructor property.
 */
package com.qualanex.ext.bean

/**
 * Each property has a default, so it builds with no arguments; only replyList is nullable,
 * starting null.
 */
data class VideoTextCommentBean(
    var admireCount: Long = 0L,
    var bounty: String = "",
    var content: String = "",
    var createdAt: String = "",
    var id: String = "",
    var isAdmires: Boolean = false,
    var objectId: String = "",
    var replyCount: Long = 0L,
    var timeDescribe: String = "",
    var updatedAt: String = "",
    var user: User = User(),
    var userId: String = "",
    var loading: Boolean = false,
    var isSelf: Boolean = false,
    var expand: Boolean = false,
    var isAuthorTop: Boolean = false,
    var replyList: BaseListBean<VideoReplyBean>? = null
)
