package com.qualanex.ext.ui.home

import android.arch.lifecycle.LifecycleOwner
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.toolslibrary.base.BaseView
import com.qualanex.toolslibrary.net.ErrorMsgBean
import io.reactivex.disposables.Disposable

/**
 * Forwards ResultObserver events to the callbacks. A set completeAction or errorAction replaces
 * the base handling, while startAction runs in addition at subscription time. Only view,
 * loadingMode and errorMode reach the base class.
 */
internal class CommentAdapterObserver(
    private val callbacks: RequestCallbacks<Any>,
    firstLoadingMode: ResultObserver.LoadingMode,
    firstErrorMode: ResultObserver.ErrorMode, view: BaseView,
    loadingMode: ResultObserver.LoadingMode, errorMode: ResultObserver.ErrorMode, tag: String,
    owner: LifecycleOwner,
    fragment: BaseView, adapter: VideoCommentAdapter,
    comment: VideoTextCommentBean,
    p: Any?,
    o: Any?
) : ResultObserver<Any>(view, loadingMode, errorMode) {
    override fun handleData(data: Any) {
        callbacks.successAction?.invoke(data)
    }

    override fun onComplete() {
        if (callbacks.completeAction != null)
            callbacks.completeAction?.invoke()
        else
            super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        callbacks.startAction?.invoke()
    }

    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
        if (callbacks.errorAction == null)
            super.showError(e, errorMsgBean)
        else {
            callbacks.errorAction?.invoke(e, errorMsgBean)
        }
    }

}
