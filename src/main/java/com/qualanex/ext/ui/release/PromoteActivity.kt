/*
 * Lets the user attach a promotion setting to a video, then either returns it to the caller, edits
 * an existing promote, or uploads the video and a thumbnail and submits them. Launch extras pick
 * the path. The promote-list and user-info requests fill PromoteViewModel, and a Promote posted to
 * its promoteData drives PromoteChangeObserver. Uploads go through a Qiniu UploadManager, and the
 * two callbacks meet in submitIfReady through the shared videoUrl and thumbnailUrl fields. Every
 * request runs through the startRequest extension, which binds it to this activity's lifecycle.
 */
package com.qualanex.ext.ui.release

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qualanex.ext.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.BaseListBean
import com.qualanex.ext.bean.Promote
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.UploadToken
import com.qualanex.ext.bean.UserInfo
import com.qualanex.ext.kt.BaseActivityKt
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.CachedFragment
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.hide
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.ext.video.record.MediaPaths
import com.qualanex.toolslibrary.base.TabPagerAdapter
import com.qualanex.toolslibrary.net.ErrorMsgBean
import com.qualanex.toolslibrary.utils.ImageLoader2
import com.qualanex.toolslibrary.utils.LogUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.bither.util.NativeUtil
import org.json.JSONObject
import java.io.File

class PromoteActivity : BaseActivityKt() {
    /**
     * Used only to decode the preview frame; cancelled in onDestroy.
     */
    private val coroutineScope = MainScope()
    private val fragments = java.util.ArrayList<CachedFragment>()
    /**
     * Null until getUploadToken succeeds; kept afterwards so retries in the same activity skip the
     * token request.
     */
    private var uploadToken: String? = null
    /**
     * Three states shared with submitIfReady: null means not finished, "" means the upload failed,
     * anything else is the uploaded key.
     */
    private var videoUrl: String? = null
    /**
     * Same three states as videoUrl, for the thumbnail image.
     */
    private var thumbnailUrl: String? = null
    /**
     * Empty when the "id" extra is absent; a non-empty value sends PromoteChangeObserver to
     * modifyPromote instead of uploading.
     */
    private var promoteId = ""
    private var promoteBean: Promote? = null
    /**
     * Last Promote received from the view model; while null, both requests send isExtension "0".
     */
    var promoteSetting: Promote? = null
    private lateinit var viewModel: PromoteViewModel
    /**
     * Assigned only when no "url" extra is given, so uploadVideo can read it only after that
     * branch ran.
     */
    lateinit var file: String
    /**
     * Position passed to getVideoFrameByTime for both the preview and the uploaded thumbnail;
     * defaults to 0.
     */
    private var videoTime = 0L
    /**
     * Initialized only on the local-file branch, which is why onDestroy checks isInitialized
     * before releasing it.
     */
    private lateinit var mMediaFile: PLMediaFile
    private var uploadManager: UploadManager? = null
    /**
     * Polled by both upload cancellation signals; setting it in onDestroy asks in-flight Qiniu
     * uploads to stop.
     */
    private var cancelled = false

    override fun getLayoutId(): Int {
        return com.qsystem.xingdongvideo.R.layout.pormote_activity
    }

