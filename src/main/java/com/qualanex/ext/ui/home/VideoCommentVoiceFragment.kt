/*
 * Lists the voice comments on one video and lets the user record, upload and post a new one, then
 * delete or pin comments from a long-press menu. The base list fragment loads pages through
 * getObservable and feeds results to the adapter. Pressing the button runs startRecording and
 * releasing it runs stopRecording, which passes the file to upLoad. upLoad sends the file to
 * storage in mainScop and then calls pushVoiceData. pushVoiceData and the menu actions go through
 * performObservable, which turns a RequestCallbacks into a lifecycle-bound request.
 */
package com.qualanex.ext.ui.home

import android.Manifest
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaRecorder
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoVoiceCommentBean
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.hide
import com.qualanex.ext.kt.show
import com.qualanex.ext.ui.common.PtrListFragment
import com.qualanex.ext.ui.user.UserCenterActivity
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.ext.widgets.DYLoadingView
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.base.ScreenConfig
import com.qualanex.toolslibrary.event.EventManager
import com.qualanex.toolslibrary.net.ErrorMsgBean
import com.qualanex.toolslibrary.net.ExceptionHandle
import com.qualanex.toolslibrary.net.basbean.BaseResultBean
import com.qualanex.toolslibrary.utils.DensityUtils
import com.qualanex.toolslibrary.utils.ImageLoader2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

@Keep
class VideoCommentVoiceFragment : PtrListFragment<VideoVoiceCommentBean>() {
    /**
     * Both of these are read from the arguments set by newInstance in processChildLogic, so they
     * are only usable after that runs.
     */
    private lateinit var videoUserid: String
    private lateinit var adapter: BaseRecyclerAdapter<VideoVoiceCommentBean>
    private lateinit var mLoadingView: DYLoadingView
    private lateinit var mComentLl: Button
    private lateinit var viewModel: HomeVideoViewModel
    private lateinit var id: String
    private var allCount: Long = 0
    var listener: VideoComentViewPagerPop.CommentCountListener? = null


    override fun getAdapter(): BaseRecyclerAdapter<VideoVoiceCommentBean> {
        return adapter
    }

    /**
     * Loads the list through the base class's non-automatic refresh; the successful post and the
     * pin actions also reload it this way.
     */
    override fun getListData() {
        refreshNoAutoData()
    }

    /**
     * Combines the fixed Comment/videoVoiceList call and this video's id with whatever entries the
     * base list passes in map.
     */
    override fun getObservable(map: MutableMap<String, String>): Observable<BaseResultBean<BaseListBean<VideoVoiceCommentBean>>> {
        val bean = RequestBean("Comment", "videoVoiceList")
        bean.put("videoId", id)
        bean.put(map)
        return ApiClient.getMainService().getVideoVoiceComment(bean.requestBody)
    }

    /**
     * Keeps the server's total count of comments alongside the list the base class has already
     * filled.
     */
    override fun hasResultData(result: BaseResultBean<BaseListBean<VideoVoiceCommentBean>>) {
        super.hasResultData(result)
        allCount = result.data.total.toLong()
    }

    /**
     * Pull-to-refresh is turned off; the list reloads only through getListData.
     */
    override fun getRefreshEnable(): Boolean {
        return false
    }

    /**
     * On any error the spinner is hidden after a 200 ms delay; on success onAllHttpSuccess hides
     * it at once.
     */
    override fun onAllHttpErrorListener(e: ExceptionHandle.ResponseThrowable?) {
        mLoadingView.postDelayed({
            mLoadingView.visibility = View.GONE
        }, 200)
    }

    override fun onDestroyView() {
        // Cancelling the scope's jobs stops a pending upload coroutine from touching this fragment after
        // its view is gone.
        mainScop.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onAllHttpSuccess() {
        mLoadingView.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
    }

    override fun processChildLogic() {
        // The view model is scoped to the host activity, so it is shared with the activity's other
        // fragments.
        viewModel = ViewModelProviders.of(activity!!).get(HomeVideoViewModel::class.java)
        // These calls throw if the fragment was not created with arguments holding both keys, as
        // newInstance does.
        this@VideoCommentVoiceFragment.id = arguments!!.getString("id")
        videoUserid = arguments!!.getString("videoUserid")
        mLoadingView = rootView.findViewById<DYLoadingView>(R.id.loadingView)
        mComentLl = rootView.findViewById(R.id.comentLl)
        mLoadingView.startLoading()
        // The adapter is built over the base class's list, so removing from list and notifying the
        // adapter keeps the two in step.
        adapter = object : VoiceCommentAdapter(list) {}
        // Press and hold records a voice comment; letting go uploads and posts it.
        mComentLl.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> startRecording()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecording()
            }
            // The event is consumed so the button keeps getting the later ACTION_UP or
            // ACTION_CANCEL that stops the recording.
            true
        }
        // Change animations run with zero duration, so rebinding rows to switch the play icon does
        // not cross-fade.
        recyclerView.itemAnimator?.let {
            (it as SimpleItemAnimator).changeDuration = 0
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.video_comment_voice_fragment
    }

