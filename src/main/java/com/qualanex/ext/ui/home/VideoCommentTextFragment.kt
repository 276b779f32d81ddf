/*
 * A paged list fragment that shows a video's text comments. The PtrListFragment base fetches pages
 * through getObservable, and this class builds that request, keeps the total comment count and
 * lets the user post new comments. Create it with newInstance so that arguments carry "id" and
 * "videoUserid", which processChildLogic reads before it builds the adapter. getObservable uses
 * id, so it depends on that setup having run. Count changes go to an optional listener, and the
 * loading spinner started in setup is hidden once a request succeeds or fails.
 */
package com.qualanex.ext.ui.home

import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.widget.SimpleItemAnimator
import android.view.View
import android.widget.LinearLayout
import com.lxj.xpopup.XPopup
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoReplyBean
import com.qualanex.ext.bean.VideoTextCommentBean
import com.qualanex.ext.ui.common.PtrListFragment
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.net.ExceptionHandle
import com.qualanex.toolslibrary.net.basbean.BaseResultBean
import com.qualanex.toolslibrary.utils.LogUtils
import io.reactivex.Observable

@Keep
class VideoCommentTextFragment : PtrListFragment<VideoTextCommentBean>() {
    override fun getLayoutId(): Int = R.layout.video_comment_text_fragment
    override fun getRefreshEnable(): Boolean = false
    private lateinit var adapter: BaseRecyclerAdapter<VideoTextCommentBean>
    private lateinit var mLoadingView: DYLoadingView
    private lateinit var mComentLl: LinearLayout
    private lateinit var id: String
    /**
     * adapter is lateinit and assigned in processChildLogic, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun getAdapter(): BaseRecyclerAdapter<VideoTextCommentBean> = adapter
    lateinit var videoUserid: String
    public override fun getListData() {
        refreshNoAutoData()
    }

    override fun getObservable(map: Map<String, String>): Observable<BaseResultBean<BaseListBean<VideoTextCommentBean>>> {
        val bean = RequestBean("Comment", "videoCommentList")
        bean.put("videoId", id)
        // The base class's paging parameters are merged in after videoId.
        bean.put(map)
        val body = bean.requestBody
        return ApiClient.getMainService().getVideoTextComment(body)
    }

    /**
     * Holds the server total from the latest page result, plus one for each comment posted here
     * since then. Nothing here decrements it.
     */
    var allCount:Long =0
    var listener : VideoComentViewPagerPop.CommentCountListener? =null

    override fun hasResultData(result: BaseResultBean<BaseListBean<VideoTextCommentBean>>) {
        super.hasResultData(result)
        // Each page response overwrites the local count. For example, a total of 10 becomes 11
        // after a local post, and the next page's total then replaces 11.
        allCount = result.data.total.toLong()
        listener?.onCountChanged(false,allCount)
    }

    override fun processChildLogic() {

        // The !! throws if the fragment was created without the arguments that newInstance sets.
        id = arguments!!.getString("id")
        videoUserid =  arguments!!.getString("videoUserid")
        mLoadingView = rootView.findViewById(R.id.loadingView)
        mComentLl = rootView.findViewById(R.id.comentLl)
        // Stopped by onAllHttpSuccess or onAllHttpErrorListener.
        mLoadingView.startLoading()
        adapter = VideoCommentAdapter(this, list)
        mComentLl.setOnClickListener {
                val pop = VideoCommentPushPop("", id, "", "", 0, context, this)
                pop.listener = object : VideoCommentPushPop.CommentPushListener {
                        override fun onCommentSuccess(bean: VideoTextCommentBean) {
                            // Both branches put the new comment at the top and redraw the whole
                            // list, since add(0, bean) on an empty list is the same as add(bean).
                            if (list.isEmpty()){
                                list.add(bean)
                               adapter.notifyDataSetChanged()
                            }else{
                                list.add(0,bean)
                            adapter.notifyDataSetChanged()
                            }
                            // The count is bumped locally so the listener sees the new total, such
                            // as 10 to 11, without a refetch.
                            allCount++
                            listener?.onCountChanged(false,allCount)
                        }
                        // Replies posted through this popup are not handled here.
                        override fun onReplySuccess(type: Int, bean: VideoReplyBean) {
                        }
                    }
                val builder = XPopup.Builder(getContext())
                builder.dismissOnBackPressed(true)
                builder.dismissOnTouchOutside(true)
                // The dismiss options are set before asCustom, which applies the builder's
                // settings to pop. The popup itself is then shown.
                builder.asCustom(pop)
                pop.show()
        }

        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator != null) {
            // The cast throws ClassCastException if the RecyclerView uses an animator that is not
            // a SimpleItemAnimator. A changeDuration of 0 turns off the fade played when a row is
            // rebound as changed.
            val simpleItemAnimator = itemAnimator as SimpleItemAnimator
            simpleItemAnimator.changeDuration = 0
        }
    }

    override fun onAllHttpErrorListener(error: ExceptionHandle.ResponseThrowable?) {
        // On error the spinner stays visible for another 200 ms, while on success it is hidden at
        // once.
        mLoadingView.postDelayed({
            mLoadingView.visibility = View.GONE
        }, 200)
    }

    override fun onAllHttpSuccess() {
        mLoadingView.visibility = View.GONE
    }

    companion object {
        fun newInstance(id: String,  videoUserid : String): VideoCommentTextFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putString("videoUserid", videoUserid)
            val fragment = VideoCommentTextFragment()
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Returns this so it can be chained, as in newInstance(id, videoUserid).setCountListener(l).
     */
    fun setCountListener(listener: VideoComentViewPagerPop.CommentCountListener):VideoCommentTextFragment{
       this.listener=listener
        return this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log("dsadsa", "VideoCommentFragmentonDestroyView")

    }


}
