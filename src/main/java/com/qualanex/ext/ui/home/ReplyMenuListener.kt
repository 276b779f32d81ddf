/*
 * Acts on the choice from a reply's long-press menu. Index 0 copies the reply text to the
 * clipboard and shows a toast, and any other index deletes the reply on the server. The delete
 * builds a RequestCallbacks, fills a RequestBean through its requestAction, posts it, and
 * subscribes a ReplyRequestObserver bound to the fragment's lifecycle. On success the reply is
 * removed locally, the count drops by one and the nested list redraws.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.Lifecycle
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.toolslibrary.utils.ClipboardUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 回复长按菜单监听者：复制或删除回复
 */
class ReplyMenuListener(private val itemListener: ReplyItemListener, private val reply: VideoReplyBean, private val position: Int) : OnSelectListener {
    override fun onSelect(index: Int, text: String?) {
        if (index == 0) {
            ClipboardUtils.copyText(reply.content)
            itemListener.adapter.fragment.showToast("已复制到粘贴板")
        } else {
            val fragment = itemListener.adapter.fragment
            val callbacks = RequestCallbacks<String>()
            callbacks.tagProvider = { "" }
            callbacks.requestAction = { it.run {
                module = "Comment"
                interfaceString = "videoCommentReplyDel"
                put("replyId", reply.id)
            } }
            // Runs only after the server confirms, and removes the row at the position captured
            // when the menu opened.
            callbacks.successAction = {
                itemListener.comment.replyList!!.list.removeAt(position)
                val comment = itemListener.comment
                comment.replyCount = comment.replyCount - 1L
                itemListener.replyListView.refresh()
            }
            // Both modes fall back to TOAST_ERROR and DIALOG_LOADING when the matching provider is
            // null.
            val errorMode = callbacks.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
            val loadingMode = callbacks.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
            callbacks.tagProvider?.invoke()
            val requestBean = RequestBean()
            // The subscription is bound to the fragment up to this event, which is ON_STOP unless
            // stopEventProvider gives another.
            val event = callbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
            callbacks.requestAction?.invoke(requestBean)
            // 地址为空时走默认接口
            val url = ""
            // url is empty here, so the request goes through post on the default service rather
            // than postTo.
            val observable = (if (url.isEmpty()) ApiClient.getService().post(requestBean.requestBody)
            else ApiClient.getService().postTo(url, requestBean.requestBody))
                    .subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread())
            // The same loading and error modes fill both mode slots of the observer, and the
            // fragment serves as view, lifecycle owner and anchor.
            observable.bindLifecycle(fragment, event)
                    .subscribe(object : ReplyRequestObserver<String>(callbacks, loadingMode, errorMode, fragment, loadingMode, errorMode, "", fragment, fragment, this) {})
        }
    }
}
