package com.qualanex.ext.ui.home

import android.arch.lifecycle.Lifecycle
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.net.ErrorMsgBean
import com.qualanex.toolslibrary.utils.ClipboardUtils
import com.qualanex.toolslibrary.utils.LogUtils

/**
 * Long-press menu for one comment. The popup reports the tapped index, so the order of entries in
 * list decides which action runs.
 */
internal class CommentLongClickListener(
    private val adapter: VideoCommentAdapter,
    private val position: Int,
    private val holder: BaseViewHolder,
    private val comment: VideoTextCommentBean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        LogUtils.log("tagsss", position.toString() + holder.adapterPosition)
        // Entry 0 is always the copy action. Delete, when offered, is entry 1. The pin toggle,
        // offered only to the video's owner, is entry 2.
        val list = mutableListOf("复制")
        // The video's owner may delete any comment and pin or unpin it. Other users may delete
        // only their own comments.
        if (adapter.fragment.videoUserid == AppPrefs.getUserId()) {
            list.add("删除")
            if (comment.isAuthorTop) list.add("取消置顶") else list.add("置顶")
        } else {
            if (AppPrefs.getUserId() == comment.userId)
                list.add("删除")
        }
        XPopup.Builder(adapter.fragment.context).asCenterList(null, list.toTypedArray(),
            null, OnSelectListener { p, t ->
                if (p == 0) {
                    ClipboardUtils.copyText(comment.content)
                    adapter.fragment.showToast("已复制到粘贴板")
                } else if (p == 1) {
                    val fragment = adapter.fragment
                    val callback = RequestCallbacks<String>().apply {
                        loadingMode = { ResultObserver.LoadingMode.NO_LOADING }
                        requestAction = {
                            module = "Comment"
                            interfaceString = "videoCommentDel"
                            put("commentId", comment.id)
                        }
                        // On success the entry at the listener's position is removed, the total
                        // drops by one, and the count listener is called with false.
                        successAction = {
                            adapter.fragment.list.removeAt(position)
                            adapter.fragment.adapter.notifyDataSetChanged()
                            adapter.fragment.allCount -= 1
                            adapter.fragment.listener?.onCountChanged(false, adapter.fragment.allCount)

                        }
                    }
                    // modes the callbacks leave unset fall back to toast errors, dialog loading and ON_STOP
                    val errorMode = callback.errorMode?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
                    val loadingMode = callback.loadingMode?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
                    callback.loadingText?.invoke()
                    val bean = RequestBean()
                    val event = callback.lifecycleEvent?.invoke() ?: Lifecycle.Event.ON_STOP
                    // requestAction must fill the bean before requestBody is read below. Otherwise
                    // the request goes out without the module, interface or commentId.
                    callback.requestAction?.invoke(bean)
                    val url = ""
                    val observable = (if (url.isEmpty()) ApiClient.getService().request(bean.requestBody)
                    else ApiClient.getService().requestWithUrl(url, bean.requestBody))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    observable.bindLifecycle(fragment, event)
                        .subscribe(object : ResultObserver<String>(fragment, loadingMode, errorMode) {
                            override fun handleData(data: String) {
                                callback.successAction?.invoke(data)
                            }

                            // A set completeAction replaces the base completion handling rather
                            // than running alongside it.
                            override fun onComplete() {
                                if (callback.completeAction != null)
                                    callback.completeAction?.invoke()
                                else
                                    super.onComplete()
                            }

                            // cancelAction runs when the request is subscribed, after the base
                            // class has handled the subscription.
                            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                                super.onSubscribe(d)
                                callback.cancelAction?.invoke()
                            }

                            // A set errorAction replaces the default error display, so it must
                            // report the error itself.
                            override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
                                if (callback.errorAction == null)
                                    super.showError(e, errorMsgBean)
                                else {
                                    callback.errorAction?.invoke(e, errorMsgBean)
                                }
                            }
                        })
                } else {
                    val fragment = adapter.fragment
                    val callback = RequestCallbacks<String>().apply {
                        loadingMode = { ResultObserver.LoadingMode.NO_LOADING }
                        // The endpoint is chosen from isAuthorTop at tap time. A pinned comment is
                        // unpinned, otherwise it is pinned.
                        requestAction = {
                            module = "Comment"
                            interfaceString =
                                if (comment.isAuthorTop) "commentAuthorNotTop" else "commentAuthorTop"
                            put("commentId", comment.id)
                        }
                        // The whole list is reloaded instead of flipping isAuthorTop locally.
                        successAction = {
                            adapter.fragment.showToast("成功")
                            adapter.fragment.getListData()
                        }
                    }
                    // modes the callbacks leave unset fall back to toast errors, dialog loading and ON_STOP
                    val errorMode = callback.errorMode?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
                    val loadingMode = callback.loadingMode?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
                    callback.loadingText?.invoke()
                    val bean = RequestBean()
                    val event = callback.lifecycleEvent?.invoke() ?: Lifecycle.Event.ON_STOP
                    // The bean must be filled here, before requestBody is read on the next
                    // statement.
                    callback.requestAction?.invoke(bean)
                    val url = ""
                    val observable = (if (url.isEmpty()) ApiClient.getService().request(bean.requestBody)
                    else ApiClient.getService().requestWithUrl(url, bean.requestBody))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    observable.bindLifecycle(fragment, event)
                        .subscribe(object : ResultObserver<String>(fragment, loadingMode, errorMode) {
                            override fun handleData(data: String) {
                                callback.successAction?.invoke(data)
                            }

                            override fun onComplete() {
                                if (callback.completeAction != null)
                                    callback.completeAction?.invoke()
                                else
                                    super.onComplete()
                            }

                            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                                super.onSubscribe(d)
                                callback.cancelAction?.invoke()
                            }

                            override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
                                if (callback.errorAction == null)
                                    super.showError(e, errorMsgBean)
                                else {
                                    callback.errorAction?.invoke(e, errorMsgBean)
                                }
                            }
                        })
                }

            })
            .show()
        // Returning true consumes the long press, so the view's click listener does not also fire.
        return true
    }
}
