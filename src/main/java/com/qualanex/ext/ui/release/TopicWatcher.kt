package com.qualanex.ext.ui.release

import android.text.Editable
import android.text.TextWatcher
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.HomeSearchTopicBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoTalk
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.hide
import com.qualanex.ext.kt.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.release_layout.*

/**
 * Watches the description: keeps the caret in topicCursor, collects every "#name" into
 * topicNames, and while the word before the caret starts with '#' offers matching topics
 * (Video/2125, type 2) as "#name" in rvVideoTopic.
 */
class TopicWatcher(private val activity: ReleaseActivity) : TextWatcher {

    // The topic word whose suggestions may be shown; empty while no topic is being typed.
    private var currentWord = ""

    init {
        // Text already in the box (an edited video's description) counts too.
        activity.topicNames = topicsIn(activity.editTv.text)
    }

    private fun topicsIn(text: CharSequence) = Regex("#([^#\\s]+)").findAll(text).map { it.groupValues[1] }.toMutableList()

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.topicCursor = start + count
    }

    override fun afterTextChanged(s: Editable) {
        activity.topicNames = topicsIn(s)
        val head = s.subSequence(0, activity.topicCursor.coerceIn(0, s.length))
        val begin = head.lastIndexOf('#')
        val word = if (begin < 0) "" else head.substring(begin + 1)
        if (word.isEmpty() || word.any { it.isWhitespace() }) {
            currentWord = ""
            activity.rvVideoTopic.hide()
            return
        }
        currentWord = word
        val bean = RequestBean("Video", "2125").put("word", word).put("type", 2).put("page", 1).put("lastId", "0")
        ApiClient.getService().request(bean.requestBody)
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .bindLifecycle(activity)
            .subscribe(object : ResultObserver<BaseListBean<HomeSearchTopicBean>>(activity, LoadingMode.NO_LOADING, ErrorMode.TOAST_ERROR) {
                override fun onSuccess(data: BaseListBean<HomeSearchTopicBean>) {
                    if (word != currentWord) return
                    activity.topicList.clear()
                    data.list?.forEach { activity.topicList.add(VideoTalk("#" + it.name, it.collection)) }
                    activity.topicAdapter.notifyDataSetChanged()
                    if (activity.topicList.isEmpty()) activity.rvVideoTopic.hide() else activity.rvVideoTopic.show()
                }
            })
    }
}
