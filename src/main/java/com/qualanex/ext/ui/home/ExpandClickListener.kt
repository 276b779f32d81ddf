/*
 * Handles a tap that expands a comment's replies. If the bean already holds a reply list it only
 * sets the expand flag and redraws the list; otherwise it asks the comment adapter to fetch
 * replies.
 */
package com.qualanex.ext.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.widgets.AnimationImageView
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullListView

class ExpandClickListener(val bean : VideoTextCommentBean,val commentAdapter: VideoCommentAdapter,val nameTv : TextView,
                          private val avatarIv: ImageView,
                          val contentTv : TextView,
                          private val timeTv: TextView,
                          private val praiseIv: AnimationImageView,
                          private val praiseTv: TextView,
                          private val loadingView: DYLoadingView,
                          private val replyTv: TextView,
                          private val  position:Int,
                          private val replyBean : VideoTextCommentBean,
                          val replyListView: NestFullListView,private val  index:Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // A null replyList means the replies were never fetched. An empty but non-null list still
        // counts as loaded and only flips expand.
        if (bean.replyList!=null){
            bean.expand = true
            commentAdapter.fragment.getAdapter().notifyDataSetChanged()
        }else{
            // The check is on bean, but the load is keyed by position and replyBean. Expand is not
            // set here, so showing the fetched replies is left to loadReplies.
            commentAdapter.loadReplies(position,replyBean)
        }
    }
}
