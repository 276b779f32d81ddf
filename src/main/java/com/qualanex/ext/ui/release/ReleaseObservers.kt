/*
 * Lets the release screen handle a request by setting lambdas on a RequestCallbacks holder instead
 * of subclassing ResultObserver. On subscribe the base class runs first and then startAction. Data
 * goes only to successAction. Completion and errors go to their action when it is set and to the
 * base otherwise. The three concrete classes only fix the data type: video details, submit and
 * edit-publish.
 */
package com.qualanex.ext.ui.release

import android.arch.lifecycle.LifecycleOwner
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.api.ResultObserver.ErrorMode
import com.qualanex.ext.api.ResultObserver.LoadingMode
import com.qualanex.ext.bean.VideoDetailBean
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.toolslibrary.base.BaseView
import com.qualanex.toolslibrary.net.ErrorMsgBean
import io.reactivex.disposables.Disposable

/**
 * Observers of the release screen's requests. Each event runs the matching RequestCallbacks
 * action, or falls back to ResultObserver when no action is set; only the view and the observer
 * modes reach the base class.
 */
open class ReleaseRequestObserver<T>(
    private val callbacks: RequestCallbacks<T>,
    loadingMode: LoadingMode, errorMode: ErrorMode, view: BaseView,
    observerLoadingMode: LoadingMode, observerErrorMode: ErrorMode,
    tag: String, owner: LifecycleOwner, baseView: BaseView, activity: ReleaseActivity
) : ResultObserver<T>(view, observerLoadingMode, observerErrorMode) {

    /**
     * There is no fallback here: with successAction unset, the data is not passed to the base
     * class at all.
     */
    override fun handleData(data: T) {
        callbacks.successAction?.invoke(data)
    }

    /**
     * A set action's invoke() returns Unit, which is non-null, so super.onComplete() runs only
     * when completeAction is null; setting it replaces the base completion rather than adding to
     * it.
     */
    override fun onComplete() {
        callbacks.completeAction?.invoke() ?: super.onComplete()
    }

    /**
     * super.onSubscribe runs first, so the base class has taken the Disposable before startAction
     * runs.
     */
    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
        callbacks.startAction?.invoke()
    }

    /**
     * Same elvis pattern as onComplete: a set errorAction receives the same Throwable and
     * ErrorMsgBean and super.showError is skipped.
     */
    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
        callbacks.errorAction?.invoke(e, errorMsgBean) ?: super.showError(e, errorMsgBean)
    }
}

/** Video/1005 in edit mode: the saved video's details. */
class VideoDetailObserver(
    callbacks: RequestCallbacks<VideoDetailBean>, loadingMode: LoadingMode, errorMode: ErrorMode, view: BaseView,
    observerLoadingMode: LoadingMode, observerErrorMode: ErrorMode, tag: String, owner: LifecycleOwner, baseView: BaseView, activity: ReleaseActivity
) : ReleaseRequestObserver<VideoDetailBean>(callbacks, loadingMode, errorMode, view, observerLoadingMode, observerErrorMode, tag, owner, baseView, activity)

/** The new video's submit, after both uploads. */
class SubmitVideoObserver(
    callbacks: RequestCallbacks<Any>, loadingMode: LoadingMode, errorMode: ErrorMode, view: BaseView,
    observerLoadingMode: LoadingMode, observerErrorMode: ErrorMode, tag: String, owner: LifecycleOwner, baseView: BaseView, activity: ReleaseActivity
) : ReleaseRequestObserver<Any>(callbacks, loadingMode, errorMode, view, observerLoadingMode, observerErrorMode, tag, owner, baseView, activity)

/** Video/1004: the edited video's fields. */
class PublishEditObserver(
    callbacks: RequestCallbacks<Any>, loadingMode: LoadingMode, errorMode: ErrorMode, view: BaseView,
    observerLoadingMode: LoadingMode, observerErrorMode: ErrorMode, tag: String, owner: LifecycleOwner, baseView: BaseView, activity: ReleaseActivity
) : ReleaseRequestObserver<Any>(callbacks, loadingMode, errorMode, view, observerLoadingMode, observerErrorMode, tag, owner, baseView, activity)
