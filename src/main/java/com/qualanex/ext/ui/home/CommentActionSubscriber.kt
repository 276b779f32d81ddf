/*
 * Subscriber that passes each request stage to the hooks of a RequestCallbacks: startAction after
 * subscribing, successAction for data, and completeAction and errorAction for the end of the
 * stream. When completeAction or errorAction is null, the ResultObserver default handles that
 * stage.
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
open class CommentActionSubscriber<T>(private val callbacks: RequestCallbacks<T>, defaultLoadingMode: ResultObserver.LoadingMode, defaultErrorMode: ResultObserver.ErrorMode,
                                 view: BaseView, loadingMode: ResultObserver.LoadingMode, errorMode: ResultObserver.ErrorMode, tag: String, owner: LifecycleOwner, anchorView: BaseView,
                                 menuItemListener: CommentMenuItemListener) : ResultObserver<T>(view, loadingMode, errorMode) {
    override fun onSubscribe(d: Disposable) {
        // The base handling runs first and startAction follows it.
        super.onSubscribe(d)
        callbacks.startAction?.invoke()
    }

    override fun onComplete() {
        if (callbacks.completeAction != null) callbacks.completeAction?.invoke() else super.onComplete()
    }

    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
        // When errorAction is set, the base showError is skipped entirely.
        if (callbacks.errorAction == null) super.showError(e, errorMsgBean) else callbacks.errorAction!!.invoke(e, errorMsgBean)
    }

    override fun handleData(t: T) {
        // The base handleData is never called, so a null successAction ignores the data.
        callbacks.successAction?.invoke(t)
    }
}
