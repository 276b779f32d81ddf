/*
 * Opens the reply popup for a top-level comment with an empty reply id, since no reply is being
 * answered. Successes go to a ReplyAddedListener, which reads this listener's comment, adapter and
 * holder to update the row.
 */
package com.qualanex.ext.ui.home

import android.view.View
import com.lxj.xpopup.XPopup
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.toolslibrary.base.BaseViewHolder

/**
 * 评论条目回复点击按钮监听者
 */
class ReplyPushClickListener(val adapter: VideoCommentAdapter, val comment: VideoTextCommentBean, private val position: Int, val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        val popup = VideoCommentPushPop(comment.user.nickname, "", comment.id, "", position, adapter.fragment.context, adapter.fragment)
        popup.setListener(ReplyAddedListener(this))
        val builder = XPopup.Builder(adapter.fragment.getContext())
        builder.dismissOnBackPressed(true)
        builder.dismissOnTouchOutside(true)
        builder.asCustom(popup)
        popup.show()
    }

}
