/*
 * Acts on a comment's long-press menu choice. Copying stays local, and every other choice builds a
 * Comment request on a RequestBean. That request goes out through the main service on the io
 * scheduler, is checked by BaseResultTransformer, comes back on the main thread and is bound to
 * the fragment's lifecycle. Deleting edits the fragment's list and count in place, while pinning
 * asks the fragment to reload.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.Lifecycle
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.toolslibrary.utils.ClipboardUtils

/**
 * Runs the entry picked in a comment's long-press menu: 0 copies, 1 deletes, 2 pins or unpins.
 */
class CommentMenuItemListener(
    private val adapter: VideoCommentAdapter,
    private val position: Int,
    private val comment: VideoTextCommentBean
) : OnSelectListener {
    /**
     * p is the index of the picked entry; the entry text t is not read.
     */
    override fun onSelect(p: Int, t: String?) {
        if (p == 0) {
            ClipboardUtils.copyText(comment.content)
            adapter.fragment.showToast("已复制到粘贴板")
        } else if (p == 1) {
            val fragment = adapter.fragment
            // Only the loading mode is set; the error mode and stop event stay unset, so the
            // fallbacks below apply.
            val callback = RequestCallbacks<String>().apply {
                extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
                requestAction = { it.run {
                    module = "Comment"
                    interfaceString = "videoCommentDel"
                    put("commentId", comment.id)
                } }
                // Removes the row at the position captured when the menu was built, so the list
                // must not have shifted since. It then lowers allCount by one and reports the new
                // count with false to the listener, if there is one.
                successAction = {
                    adapter.fragment.list.removeAt(position)
                    adapter.fragment.adapter.notifyDataSetChanged()
                    adapter.fragment.allCount -= 1
                    adapter.fragment.listener?.onCountChanged(false, adapter.fragment.allCount)

                }
            }
            // modes the callbacks leave unset fall back to toast errors, dialog loading and ON_STOP
            val errorMode = callback.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
            // extraProvider returns NO_LOADING here, so no loading dialog is shown despite the
            // fallback.
            val loadingMode = callback.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
            callback.tagProvider?.invoke()
            val bean = RequestBean()
            val event = callback.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
            // Writes module, interface and commentId into the bean; this must run before
            // requestBody is read below.
            callback.requestAction?.invoke(bean)
            val url = ""
            val observable = (if (url.isEmpty()) ApiClient.getService().request(bean.requestBody)
            else ApiClient.getService().requestWithUrl(url, bean.requestBody))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            // The stream ends with the fragment at the chosen event, and bindLifecycle requires
            // the subscription to happen on the main thread.
            observable.bindLifecycle(fragment, event)
                .subscribe(object : CommentActionObserver<String>(callback, loadingMode, errorMode, fragment, loadingMode, errorMode, "", fragment, fragment, this) {})
        } else {
            val fragment = adapter.fragment
            val callback = RequestCallbacks<String>().apply {
                extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
                requestAction = { it.run {
                    module = "Comment"
                    // The operation follows the comment's current isAuthorTop: a pinned comment
                    // gets commentAuthorNotTop, any other gets commentAuthorTop. The flag itself
                    // is not changed here.
                    interfaceString =
                        if (comment.isAuthorTop) "commentAuthorNotTop" else "commentAuthorTop"
                    put("commentId", comment.id)
                } }
                // On success it shows a toast and calls getListData instead of editing the list in
                // place.
                successAction = {
                    adapter.fragment.showToast("成功")
                    adapter.fragment.getListData()
                }
            }
            // modes the callbacks leave unset fall back to toast errors, dialog loading and ON_STOP
            val errorMode = callback.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
            val loadingMode = callback.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
            callback.tagProvider?.invoke()
            val bean = RequestBean()
            val event = callback.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
            callback.requestAction?.invoke(bean)
            val url = ""
            val observable = (if (url.isEmpty()) ApiClient.getService().request(bean.requestBody)
            else ApiClient.getService().requestWithUrl(url, bean.requestBody))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            observable.bindLifecycle(fragment, event)
                .subscribe(object : CommentActionSubscriber<String>(callback, loadingMode, errorMode, fragment, loadingMode, errorMode, "", fragment, fragment, this) {})
        }
    }
}
