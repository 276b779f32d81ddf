/*
 * Subscriber that hands each stage of a request to the hooks of a RequestCallbacks: start after
 * subscribing, success data, completion and errors. For completion and errors a set hook replaces
 * the ResultObserver default; when the hook is null the default runs instead.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.LifecycleOwner
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.toolslibrary.base.BaseView
import com.qualanex.toolslibrary.net.ErrorMsgBean
import io.reactivex.disposables.Disposable

/**
 * 把请求的各个回调交给 RequestCallbacks 处理的订阅者
 */
open class CommentActionObserver<T>(private val callbacks: RequestCallbacks<T>, defaultLoadingMode: ResultObserver.LoadingMode, defaultErrorMode: ResultObserver.ErrorMode,
                               view: BaseView, loadingMode: ResultObserver.LoadingMode, errorMode: ResultObserver.ErrorMode, tag: String, owner: LifecycleOwner, anchorView: BaseView,
                               menuItemListener: CommentMenuItemListener) : ResultObserver<T>(view, loadingMode, errorMode) {
    override fun onSubscribe(d: Disposable) {
        // The base onSubscribe runs before startAction, so the hook runs once the request is
        // already subscribed.
        super.onSubscribe(d)
        callbacks.startAction?.invoke()
    }

    override fun onComplete() {
        if (callbacks.completeAction != null) callbacks.completeAction?.invoke() else super.onComplete()
    }

    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
        // A set errorAction fully replaces the default error display rather than running alongside
        // it.
        if (callbacks.errorAction == null) super.showError(e, errorMsgBean) else callbacks.errorAction!!.invoke(e, errorMsgBean)
    }

    override fun handleData(t: T) {
        // With no successAction the data is dropped, since the base handleData is not called.
        callbacks.successAction?.invoke(t)
    }
}