    /**
     * Upload coroutines run in this scope; onDestroyView cancels its children but not the scope
     * itself, so it can still launch later.
     */
    val mainScop = MainScope()
    /**
     * Created on the first upload and then reused; token is re-read from prefs on every upload.
     */
    private var uploadManager: UploadManager? = null
    private var token: String? = null


    private var recorder: MediaRecorder? = null
    private var recordFile: File? = null
    private var recordStart = 0L

    private fun startRecording() {
        // Without the microphone permission it only asks for it, using request code 10106.
        // recorder stays null, so the matching release does nothing.
        if (!EasyPermissions.hasPermissions(context!!, Manifest.permission.RECORD_AUDIO)) {
            EasyPermissions.requestPermissions(this, "录音需要麦克风权限", 10106, Manifest.permission.RECORD_AUDIO)
            return
        }
        // The temp file name always ends in .amr, which gives upLoad a suffix after the first dot.
        val file = File.createTempFile("voice", ".amr", context!!.cacheDir)
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
            setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
            setOutputFile(file.path)
            // prepare must come after the source, format, encoder and output are set, and start
            // must come after prepare.
            prepare()
            start()
        }
        recordFile = file
        // Start time used by stopRecording to work out the length in seconds.
        recordStart = System.currentTimeMillis()
    }

    // The length is rounded up to whole seconds.
    private fun stopRecording() {
        // The guard makes a release without a running recorder, for example after a permission
        // prompt, do nothing.
        val recorder = recorder ?: return
        // stop throws a RuntimeException when no valid audio was captured, as with a very short
        // press; that clip is dropped rather than uploaded.
        val stopped = try { recorder.stop(); true } catch (e: RuntimeException) { false }
        recorder.release()
        this.recorder = null
        // Adding 999 before dividing rounds up, so 2300 ms gives 3299/1000 = 3 s and exactly 2000
        // ms gives 2 s.
        if (stopped) upLoad(recordFile!!.path, (System.currentTimeMillis() - recordStart + 999) / 1000)
    }

    /**
     * Shows a loading dialog before the upload starts and dismisses it after both success and
     * failure.
     */
    fun upLoad(file: String, second: Long) {
        token = AppPrefs.getQiniuToken()
        onLoadByDialog()
        dialog?.setLoadingText("正在上传...")
        if (uploadManager == null) {
            uploadManager = ApiClient.newUploadManager()
        }
        mainScop.launch {
            val maxfile = File(file)
            val filename: String = maxfile.name
            val index = filename.indexOf(".")
            val suffix = filename.substring(index)
            // A name like voice123.amr gives the key voice/<user id>/<current millis>.amr.
            val key = "voice/${AppPrefs.getUserId()}/${System.currentTimeMillis()}" + suffix
            // The blocking syncPut runs on the IO dispatcher. It returns the key when the upload
            // reports OK and an empty string otherwise, which the main-thread code reads as
            // failure.
            val upStr = withContext(Dispatchers.IO) {
                val info = uploadManager?.syncPut(maxfile, key, token, UploadOptions(null, null, false, null, null))
                if (info?.isOK == true) {
                    return@withContext key
                }
                ""
            }
            if (upStr.isNotEmpty()) {
                pushVoiceData(upStr, second)
            } else {
                showToast("上传失败")
            }
            dismissLoadingDialog()
        }
    }

    /**
     * Posts the uploaded key and the length in seconds as a new comment on this video. On success
     * it reloads the list and calls checkLogin on the shared view model.
     */
    fun pushVoiceData(key: String, second: Long) {
        RequestCallbacks<String>().apply {
            requestAction = { it.run {
                module = "Comment"
                interfaceString = "videoVoiceAdd"
                put("videoId", id)
                put("voiceUrl", key)
                put("voiceSecond", second)
            } }
            successAction = {
                refreshNoAutoData()
                viewModel.checkLogin(this@VideoCommentVoiceFragment, null)
            }
            performObservable()
        }
    }

    // Builds the request from the callbacks, runs it off the main thread and reports back to the callbacks
    private fun RequestCallbacks<String>.performObservable() {
        val callbacks = this
        // Unset providers fall back to toast errors, a dialog spinner and unsubscribing at
        // ON_STOP.
        val errorMode = callbacks.stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
        val loadingMode = callbacks.extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
        callbacks.tagProvider?.invoke()
        // url is empty here, so the request always goes through postRequest and never through
        // postRequestToUrl.
        val url = ""
        val bean = RequestBean()
        val untilEvent = callbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        // requestAction fills the empty bean with the module, interface name and parameters before
        // the body is built.
        callbacks.requestAction?.invoke(bean)
        val observable = (if (url.isEmpty()) ApiClient.getMainService().postRequest(bean.requestBody)
        else ApiClient.getMainService().postRequestToUrl(url, bean.requestBody))
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread())
        // Work runs on the IO scheduler and results come back on the main thread. The subscription
        // ends at untilEvent in this fragment's lifecycle.
        observable.bindLifecycle(this@VideoCommentVoiceFragment, untilEvent)
                .subscribe(object : ResultObserver<String>(this@VideoCommentVoiceFragment, loadingMode, errorMode) {
                    override fun onSuccess(t: String) {
                        callbacks.successAction?.invoke(t)
                    }

                    override fun onComplete() {
                        // A completeAction replaces the observer's default completion handling
                        // instead of adding to it.
                        if (callbacks.completeAction != null) {
                            callbacks.completeAction?.invoke()
                        } else {
                            super.onComplete()
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        callbacks.startAction?.invoke()
                    }

                    // Likewise, an errorAction replaces the default error display from the loading
                    // and error modes.
                    override fun showError(e: Throwable, errorMsgBean: ErrorMsgBean) {
                        if (callbacks.errorAction == null) {
                            super.showError(e, errorMsgBean)
                        } else {
                            callbacks.errorAction!!.invoke(e, errorMsgBean)
                        }
                    }
                })
    }

    /**
     * Returns the fragment so it can be chained after newInstance.
     */
    fun setCountListener(listener: VideoComentViewPagerPop.CommentCountListener): VideoCommentVoiceFragment {
        this@VideoCommentVoiceFragment.listener = listener
        return this
    }

    open inner class VoiceCommentAdapter(list: List<VideoVoiceCommentBean>) : BaseRecyclerAdapter<VideoVoiceCommentBean>(list) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.video_comment_voice_list_item
        }

        override fun onBindNoDataViewHolder(holder: BaseViewHolder) {
            holder.findView<ImageView>(R.id.default_image).hide()
            holder.findView<TextView>(R.id.default_info).text = "暂无评论, 来抢沙发"
        }

        override fun convert(holder: BaseViewHolder, item: VideoVoiceCommentBean, i: Int) {
            val mAvatarIv = holder.findView<ImageView>(R.id.avatarIv)
            mAvatarIv.setOnClickListener {
                startActivity(Intent(context, UserCenterActivity::class.java).also {
                    it.putExtra("id", item.user.id)
                    it.putExtra("user_name", if (TextUtils.isEmpty(item.user.nickname)) "" else item.user.nickname)
                })
            }
            val mNicknameTv = holder.findView<TextView>(R.id.nicknameTv)
            val mPlayIv = holder.findView<ImageView>(R.id.playIv)
            val mLengthTv = holder.findView<TextView>(R.id.lengthTv)
            val mPlayLl = holder.findView<LinearLayout>(R.id.playLl)
            val mTimeTv = holder.findView<TextView>(R.id.timeTv)
            val isAuthTv = holder.findView<TextView>(R.id.isAuthTv)
            val isTopTv = holder.findView<TextView>(R.id.isTopTv)
            val view = holder.findView<LinearLayout>(R.id.view)

            if (item.isAuthorTop) {
                isTopTv.show()
            } else {
                isTopTv.hide()
            }
            if (item.isSelf) {
                isAuthTv.show()
            } else {
                isAuthTv.hide()
            }
            ImageLoader2.loadImage(mAvatarIv, item.user.avatar, R.drawable.user_avatar_default)
            mNicknameTv.text = item.user.nickname
            mLengthTv.text = item.second.toString() + "s"
            mTimeTv.text = item.timeDescribe
            // Only the row whose id matches the player's current tag can show the animated icon,
            // and only while it is playing. Every other row resets to the still icon, which also
            // covers reused views.
            val currentTag = VoicePlayer.currentTag
            if (currentTag != null && currentTag == item.id) {
                if (VoicePlayer.playing) {
                    mPlayIv.setImageResource(R.drawable.community_forum_list_audio_from_w)
                    val animationDrawable = mPlayIv.drawable as AnimationDrawable
                    animationDrawable.start()
                } else {
                    mPlayIv.setImageResource(R.drawable.community_forum_list_audio_left)
                }
            } else {
                mPlayIv.setImageResource(R.drawable.community_forum_list_audio_left)
            }
            // Bubble width grows with length. Assuming dpToPx gives 788 and 195 on a 1080 px
            // screen, allW = 292 / 60 = 4 px per second, so a 10 s clip is 195 + 40 = 235 px wide.
            // If the screen is too narrow, it stays at the minimum.
            var allW = ScreenConfig.screenW - DensityUtils.dpToPx(262.5f)
            val minW = DensityUtils.dpToPx(65f)
            var w = minW
            if (allW > 0) {
                allW /= 60
                w += allW * item.second
            }
            val layoutParams = LinearLayout.LayoutParams(w, DensityUtils.dpToPx(24f))
            mPlayLl.layoutParams = layoutParams
            // Each bind sets a new player for this row. Starting playback posts VIDEO_PAUSE, and
            // finishing rebinds all rows to reset icons and posts VIDEO_Resume.
            mPlayLl.setOnClickListener(object : VoicePlayer(item.id, item.url, R.drawable.community_forum_list_audio_from_w, mPlayIv, context) {
                override fun onPlaybackFinished() {
                    notifyDataSetChanged()
                    EventManager.post("VIDEO_Resume")
                    super.onPlaybackFinished()
                }

                override fun playNext() {
                    EventManager.post("VIDEO_PAUSE")
                }
            })
            view.setOnLongClickListener {
                val data = arrayListOf<String>()
                // The video's owner may delete any comment and pin or unpin it. Other users may
                // only delete their own, and anyone else gets no menu.
                if (videoUserid == AppPrefs.getUserId()) {
                    data.add("删除")
                    if (item.isAuthorTop) {
                        data.add("取消置顶")

                    } else {

                        data.add("置顶")
                    }
                } else {
                    if (AppPrefs.getUserId() == item.userId.toString()) {
                        data.add("删除")
                    }
                }

                if (data.isEmpty()) {
                    // The long press is still consumed when there is nothing to offer.
                    return@setOnLongClickListener true
                }
                XPopup.Builder(getContext()).asCenterList(null, data.toTypedArray(), null, OnSelectListener { p, text ->
                    if (p == 0) {
                        RequestCallbacks<String>().apply {
                            extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
                            requestAction = { it.run {
                                module = "Comment"
                                interfaceString = "voiceAuthorDel"
                                put("voiceId", item.id)
                            } }
                            successAction = {
                                this@VideoCommentVoiceFragment.list.removeAt(i)
                                this@VideoCommentVoiceFragment.adapter.notifyDataSetChanged()
                            }
                            performObservable()
                        }
                    } else {
                        RequestCallbacks<String>().apply {
                            extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
                            requestAction = { it.run {
                                module = "Comment"
                                // The current pin state picks the call, and the list reloads
                                // afterwards to show the new order and flags.
                                interfaceString = if (item.isAuthorTop) "voiceAuthorNotTop" else "voiceAuthorTop"
                                put("voiceId", item.id)
                            } }
                            successAction = {
                                showToast("成功")
                                getListData()
                            }
                            performObservable()
                        }
                    }
                }).show()
                true
            }

        }
    }

    companion object {
        /**
         * Puts the video id and its owner's user id into the arguments that processChildLogic
         * reads.
         */
        fun newInstance(id: String, videoUserid: String): VideoCommentVoiceFragment {
            val args = Bundle()
            args.putString("id", id)
            args.putString("videoUserid", videoUserid)
            val fragment = VideoCommentVoiceFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
