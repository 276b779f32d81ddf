/*
 * Subscriber that forwards request stages to a RequestCallbacks: startAction after subscribing and
 * successAction with the data. completeAction and errorAction replace the ResultObserver defaults
 * when set, and the defaults run when they are null.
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
open class ReplyRequestObserver<T>(private val callbacks: RequestCallbacks<T>, defaultLoadingMode: ResultObserver.LoadingMode, defaultErrorMode: ResultObserver.ErrorMode,
                              view: BaseView, loadingMode: ResultObserver.LoadingMode, errorMode: ResultObserver.ErrorMode, tag: String, owner: LifecycleOwner, anchorView: BaseView,
                              menuListener: ReplyMenuListener) : ResultObserver<T>(view, loadingMode, errorMode) {
    override fun onSubscribe(d: Disposable) {
        // The base subscription handling comes before startAction.
        super.onSubscribe(d)
        callbacks.startAction?.invoke()
    }

    override fun onComplete() {
        if (callbacks.completeAction != null) callbacks.completeAction?.invoke() else super.onComplete()
    }

    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
        // A set errorAction takes over error display instead of the default.
        if (callbacks.errorAction == null) super.showError(e, errorMsgBean) else callbacks.errorAction!!.invoke(e, errorMsgBean)
    }

    override fun handleData(t: T) {
        // A null successAction means the result is ignored.
        callbacks.successAction?.invoke(t)
    }
}
