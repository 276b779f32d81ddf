/*
 * Toggles a like on a reply. It sends videoCommentReplyAdmires with the reply id and no loading
 * dialog, and on success applies the server's status to the reply's count and flag, then to the
 * count text, selected state and icon animation. The request runs on the io scheduler, passes
 * BaseResultTransformer, returns on the main thread and is bound to the fragment.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.Lifecycle
import android.view.View
import android.widget.TextView
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.PraiseStatusBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.formatCount
import com.qualanex.ext.widgets.AnimationImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReplyAdmireClickListener(
    private val replyListAdapter: ReplyListAdapter,
    private val reply: VideoReplyBean,
    private val praiseTv: TextView,
    private val praiseIv: AnimationImageView
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = replyListAdapter.adapter.fragment
        val requestCallbacks = RequestCallbacks<PraiseStatusBean>()
        requestCallbacks.extraProvider = NoLoadingSupplier.INSTANCE
        requestCallbacks.requestAction = { it.run {
            module = "Comment"
            interfaceString = "videoCommentReplyAdmires"
            put("replyId", reply.id)
        } }
        // The server's status, not the tap, decides the direction. For example, a count of 5 with
        // status false becomes 4, and with status true becomes 6.
        requestCallbacks.successAction = { it.run {
            if (this.status) {
                reply.admireCount += 1
            } else {
                reply.admireCount -= 1
            }
            reply.isAdmires = this.status
            praiseTv.text = reply.admireCount.formatCount()
            praiseTv.isSelected = reply.isAdmires
            praiseIv.toggle(this.status)
        } }
        // With stateProvider unset, errors fall back to a toast.
        val errorMode = requestCallbacks.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
        val loadingMode = requestCallbacks.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
        requestCallbacks.tagProvider?.invoke()
        val requestBean = RequestBean()
        // With stopEventProvider unset, the request is bound until the fragment's ON_STOP.
        val event = requestCallbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        requestCallbacks.requestAction?.invoke(requestBean)
        val observable = (if ("".isEmpty()) ApiClient.getMainService().request(requestBean.requestBody)
        else ApiClient.getMainService().requestByUrl("", requestBean.requestBody))
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
        // bindLifecycle requires this subscription to be made on the main thread.
        observable.bindLifecycle(fragment, event)
            .subscribe(AdmireSubscriber(requestCallbacks, loadingMode, errorMode, fragment, loadingMode, errorMode, "", fragment, fragment, this))
    }
}
