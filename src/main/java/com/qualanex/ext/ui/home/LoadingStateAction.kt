/*
 * A no-argument function that marks a comment as loading and redraws the comment list.
 */
package com.qualanex.ext.ui.home

import com.qualanex.ext.bean.VideoTextCommentBean

internal class LoadingStateAction(
    private val adapter: VideoCommentAdapter,
    private val comment: VideoTextCommentBean,
    p: Any?,
    o: Any?
) : () -> Unit {
    override fun invoke() {
        setLoadingAndRefresh()
    }

    private fun setLoadingAndRefresh() {
        comment.loading = true
        // A full-list refresh lets the row for this comment rebind with loading set.
        adapter.fragment.adapter.notifyDataSetChanged()
    }
}
