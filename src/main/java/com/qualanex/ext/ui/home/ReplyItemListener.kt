/*
 * Handles taps and long presses on rows of a comment's nested reply list. A long press opens a
 * centered menu that always offers copy and adds delete when the current user wrote the reply or
 * owns the video, and hands the choice to ReplyMenuListener. A tap opens the reply popup aimed at
 * the tapped reply under parentComment. On a successful reply, the reply is appended to comment's
 * reply list, parentComment's count rises by one and the list view redraws.
 */
package com.qualanex.ext.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.ext.widgets.AnimationImageView
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullListView

/**
 * 二级评论列表点击监听
 */
class ReplyItemListener(val comment: VideoTextCommentBean, val adapter: VideoCommentAdapter, private val praiseCountView: TextView, private val avatarView: ImageView,
                        private val nickNameView: TextView, private val contentView: TextView, private val praiseIconView: AnimationImageView, private val authView: TextView,
                        private val loadingView: DYLoadingView, private val replyCountView: TextView, position: Int, private val parentComment: VideoTextCommentBean,
                        val replyListView: NestFullListView, private val commentPosition: Int) : NestFullListView.OnItemClickListener {
    override fun onItemLongClick(nestFullListView: NestFullListView?, view: View?, position: Int) {
        // position indexes replyList directly, so row order must match replyList.list, and a null
        // replyList throws here.
        val reply = comment.replyList!!.list[position]
        val ss = if (reply.userId == AppPrefs.getUserId() || adapter.fragment.videoUserid == AppPrefs.getUserId()) {
            arrayOf("复制", "删除")
        } else {
            arrayOf("复制")
        }
        // The position is passed on so a delete can remove the same row from replyList.
        XPopup.Builder(adapter.fragment.getContext()).asCenterList(null,
                ss, null, ReplyMenuListener(this, reply, position)).show()
    }

    override fun onItemClick(nestFullListView: NestFullListView?, view: View?, position: Int) {
        val reply = comment.replyList!!.list[position]
        // The popup targets parentComment.id, with reply.id as the reply being answered, and
        // carries commentPosition for the comment row.
        val popup = VideoCommentPushPop(reply.user.nickname, "", parentComment.id, reply.id, commentPosition, adapter.fragment.context,
                adapter.fragment)
        popup.setListener(object : VideoCommentPushPop.CommentPushListener {
            override fun onReplySuccess(position: Int, reply: VideoReplyBean) {
                comment.replyList!!.list.add(reply)
                parentComment.replyCount += 1
                replyListView.refresh()
            }

            override fun onCommentSuccess(data: VideoTextCommentBean) {
            }

        })
        val builder = XPopup.Builder(adapter.fragment.getContext())
        builder.dismissOnBackPressed(true)
        builder.dismissOnTouchOutside(true)
        // asCustom attaches the dismiss settings above to the popup, so it comes before show.
        builder.asCustom(popup)
        popup.show()

    }
}
