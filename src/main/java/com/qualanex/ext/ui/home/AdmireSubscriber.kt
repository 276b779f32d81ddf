/*
 * Adapts a ResultObserver for PraiseStatusBean requests so that each lifecycle hook runs the
 * matching optional action held in requestCallbacks. For completion and errors, a set action
 * replaces the base behaviour and a null action falls back to it. Start and success only run the
 * action.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.LifecycleOwner
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.PraiseStatusBean
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.toolslibrary.base.BaseView
import com.qualanex.toolslibrary.net.ErrorMsgBean
import io.reactivex.disposables.Disposable

/**
 * Routes ResultObserver hooks to the actions set on requestCallbacks. The base gets loadingStyle
 * and errorStyle.
 */
class AdmireSubscriber(val requestCallbacks: RequestCallbacks<PraiseStatusBean>,
                       loadingMode:  ResultObserver.LoadingMode,
                       errorMode:  ResultObserver.ErrorMode,
                       view: BaseView,
                       private val loadingStyle: ResultObserver.LoadingMode,
                       private val errorStyle: ResultObserver.ErrorMode,
                       private val tag: String,
                       private val lifecycleOwner: LifecycleOwner,
                       private val baseView: BaseView,
                       private val listener: ReplyAdmireClickListener
 ):
    ResultObserver<PraiseStatusBean>(view, loadingStyle, errorStyle) {
    /**
     * If successAction is null the result is dropped, since the base handleData is never called.
     */
    override fun handleData(t: PraiseStatusBean) {
        requestCallbacks.successAction?.invoke(t)
    }

    // 将底下的覆盖了执行
    override fun onComplete() {
        // A non-null completeAction runs instead of the base onComplete, not in addition to it, so
        // none of the base completion handling happens in that case.
        if (requestCallbacks.completeAction != null) {
            requestCallbacks.completeAction?.invoke()
        } else {
            super.onComplete()
        }
    }

    override fun onSubscribe(d: Disposable) {
        // super runs first so the base holds the disposable before startAction is called.
        super.onSubscribe(d)
        requestCallbacks.startAction?.invoke()
    }

    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
        // Same either-or rule as onComplete. The !! below relies on this null check, because the
        // property is read a second time.
        if (requestCallbacks.errorAction == null) {
            super.showError(e, errorMsgBean)
        } else {
            requestCallbacks.errorAction!!.invoke(e, errorMsgBean)
        }
    }
}
