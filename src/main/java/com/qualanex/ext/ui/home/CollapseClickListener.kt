/*
 * Handles a tap that collapses a comment's replies by clearing the bean's expand flag and having
 * the fragment's list adapter rebind every row. Only bean and commentAdapter are read when it
 * runs.
 */
package com.qualanex.ext.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.widgets.AnimationImageView
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullListView

class CollapseClickListener(val bean : VideoTextCommentBean,val commentAdapter: VideoCommentAdapter,val nameTv : TextView,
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
        // Setting the flag alone changes no views. The full notifyDataSetChanged that follows
        // rebinds the rows, and that is when the cleared flag takes effect.
        bean.expand = false
        commentAdapter.fragment.getAdapter().notifyDataSetChanged()
    }
}
