/*
 * Toggles the admire state of one video comment when its admire button is clicked, and updates
 * that row from the server's answer. onClick fills a RequestCallbacks with the request fields and
 * a success handler. It then settles the error, loading and lifecycle settings, with defaults for
 * any the callbacks leave unset, and sends the request body through ApiClient. The result is
 * handled on the main thread, and the ResultObserver hands each event back to the callbacks. The
 * comment bean and the two views passed in are changed in place, so the adapter's data and the
 * visible row stay in step.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.Lifecycle
import android.view.View
import android.widget.TextView
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.PraiseStatusBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.formatCount
import com.qualanex.ext.widgets.AnimationImageView
import com.qualanex.toolslibrary.net.ErrorMsgBean

internal class AdmireClickListener(
    private val adapter: VideoCommentAdapter,
    private val comment: VideoTextCommentBean,
    private val text: TextView,
    private val admireView: AnimationImageView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = adapter.fragment
        // The extraProvider result is read below as the loading mode, so returning NO_LOADING here
        // replaces the dialog-loading default.
        val callback = RequestCallbacks<PraiseStatusBean>().apply {
            extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
            // requestAction fills the RequestBean created further down: module and interfaceString
            // pick the endpoint, and commentId names the comment.
            requestAction = { it.run {
                module = "Comment"
                interfaceString = "videoCommentAdmires"
                put("commentId", comment.id)
            } }
            // Goes by the returned status, not the old isAdmires: with admireCount 9, a true
            // status gives 10 and a false one gives 8. The label, the selected state and the
            // animation then all follow that same status.
            successAction = {
                if (it.status)
                    comment.admireCount = comment.admireCount + 1
                else comment.admireCount = comment.admireCount - 1
                comment.isAdmires = it.status
                text.text = comment.admireCount.formatCount()
                text.isSelected = comment.isAdmires
                admireView.toggle(it.status)
            }
        }
        // modes the callbacks leave unset fall back to toast errors, dialog loading and ON_STOP
        val errorMode = callback.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
        val loadingMode = callback.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
        callback.tagProvider?.invoke()
        val bean = RequestBean()
        val event = callback.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        // Must run after the bean is created and before requestBody is read, or the body would
        // lack the module, interface and commentId.
        callback.requestAction?.invoke(bean)
        val url = ""
        val observable = (if (url.isEmpty()) ApiClient.getService().request(bean.requestBody)
        else ApiClient.getService().requestWithUrl(url, bean.requestBody))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // The subscription is bound to the fragment using the event resolved above.
        observable.bindLifecycle(fragment, event)
            .subscribe(object : ResultObserver<PraiseStatusBean>(fragment, loadingMode, errorMode) {
                override fun handleData(data: PraiseStatusBean) {
                    callback.successAction?.invoke(data)
                }

                override fun onComplete() {
                    if (callback.completeAction != null)
                        callback.completeAction?.invoke()
                    else
                        super.onComplete()
                }

                // super.onSubscribe runs first, so the base class has the disposable before
                // startAction runs.
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)
                    callback.startAction?.invoke()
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
}
