/*
 * Binds each reply in a comment's nested reply list to its row: avatar, nickname, author badge,
 * praise count and praise state, and one styled text holding the content and time. Replies that
 * answer another reply get a reply-to prefix with that user's nickname. Praise taps go to a
 * ReplyAdmireClickListener built for the row's bean and views.
 */
package com.qualanex.ext.ui.home

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.kt.formatCount
import com.qualanex.ext.kt.hide
import com.qualanex.ext.kt.show
import com.qualanex.ext.widgets.AnimationImageView
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullListView
import com.qualanex.toolslibrary.library.nestfulllistview.NestedGridAdapter
import com.qualanex.toolslibrary.library.nestfulllistview.NestedViewHolder
import com.qualanex.toolslibrary.utils.ImageLoader2
import com.qualanex.toolslibrary.utils.SpanUtils
import io.rong.imkit.emoticon.AndroidEmoji

/**
 * 评论的回复列表适配器
 */
class ReplyListAdapter(commentBean: VideoTextCommentBean, layoutId: Int, datas: MutableList<VideoReplyBean>,
                       val adapter: VideoCommentAdapter, val praiseCountView: TextView, val avatarView: ImageView,
                       val nickNameView: TextView, val contentView: TextView, val praiseIconView: AnimationImageView, val authView: TextView,
                       val loadingView: DYLoadingView, val replyCountView: TextView, pageIndex: Int,
                       replyBean: VideoTextCommentBean, val replyListView: NestFullListView, index: Int) : NestedGridAdapter<VideoReplyBean>(layoutId, datas) {
    override fun onBind(position: Int, bean: VideoReplyBean, viewHolder: NestedViewHolder) {
        val avatarIv = viewHolder.getView(R.id.avatarIv) as ImageView
        val nickNameTv = viewHolder.getView(R.id.nickNameTv) as TextView
        val praiseTv = viewHolder.getView(R.id.praiseTv) as TextView
        val contentTv = viewHolder.getView(R.id.contentTv) as TextView
        val praiseIv = viewHolder.getView(R.id.praiseIv) as AnimationImageView
        // Limits the praise animation to frames 24 through 64.
        praiseIv.setMinAndMaxFrame(24, 64)
        val praiseLl = viewHolder.getView(R.id.praiseLl) as LinearLayout
        val isAuthTv = viewHolder.getView(R.id.isAuthTv) as TextView

        // The badge is set both ways on every bind, so its visibility always follows the current
        // bean.
        if (bean.isSelf) {
            isAuthTv.show()
        } else {
            isAuthTv.hide()
        }
        ImageLoader2.load(avatarIv, bean.user.avatar, R.drawable.user_avatar_default)
        nickNameTv.text = bean.user.nickname
        praiseTv.text = bean.admireCount.formatCount()
        praiseTv.isSelected = bean.isAdmires
        praiseIv.isActivated = bean.isAdmires
        // Progress jumps straight to the end for praised replies and to the start otherwise, so
        // the icon shows the state without playing.
        praiseIv.setProgress(if (bean.isAdmires) 1f else 0f)
        val builder = SpanUtils()
        // pInfo is present for a reply to another reply. The prefix then shows that user's
        // nickname, with the tint color set right after it.
        bean.pInfo?.let {
            builder.append("回复  ")
            builder.append(it.user.nickname)
            // context!! requires the fragment to be attached while binding, or this throws.
            builder.setForegroundColor(adapter.fragment.context!!.resources.getColor(R.color.tintMoreColor))
            builder.append(":  ")
        }
        // The content, a two-space gap and timeDescribe go into one span string, with size 10 and
        // the tint set after the time text.
        builder.append(AndroidEmoji.ensure(AndroidEmoji.replaceEmojiWithText(bean.content)))
        builder.append("  ")
        builder.append(bean.timeDescribe)
        builder.setFontSize(10, true)
        builder.setForegroundColor(adapter.fragment.context!!.resources.getColor(R.color.tintMoreColor))
        contentTv.text = builder.create()

        // A new listener is set on each bind, so a tap acts on this bind's bean and views.
        praiseLl.setOnClickListener(ReplyAdmireClickListener(this, bean, praiseTv, praiseIv))
    }

}
