package com.qualanex.ext.ui.home

import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.bean.VideoTextCommentBean

class ReplyAddedListener(private val pushClick: ReplyPushClickListener) : VideoCommentPushPop.CommentPushListener {
    override fun onReplySuccess(position: Int, reply: VideoReplyBean) {
        // A comment with no replies has a null replyList. It is created as a single first page
        // with lastId "0" before the reply is added. A comment whose replies are not loaded yet
        // keeps a null replyList and only counts the reply, so expanding it loads them all.
        if (pushClick.comment.replyList == null && pushClick.comment.replyCount == 0L) {
            pushClick.comment.replyList = BaseListBean<VideoReplyBean>().apply { lastPage = "1";currentPage = "1";lastId = "0";this.list = ArrayList<VideoReplyBean>() }
        }
        pushClick.comment.replyList?.list?.add(reply)
        pushClick.comment.replyCount += 1
        // Uses the holder's current adapterPosition rather than the position from click time to
        // choose which row to redraw.
        pushClick.adapter.fragment.adapter.notifyItemChanged(pushClick.holder.adapterPosition)
    }

    override fun onCommentSuccess(data: VideoTextCommentBean) {
    }

}