    override fun processLogic() {
        setTopTitle("设置推广")
        viewModel = ViewModelProviders.of(this).get(PromoteViewModel::class.java)
        findViewById<TextView>(R.id.desTv).text = intent.getStringExtra("des")
        val url = intent.getStringExtra("url")
        val type = intent.getIntExtra("type", -1)
        promoteId = intent.getStringExtra("id") ?: ""
        promoteBean = intent.getParcelableExtra("bean")
        // No remote image url means a local video: the preview is decoded from the file at
        // videoTime rather than loaded from the network.
        if (url.isNullOrEmpty()) {
            file = intent.getStringExtra("file")
            videoTime = intent.getLongExtra("time", 0)
            mMediaFile = PLMediaFile(file)
            coroutineScope.launch {
                // Frame extraction and bitmap conversion run on the IO dispatcher; the result is
                // set on the main thread because MainScope resumes there.
                val bitmap = withContext(Dispatchers.IO) {
                    return@withContext mMediaFile.getVideoFrameByTime(videoTime, false).toBitmap()
                }
                findViewById<ImageView>(R.id.imageIv).setImageBitmap(bitmap)
            }
        } else {
            ImageLoader2.loadImage(findViewById(R.id.imageIv), url)
        }
        // A missing "type" extra gives -1 and takes this branch with fragment mode 2; otherwise
        // the mode is type minus one, e.g. type 1 gives 0 and type 3 gives 2. Both branches add a
        // single page and hide the TabLayout.
        if (type < 1) {
            fragments.add(PromoteFragment.companion.newInstance(2, promoteBean))
            findViewById<TabLayout>(R.id.tabLayout).hide()
            findViewById<ViewPager>(R.id.viewpager).adapter = object : TabPagerAdapter(supportFragmentManager, fragments, tabTitles) {}
        } else {
            fragments.add(PromoteFragment.companion.newInstance(type - 1, promoteBean))
            findViewById<TabLayout>(R.id.tabLayout).hide()
            findViewById<ViewPager>(R.id.viewpager).adapter = object : TabPagerAdapter(supportFragmentManager, fragments, mutableListOf(tabTitles[0])) {}
            findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 0
        }
        // Copies the adapter's page titles into the hidden TabLayout.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.viewpager))
        getPromotes()
        getUserInfo()
        // Observed with this activity as lifecycle owner, so promote changes are only handled
        // while it is active.
        viewModel.promoteData.observe(this, PromoteChangeObserver())
    }

    override fun onDestroy() {
        // Both scopes are cancelled and the media file released before the upload signals are
        // flipped to cancelled.
        coroutineScope.cancel()
        uploadScope.cancel()
        if (::mMediaFile.isInitialized) mMediaFile.release()
        cancelled = true
        super.onDestroy()
    }

    /**
     * Starts only the parts still null, so a part that already succeeded keeps its key. For
     * example, a successful video and a failed thumbnail lead submitIfReady to reset only
     * thumbnailUrl, and the next call runs only upImageFile. The upload manager is created once
     * and reused.
     */
    fun startUpload() {
        onLoadByDialog()
        loadingDialog?.setLoadingText("正在上传")
        if (uploadManager == null) uploadManager = ApiClient.newUploadManager()
        if (videoUrl == null) uploadVideo()
        if (thumbnailUrl == null) upImageFile()
    }

