/*
 * Shows a centered popup menu when a comment is long-pressed, with entries that depend on who the
 * viewer is. CommentMenuItemListener handles the choice.
 */
package com.qualanex.ext.ui.home

import android.view.View
import com.lxj.xpopup.XPopup
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.utils.LogUtils

internal class CommentLongClickListener(
    private val adapter: VideoCommentAdapter,
    private val position: Int,
    private val holder: BaseViewHolder,
    private val comment: VideoTextCommentBean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        LogUtils.log("tagsss", position.toString() + holder.adapterPosition)
        // Copy is always offered. The video's owner also gets delete, plus pin or unpin depending
        // on isAuthorTop. Any other user gets delete only on their own comment.
        val list = mutableListOf("复制")
        if (adapter.fragment.videoUserid == AppPrefs.getUserId()) {
            list.add("删除")
            if (comment.isAuthorTop) list.add("取消置顶") else list.add("置顶")
        } else {
            if (AppPrefs.getUserId() == comment.userId)
                list.add("删除")
        }
        XPopup.Builder(adapter.fragment.context).asCenterList(null, list.toTypedArray(),
            null, CommentMenuItemListener(adapter, position, comment))
            .show()
        // Returning true consumes the long press.
        return true
    }
}
