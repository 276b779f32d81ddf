/*
 * A RecyclerView adapter shows the text comments on a video and, under each comment, an optional
 * nested list of replies. convert fills one row from its VideoTextCommentBean and attaches
 * listeners for the avatar, reply, long press, like, and the expand, collapse or load-more label.
 * loadReplies fetches the next page of replies for one comment. It then changes that bean's
 * loading, expand and replyList fields and calls fragment.adapter.notifyDataSetChanged(). Rows are
 * re-rendered only through that call, so convert must derive every visible state from those three
 * bean fields.
 */
package com.qualanex.ext.ui.home

import android.arch.lifecycle.Lifecycle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.formatCount
import com.qualanex.ext.kt.hide
import com.qualanex.ext.kt.show
import com.qualanex.ext.widgets.AnimationImageView
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.library.nestfulllistview.NestFullListView
import com.qualanex.toolslibrary.net.ErrorMsgBean
import com.qualanex.toolslibrary.utils.ImageLoader2
import com.qualanex.toolslibrary.utils.SpanUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.emoticon.AndroidEmoji

class VideoCommentAdapter(
        val fragment: VideoCommentTextFragment,
        list: MutableList<VideoTextCommentBean>
) : BaseRecyclerAdapter<VideoTextCommentBean>(list) {

    /**
     * Shown when the list is empty: the default image is hidden and only the placeholder text
     * remains.
     */
    override fun onBindNoDataViewHolder(holder: BaseViewHolder) {
        holder.findView<ImageView>(R.id.default_image).hide()
        holder.findView<TextView>(R.id.default_info).text = "暂无评论, 来抢沙发"
    }

    /**
     * Views are looked up again on every bind, and every listener is rebuilt around the current
     * item and position. A recycled holder therefore never keeps handlers from an earlier comment.
     */
    override fun convert(holder: BaseViewHolder, item: VideoTextCommentBean, position: Int) {
        val guideline: View = holder.findView(R.id.guideline)
        val avatarIv: ImageView = holder.findView(R.id.avatarIv)
        avatarIv.setOnClickListener(UserCenterClickListener(this, item))
        val nickNameTv: TextView = holder.findView(R.id.nickNameTv)
        val praiseTv: TextView = holder.findView(R.id.praiseTv)
        val praiseIv: AnimationImageView = holder.findView(R.id.praiseIv)
        val praiseLl: LinearLayout = holder.findView(R.id.praiseLl)
        val contentTv: TextView = holder.findView(R.id.contentTv)
        val nestListView: NestFullListView = holder.findView(R.id.nestListView)
        val expandReplyTv: TextView = holder.findView(R.id.expandReplyTv)
        val loadingView: DYLoadingView = holder.findView(R.id.loadingView)
        val isAuthTv: TextView = holder.findView(R.id.isAuthTv)
        val isTopTv: TextView = holder.findView(R.id.isTopTv)
        if (item.isAuthorTop) {
            isTopTv.show()
        } else {
            isTopTv.hide()
        }
        // The animation range is reset to frames 24–64 on each bind. The progress call below then
        // shows either its end (liked) or its start (not liked) without playing it.
        praiseIv.setMinAndMaxFrame(24, 64)
        guideline.setOnClickListener(ReplyPushClickListener(this, item, position, holder))
        guideline.setOnLongClickListener(CommentLongClickListener(this, position, holder, item))
        if (item.isSelf) {
            isAuthTv.show()
        } else {
            isAuthTv.hide()
        }
        ImageLoader2.display(avatarIv, item.user.avatar, R.drawable.user_avatar_default)
        nickNameTv.text = item.user.nickname
        praiseTv.text = item.admireCount.formatCount()
        praiseTv.isSelected = item.isAdmires
        praiseIv.setActivated(item.isAdmires)
        praiseIv.setProgress(if (item.isAdmires) 1.0F else 0F)
        // The content passes through AndroidEmoji twice, first replaceEmojiWithText and then
        // ensure, before it is appended. The time text comes after four spaces. The size and
        // colour calls that follow it are meant to style that time segment rather than the
        // comment.
        val content = AndroidEmoji.replaceEmojiWithText(item.content)
        val spanUtils = SpanUtils()
        spanUtils.append(AndroidEmoji.ensure(content))
        spanUtils.append("    ")
        spanUtils.append(item.timeDescribe)
        spanUtils.setFontSize(12, true)
        // context is force-unwrapped, so binding after the fragment has detached would throw.
        spanUtils.setForegroundColor(fragment.context!!.resources.getColor(R.color.tintMoreColor))
        val spannableStringBuilder = spanUtils.create()
        contentTv.text = spannableStringBuilder
        // Comparing with true treats a null loading flag the same as not loading.
        if (item.loading == true) {
            loadingView.show()
            expandReplyTv.hide()
        } else {
            expandReplyTv.show()
            loadingView.hide()
        }
        // With no replies, expand is forced to false so the nested list below is hidden as well.
        // This applies even if a stale expand flag was left set.
        if (item.replyCount <= 0) {
            item.expand = false
            expandReplyTv.hide()
        } else if (!item.expand) {
            expandReplyTv.text = "展开" + item.replyCount.formatCount() + "条回复"
            expandReplyTv.setOnClickListener(
                    ExpandClickListener(item, this@VideoCommentAdapter, isAuthTv, avatarIv, nickNameTv, praiseTv, praiseIv,
                            contentTv, loadingView, expandReplyTv, position, item, nestListView, position))
        } else {
            // When the last page has been reached, the label offers to collapse; otherwise it
            // offers to load more. If expand is true but replyList is null, both sides are null
            // and equal, so the collapse label is shown.
            if (item.replyList?.currentPage == item.replyList?.lastPage) {
                expandReplyTv.text = "收起"
                expandReplyTv.setOnClickListener(
                        CollapseClickListener(item, this@VideoCommentAdapter, isAuthTv, avatarIv, nickNameTv, praiseTv, praiseIv, contentTv,
                                loadingView, expandReplyTv, position, item, nestListView, position))
            } else {
                expandReplyTv.text = "展开更多回复"
                expandReplyTv.setOnClickListener(
                        ReplyLoadClickListener(this@VideoCommentAdapter, isAuthTv, avatarIv, nickNameTv, praiseTv, praiseIv, contentTv, loadingView,
                                expandReplyTv, position, item, nestListView, position))
            }
        }
        // The nested list is shown only when the comment is expanded and at least one reply is
        // held.
        if (item.expand && item.replyList?.list?.isNotEmpty() == true) {
            val adapter = nestListView.getmAdapter()
            // The first bind of this view creates the reply adapter. Later binds reuse it, swap in
            // the current reply list, and refresh.
            if (adapter == null) {
                //新建
                val list = item.replyList!!.list
                nestListView.setAdapter(
                        ReplyListAdapter(item, R.layout.video_comment_text_reply_list_item, list, this@VideoCommentAdapter, isAuthTv, avatarIv,
                                nickNameTv, praiseTv, praiseIv, contentTv, loadingView, expandReplyTv, position, item, nestListView, position))
            } else {
                adapter.setData(item.replyList!!.list)
                nestListView.refresh()
            }
            nestListView.setOnItemClickListener(
                    ReplyItemListener(item, this@VideoCommentAdapter, isAuthTv, avatarIv, nickNameTv, praiseTv, praiseIv, contentTv,
                            loadingView, expandReplyTv, position, item, nestListView, position))
            nestListView.show()
        } else {
            nestListView.hide()
        }
        praiseLl.setOnClickListener(AdmireClickListener(this, item, praiseTv, praiseIv))
    }

    /**
     * Page parameters come from the last loaded page. With no replyList, the request is page 1
     * with lastId "0". With currentPage 2, it asks for page 3 using that page's lastId.
     */
    fun loadReplies(position: Int, bean: VideoTextCommentBean) {
        //构建参数
        var page = 1
        var lastId = "0"
        val replyList = bean.replyList
        if (replyList != null) {
            page = replyList.currentPage.toInt() + 1
            lastId = replyList.lastId
        }
        val requestCallbacks = RequestCallbacks<BaseListBean<VideoReplyBean>>()
        // NO_LOADING suppresses the dialog; the row shows its own loading view through startAction
        // instead.
        requestCallbacks.extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
        requestCallbacks.requestAction = { it.run {
            module = "Comment"
            interfaceString = "videoCommentReplyList"
            put("commentId", bean.id)
            put("lastId", lastId)
            put("page", page)
        } }
        requestCallbacks.startAction = {
            bean.loading = true
            fragment.adapter.notifyDataSetChanged()
        }
        // A non-empty page gets the replies already held inserted at its front, and then becomes
        // replyList. The list therefore accumulates, while currentPage, lastPage and lastId come
        // from the newest page. For example, 10 held replies plus 10 new ones give a list of 20.
        // An empty page leaves replyList unchanged but still marks the comment expanded.
        requestCallbacks.successAction = { it.run {
            if (!list.isNullOrEmpty()) {
                if (bean.replyList != null) {
                    list.addAll(0, bean.replyList!!.list)
                }
                bean.replyList = this
            }
            bean.expand = true
            bean.loading = false
            fragment.adapter.notifyDataSetChanged()
        } }
        // On failure only the spinner is cleared, so the row returns to its previous expand state.
        requestCallbacks.errorAction = { _, _ ->
            bean.loading = false
            fragment.adapter.notifyDataSetChanged()
        }
        requestCallbacks.completeAction = { }

        // Resolve request options, falling back to defaults where none were set
        val errorMode = requestCallbacks.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
        val loadingMode = requestCallbacks.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
        requestCallbacks.tagProvider?.invoke()
        val requestBean = RequestBean()
        val lifecycleEvent = requestCallbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        // requestAction fills module, interface name and parameters into the RequestBean, whose
        // body is sent below.
        requestCallbacks.requestAction?.invoke(requestBean)
        val url = ""
        // url is empty here, so the generic request endpoint is used rather than requestUrl.
        val observable = if (url.isEmpty()) ApiClient.getApiService().request(requestBean.requestBody)
        else ApiClient.getApiService().requestUrl(url, requestBean.requestBody)
        // The request runs on the io scheduler, is unwrapped by BaseResultTransformer, and is
        // observed on the main thread. The bean flags and the adapter are therefore only touched
        // there.
        observable
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose {
                    bean.loading = false
                    fragment.adapter.notifyDataSetChanged()
                }
                .bindLifecycle(fragment, lifecycleEvent)
                .subscribe(object : ResultObserver<BaseListBean<VideoReplyBean>>(loadingMode, errorMode, url, fragment, fragment) {
                    override fun onStart() {
                        requestCallbacks.startAction?.invoke()
                    }

                    override fun onSuccess(result: BaseListBean<VideoReplyBean>) {
                        requestCallbacks.successAction?.invoke(result)
                    }

                    override fun onError(throwable: Throwable, errorMsgBean: ErrorMsgBean) {
                        requestCallbacks.errorAction?.invoke(throwable, errorMsgBean)
                    }

                    override fun onFinish() {
                        requestCallbacks.completeAction?.invoke()
                    }
                })
    }

    /**
     * Every row uses the same layout, whatever its position.
     */
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.video_comment_text_list_item
    }
}