    fun uploadVideo() {
        val maxfile = File(file)
        // If the path isn't an existing file, no upload starts and videoUrl stays null.
        if (maxfile.exists() && maxfile.isFile) {
            val name = maxfile.name
            // Takes everything from the first dot, e.g. "clip.v1.mp4" gives ".v1.mp4".
            val suffix = name.substring(name.indexOf("."))
            // The key combines the user id and the current time, so each attempt gets a distinct
            // key under the same prefix.
            val videoPath = "video/${AppPrefs.getUserId()}/${System.currentTimeMillis()}$suffix"
            val options = UploadOptions(null, null, false, null, object : UpCancellationSignal {
                override fun isCancelled(): Boolean {
                    return cancelled
                }
            })
            uploadManager?.put(maxfile, videoPath, uploadToken, object : UpCompletionHandler {
                // Success stores the returned key; failure stores "" and shows a toast. Either way
                // submitIfReady decides whether both parts are done.
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        LogUtils.log("key", key)
                        videoUrl = key
                    } else {
                        videoUrl = ""
                        showToast("上传失败")
                    }
                    submitIfReady()
                }
            }, options)
        }
    }

    private val uploadScope = MainScope()

    fun upImageFile() {
        // Runs in uploadScope, so leaving the screen cancels it before or during frame extraction.
        uploadScope.launch {
            // A timestamped local JPEG under MediaPaths.baseDir receives the compressed frame.
            val dirPath = "${MediaPaths.baseDir}${System.currentTimeMillis()}.jpg"
            withContext(Dispatchers.IO) {
                // The same frame as the preview, re-extracted at videoTime and compressed by
                // NativeUtil on the IO dispatcher.
                val bitmap = mMediaFile.getVideoFrameByTime(videoTime, false).toBitmap()
                NativeUtil.compressBitmap(bitmap, dirPath, 500)
            }
            val videoPath = "video/${AppPrefs.getUserId()}/${System.currentTimeMillis()}.jpg"
            val options = UploadOptions(null, null, false, null, object : UpCancellationSignal {
                override fun isCancelled(): Boolean {
                    return cancelled
                }
            })
            // Uploads the compressed local file by path under a ".jpg" key in the same prefix as
            // the video.
            uploadManager?.put(dirPath, videoPath, uploadToken, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        LogUtils.log("key", key)
                        thumbnailUrl = key
                    } else {
                        thumbnailUrl = ""
                        showToast("上传失败")
                    }
                    submitIfReady()
                }
            }, options)
        }
    }

    /**
     * Called by each upload callback. Nothing happens until both results are in. The upload dialog
     * then closes, failed ("") parts are reset to null so the next startUpload retries them, and
     * the promote is submitted only when both keys are real.
     */
    fun submitIfReady() {
        if (videoUrl != null && thumbnailUrl != null) {
            onSuccess()
            // Example: video key present and thumbnail "" gives thumbnailUrl = null and no submit,
            // while videoUrl keeps its key for the retry.
            if (videoUrl!!.isEmpty()) videoUrl = null
            if (thumbnailUrl!!.isEmpty()) thumbnailUrl = null
            if (videoUrl != null && thumbnailUrl != null) {
                submitPromote()
            }
        }
    }

    /**
     * Without "params" (the release screen's promote row) the setting goes back to the caller as
     * "bean". A non-empty promoteId means an existing promote is edited without uploading.
     * Otherwise the request is submitted once both files are uploaded, or the uploads start, with a
     * token fetched first if none is cached.
     */
    inner class PromoteChangeObserver : Observer<Promote> {
        override fun onChanged(it: Promote?) {
            if (it != null) {
                promoteSetting = it
                if (!intent.hasExtra("params")) {
                    // The release screen's promote row only picks the setting; it is sent with
                    // that screen's publish.
                    setResult(400, Intent().putExtra("bean", it))
                    finish()
                } else if (promoteId.isNotEmpty()) {
                    modifyPromote()
                } else if (videoUrl != null && thumbnailUrl != null) {
                    submitPromote()
                } else {
                    if (uploadToken == null) {
                        // Token fetched once and cached; its completeAction reopens the loading
                        // dialog before startUpload runs.
                        getUploadToken {
                            uploadToken = it.uploadToken
                            startUpload()
                        }
                    } else {
                        startUpload()
                    }
                }
            }
        }
    }

    /**
     * Because completeAction is set, startRequest's observer skips its default onComplete and
     * shows the upload dialog instead.
     */
    private fun getUploadToken(success: (UploadToken) -> Unit) {
        RequestCallbacks<UploadToken>().apply {
            requestAction = { it.run {
                module = "Utils"
                interfaceString = "2000"
            } }
            this.successAction = {
                success(it)
            }
            this.completeAction = {
                onLoadByDialog()
                loadingDialog.setLoadingText("正在上传...")
            }
        }.startRequest(this)
    }

    /**
     * Exposes the frame position read from the "time" extra.
     */
    fun getVideoTime(): Long {
        return videoTime
    }

    /**
     * Starts from the "params" JSON extra and adds only the promotion fields. Unlike
     * submitPromote, it sends no file keys or pwd, and on success it returns result code 400 and
     * closes.
     */
    fun modifyPromote() {
        RequestCallbacks<Any>().apply {
            requestAction = { it.run {
                putJson(intent.getStringExtra("params"))
                if (promoteSetting == null) {
                    put("isExtension", "0")
                }
                promoteSetting?.let {
                    put("isExtension", "1")
                    put("type", it.type)
                    put("number", it.number)
                    put("money", it.money)
                }
            } }
            this.successAction = {
                showToast("修改成功")
                setResult(400)
                finish()
            }
        }.startRequest(this)
    }

    /**
     * Sends the "params" JSON plus both uploaded keys, and the psd value as "pwd" when a setting
     * exists. On success it returns result code 400 and closes.
     */
    fun submitPromote() {
        RequestCallbacks<Any>().apply {
            requestAction = { it.run {
                putJson(intent.getStringExtra("params"))
                put("url", videoUrl)
                put("thumbnail", thumbnailUrl)
                if (promoteSetting == null) {
                    put("isExtension", "0")
                }
                promoteSetting?.let {
                    put("isExtension", "1")
                    put("type", it.type)
                    put("number", it.number)
                    put("money", it.money)
                    put("pwd", it.psd)
                }
            } }
            this.successAction = {
                showToast("上传成功")
                setResult(400)
                finish()
            }
        }.startRequest(this)
    }

    /**
     * Fills promotesData with the returned list.
     */
    private fun getPromotes() {
        RequestCallbacks<BaseListBean<Promote>>().apply {
            requestAction = { it.run {
                module = "Video"
                interfaceString = "1020"
            } }
            this.successAction = {
                viewModel.promotesData.value = it.list
            }
        }.startRequest(this)
    }

    /**
     * Runs without a loading dialog; the pay-password flag is saved to AppPrefs before the user
     * info is posted to the view model.
     */
    private fun getUserInfo() {
        RequestCallbacks<UserInfo>().apply {
            requestAction = { it.run {
                module = "User"
                interfaceString = "1000"
            } }
            this.successAction = {
                AppPrefs.setHasPayPsd(it.hasPayPsd)
                viewModel.userInfoData.value = it
            }
            this.extraProvider = { ResultObserver.LoadingMode.NO_LOADING }
        }.startRequest(this)
    }

    /**
     * Builds the request from the callbacks, runs it on the io scheduler bound to the
     * activity lifecycle and hands the results to the callbacks; an empty url uses the
     * default endpoint.
     */
    private inline fun <reified T> RequestCallbacks<T>.startRequest(activity: PromoteActivity, url: String = "") {
        // Defaults when a provider is unset: toast on error, dialog loading, and disposal at
        // ON_STOP.
        val errorMode = stateProvider?.invoke() ?: ResultObserver.ErrorMode.TOAST_ERROR
        val loadingMode = extraProvider?.invoke() ?: ResultObserver.LoadingMode.DIALOG_LOADING
        tagProvider?.invoke()
        val requestBean = RequestBean()
        val event = stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        // requestAction fills the RequestBean before its requestBody is read below.
        requestAction?.invoke(requestBean)
        val observable = if (url.isEmpty()) {
            ApiClient.getService().request(requestBean.requestBody)
        } else {
            ApiClient.getService().requestByUrl(url, requestBean.requestBody)
        }
        // The request runs on the io scheduler, the result is transformed, and it is delivered on
        // the main thread. bindLifecycle ties the subscription to the chosen event.
        observable
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .bindLifecycle(activity, event)
            .subscribe(object : ResultObserver<T>(activity, loadingMode, errorMode) {
                override fun onSuccess(t: T) {
                    this@startRequest.successAction?.invoke(t)
                }

                // A supplied completeAction replaces the default completion handling rather than
                // adding to it; onError follows the same rule with errorAction.
                override fun onComplete() {
                    if (this@startRequest.completeAction != null) {
                        this@startRequest.completeAction?.invoke()
                    } else {
                        super.onComplete()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // The base subscription handling runs first, then startAction.
                    super.onSubscribe(d)
                    this@startRequest.startAction?.invoke()
                }

                override fun onError(e: Throwable, errorMsgBean: ErrorMsgBean) {
                    val errorAction = this@startRequest.errorAction
                    if (errorAction == null) {
                        super.onError(e, errorMsgBean)
                    } else {
                        errorAction(e, errorMsgBean)
                    }
                }
            })
    }

    companion object {
        /**
         * The only tab title; the typed branch passes just this entry.
         */
        private val tabTitles = listOf("打赏")
    }
}
