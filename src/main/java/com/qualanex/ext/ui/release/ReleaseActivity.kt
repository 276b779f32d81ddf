/*
 * Collects the description, topics, category, location, visibility and promotion settings for a
 * short video, then publishes it as a new video or saves changes to an existing one. The mode
 * comes from the launching intent: an empty "videoid" means a local MP4 is being published,
 * otherwise the video's details are loaded and the form is pre-filled. A new video is published in
 * a fixed order: startUploads sends the MP4 and a cover frame in parallel, each completion calls
 * checkUploadReady, and only when both keys exist does submitVideo send the record. Edits go
 * through publishEdit, and the promote screen can receive the same fields prebuilt as a params
 * string. Child screens report back through onActivityResult, where each request code updates its
 * part of the form.
 */
package com.qualanex.ext.ui.release

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.accessibility.AccessibilityEvent

import butterknife.ButterKnife

import com.baidu.location.BDLocation
import com.baidu.location.Poi
import com.baidu.mapapi.search.core.PoiInfo
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import com.qiniu.pili.droid.shortvideo.PLMediaFile
import com.qualanex.ext.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.ClassesBean
import com.qualanex.ext.bean.HomeVideoBean
import com.qualanex.ext.bean.Promote
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoDetailBean
import com.qualanex.ext.bean.VideoTalk
import com.qualanex.ext.kt.BaseActivityKt
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.RequestCallbacks
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.kt.hide
import com.qualanex.ext.kt.show
import com.qualanex.ext.ui.user.SearchLocationActivity
import com.qualanex.ext.utils.AppPrefs
import com.qualanex.ext.utils.LocationHelper
import com.qualanex.ext.video.record.MediaPaths
import com.qualanex.ext.video.record.VideoChoseImageActivity
import com.qualanex.toolslibrary.base.BaseRecyclerAdapter
import com.qualanex.toolslibrary.base.BaseViewHolder
import com.qualanex.toolslibrary.utils.ImageLoader2
import com.qualanex.toolslibrary.utils.LogUtils
import com.qualanex.toolslibrary.utils.StatusBarUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.release_layout.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.bither.util.NativeUtil

import org.json.JSONArray
import org.json.JSONObject

import pub.devrel.easypermissions.AfterPermissionGranted

import java.io.File

class ReleaseActivity : BaseActivityKt() {

    companion object {

        /**
         * Opens the screen for a newly recorded file: the empty "videoid" selects create mode, and
         * the caller gets request code 400 back.
         */
        fun startFromActivity(activity: Activity, mp4Path: String) {
            val intent = Intent(activity, ReleaseActivity::class.java)
            intent.putExtra("MP4_PATH", mp4Path)
            intent.putExtra("videoid", "")//新建
            activity.startActivityForResult(intent, 400)

        }

        /**
         * Opens the screen to edit an existing video: "videoid" is set and the MP4 path is empty,
         * so initViews takes the detail-loading branch.
         */
        fun startFromFragment(activity: Fragment, videoid: String) {
            val intent = Intent(activity.context, ReleaseActivity::class.java)
            intent.putExtra("videoid", videoid)//编辑
            intent.putExtra("MP4_PATH", "")//路径空
            activity.startActivityForResult(intent, 400)
        }
    }

    /**
     * Set in onDestroy and read by both upload cancellation signals, so uploads still running stop
     * once the screen is gone.
     */
    private var destroyed: Boolean = false

    /**
     * Caret position in editTv, updated from selection-change accessibility events and by
     * TopicWatcher as the text changes; the topic picker replaces text that ends here.
     */
    var topicCursor = 0  //当前光标

    /**
     * Non-null only in edit mode after the detail request succeeds; the promote rows use it to
     * choose between sending the remote thumbnail and the local file.
     */
    private var homeVideo: HomeVideoBean? = null

    var locationTask: LocationHelper? = null

    private var city: String? = null

    private var locationName: String? = null

    private var videoTime = 0L // 封面时间  单位毫秒

    private lateinit var mMp4path: String

    private lateinit var mMediaFile: PLMediaFile

    /**
     * Its id is sent as "typeId" in every request built here; clearing the category sets it to
     * null.
     */
    private var selectedClass: ClassesBean? = null

    private var promote: Promote? = null

    private lateinit var adapter: BaseRecyclerAdapter<Poi>

    lateinit var topicAdapter: BaseRecyclerAdapter<VideoTalk>

    /**
     * Created lazily in startUploads; both upload methods call it with ?. and so do nothing if it
     * is still null.
     */
    private var uploadManager: UploadManager? = null
    /**
     * Each upload result has three states: null means not uploaded yet, "" means the last attempt
     * failed, and any other value is the stored key.
     */
    private var videoUrl: String? = null
    private var thumbnailUrl: String? = null
    var uploadToken: String? = null

    /**
     * Sent as the "talk" JSON array in both the create and edit requests and in both params
     * strings.
     */
    var topicNames = mutableListOf<String>()

    val poiList = mutableListOf<Poi>()

    val topicList = mutableListOf<VideoTalk>()

    /**
     * Coroutines started here resume on the main thread, so the views can be set after the IO
     * work; onDestroy cancels the scope.
     */
    private val scope = MainScope()

    @Volatile
    private var sharedValue: String = ""

    var videoId: String = ""

    override fun getLayoutId(): Int {
        setFitSystemWindow(false)
        return R.layout.release_layout
    }

    override fun initViews() {

        setTranslucentStatus()
        // The accessibility delegate below is the only place that follows caret moves that come
        // without a text change, such as taps.
        ButterKnife.bind(this)
        setTopTitle("发布")

        topLayout?.let {
            StatusBarUtils.addStatusBarMargin(it) //状态栏适配
        }

        backIv?.setImageResource(R.drawable.top_back_white)

        add_talk_tv.setOnClickListener {
            editTv.append("#")
        }

        editTv.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                super.sendAccessibilityEvent(host, eventType)
                // Only selection changes update topicCursor; other accessibility events pass
                // through unchanged.
                if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
                    topicCursor = editTv.selectionStart
                    if (topicCursor == 0) { //光标在 0的位置的时候  隐藏话题
                        rvVideoTopic.hide()
                    }
                }
            }
        })

        videoId = intent.getStringExtra("videoid") ?: "" //编辑还是新建
        mMp4path = intent.getStringExtra("MP4_PATH")
        mMediaFile = PLMediaFile(mMp4path)

        if (videoId.isEmpty()) { //新建
            // In create mode the cover preview is the frame at videoTime, which starts at 0 ms.
            loadCoverFrame()
            bindTextWatcher()
        } else {
            // 编辑
            val callbacks = RequestCallbacks<VideoDetailBean>()
            // Requests the detail of the video being edited; the result fills the form in
            // successAction.
            callbacks.requestAction = { it.run {
                module = "Video"
                interfaceString = "1005"
                put("id", videoId)
            } }
            callbacks.extraProvider = { ResultObserver.LoadType.DIALOG_LOADING }
            callbacks.stateProvider = { ResultObserver.ErrorType.TOAST_ERROR }
            // Pre-fills every form field from the loaded detail: category, description, cover,
            // address, promotion label and visibility switch.
            callbacks.successAction = {
                val bean = it.info
                homeVideo = bean
                selectedClass = ClassesBean()
                selectedClass?.apply {
                    id = bean.typeId.toString()
                    name = bean.typeName
                    showClasssIv.hide()
                    clearClassifyIv.show()
                    classTv.text = name
                }
                editTv.setText(bean.desc)
                editTv.setSelection(editTv.text.toString().length)
                bindTextWatcher()

                ImageLoader2.loadImage(videoImageIv, bean.thumbnail)
                choseImage.hide()

                if (bean.address.isEmpty()) {
                    locationTv.text = ""
                    clearLocationIv.hide()
                    showArrowIV.show()
                } else {
                    locationTv.text = bean.address
                    clearLocationIv.show()
                    showArrowIV.hide()
                }
                // 是否推广
                if (bean.isExtension != 0) {
                    promotename.text = "追加推广"
                }
                switchIv.isSelected = bean.isSelf == 1

            }
            // The providers not set above fall back to the defaults here, and the event at which
            // the lifecycle binding ends defaults to ON_STOP.
            val errorType = callbacks.stateProvider?.invoke() ?: ResultObserver.ErrorType.TOAST_ERROR
            val loadType = callbacks.extraProvider?.invoke() ?: ResultObserver.LoadType.DIALOG_LOADING
            callbacks.tagProvider?.invoke()
            val requestBean = RequestBean()
            val event = callbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
            callbacks.requestAction?.invoke(requestBean)
            val path = ""
            // path is empty, so the plain request endpoint is used. The work runs on the IO
            // scheduler, and results are delivered on the main thread after BaseResultTransformer
            // is applied.
            val observable = (if (path.isEmpty()) ApiClient.getService().request(requestBean.requestBody)
            else ApiClient.getService().requestPath(path, requestBean.requestBody))
                .subscribeOn(Schedulers.io())
                .compose(BaseResultTransformer.instance)
                .observeOn(AndroidSchedulers.mainThread())
            // The subscription is bound to this activity until the lifecycle event chosen above;
            // the callbacks and load and error types are handed to the observer.
            observable.bindLifecycle(this, event)
                .subscribe(VideoDetailObserver(callbacks, loadType, errorType, this, loadType, errorType, "", this, this, this))
        }

        topicAdapter = object : BaseRecyclerAdapter<VideoTalk>(topicList) {
            override fun convert(holder: BaseViewHolder?, item: VideoTalk, position: Int) {
                holder?.setText(R.id.text, item.name)
            }

            override fun getItemLayoutId(position: Int): Int {
                return R.layout.item_video_topic
            }
        }

        topicAdapter.setOnItemClickListener { _, position ->
            val talk = topicList[position]
            val text = editTv.text
            val s = talk.name + " "
            // Replaces the text from the last '#' before the caret up to the caret with the topic
            // name plus a space. Example: text "hi #fo", caret 6, name "X": begin = 3, text
            // becomes "hi X ", caret 5. With no '#' before the caret (lastIndexOf gives -1)
            // the list is only hidden.
            val begin =
                text.subSequence(0, topicCursor).lastIndexOf('#')//topicCursor是当前光标的位置  获取到当前光标前面最近的的#的位置
            if (begin < 0) {
                rvVideoTopic.hide()
                return@setOnItemClickListener
            }
            // Edits the Editable in place, so the change goes through the same text listeners as
            // typing.
            text.delete(begin, topicCursor).insert(begin, s)
            topicCursor = begin + s.length
            editTv.setSelection(topicCursor)
            rvVideoTopic.hide()
        }
        rvVideoTopic.adapter = topicAdapter

        // 动态权限申请

        requestPermission(10000, Manifest.permission.ACCESS_FINE_LOCATION)


        //位置
        locationLl.setOnClickListener {
            // Tapping the location row opens the search screen through choseCity, but only after
            // location permission is granted for request 10010.
            requestPermission(10010, Manifest.permission.ACCESS_FINE_LOCATION)

        }
        clearLocationIv.setOnClickListener {
            // With no arguments, updateLocation clears the address and shows the arrow again.
            updateLocation()
        }

        adapter = object : BaseRecyclerAdapter<Poi>(poiList) {
            override fun convert(holder: BaseViewHolder?, item: Poi, position: Int) {
                holder?.setText(R.id.text, item.name)
            }

            override fun getItemLayoutId(position: Int): Int {
                return R.layout.poi_list_item
            }
        }
        adapter.setOnItemClickListener { _, position ->
            val poi = poiList[position]
            updateLocation(poi)
        }
        // Nearby places are shown in a horizontal row; tapping one sets the address through
        // updateLocation.
        locationPoiList.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        locationPoiList.adapter = adapter


        switchIv.setOnClickListener {
            // This selected state is the visibility flag sent as isSelf, "1" when selected and "0"
            // when not.
            switchIv.isSelected = !switchIv.isSelected
        }

        videoImageIv.setOnClickListener {
            // The cover can be changed only in create mode. Once thumbnailUrl is non-null,
            // including the "" failure marker until checkUploadReady resets it, the picker does
            // not open.
            if (videoId.isEmpty()) {
                if (thumbnailUrl != null) {
                    showToast("封面文件已经上传,不支持更改")
                    return@setOnClickListener
                }
                val intent =
                    Intent(this@ReleaseActivity, VideoChoseImageActivity::class.java).apply {
                        putExtra("MP4_PATH", mMp4path)
                        putExtra("time", videoTime)
                    }
                // The picker gets the current cover time and returns the new one as "posi" under
                // request code 300.
                startActivityForResult(intent, 300)
            }

        }

        classLl.setOnClickListener {
            val classifyIntent = Intent(this@ReleaseActivity, ChoseClassifyActivity::class.java)
            // The category picker uses request code 400, the same number used to test the result
            // code in onActivityResult.
            startActivityForResult(classifyIntent, 400)
        }
        clearClassifyIv.setOnClickListener {
            clearClassifyIv.hide()
            showClasssIv.show()
            selectedClass = null
            classTv.text = ""
        }

        // Opens the promote screen only to pick settings; the picked Promote comes back under
        // request 500 and is sent later with publishEdit.
        promoteLl.setOnClickListener {
            val intent = Intent(this@ReleaseActivity, PromoteActivity::class.java)
            intent.putExtra("des", editTv.text.toString())
            homeVideo?.let { v ->
                intent.putExtra("url", v.thumbnail)
                intent.putExtra("type",v.type)
            }
                ?: run {
                intent.putExtra("file", mMp4path)
                intent.putExtra("time", videoTime)
            }
            intent.putExtra("bean", promote)
            startActivityForResult(intent, 500)
        }

        set_push_tv.setOnClickListener {
            // An empty description stops the flow before the promote screen opens.
            if (editTv.text.toString().isEmpty()) {
                showToast("请输入视频描述")
                return@setOnClickListener
            }
            val intent = Intent(this@ReleaseActivity, PromoteActivity::class.java)
            intent.putExtra("des", editTv.text.toString())
            homeVideo?.let {
                intent.putExtra("url", it.thumbnail)
                intent.putExtra("type",it.type)
                // The promote screen gets the full serialized request to send itself: the edit
                // request for an existing video, the create request otherwise.
                intent.putExtra("params", buildEditParams()) // 编辑视频
            }
                ?: run {
                intent.putExtra("file", mMp4path)
                intent.putExtra("time", videoTime)
                intent.putExtra("params", buildCreateParams()) //新建视频
            }
            // An empty "id" tells the promote screen the video is new, and the "file" and "time"
            // extras let it work from the local MP4.
            intent.putExtra("id", videoId) // id 为空说明是新建
            intent.putExtra("bean", promote)
            startActivityForResult(intent, 500)
        }

        clearpromoteIv.setOnClickListener {
            clearpromoteIv.hide()
            showpromoteIv.show()
            promote = null
            promoteTv.text = ""
        }

        release_tv.setOnClickListener(PublishClickListener(this))

    }

    /**
     * Must be called only once per mode: each call adds another TopicWatcher to editTv.
     */
    fun bindTextWatcher() {
        editTv.addTextChangedListener(TopicWatcher(this))
    }

    /**
     * Builds the same edit fields that publishEdit sends, but without the promotion fields, and
     * returns the RequestBean as a string for the promote screen.
     */
    fun buildEditParams(): String {
        val requestBean = RequestBean().apply {
            module = "Video"
            interfaceString = "1004"
            put("videoId", videoId)
            put("typeId", selectedClass?.id)
            put("desc", editTv.text.toString())
            put("address", locationTv.text.toString())
            put("isSelf", if (switchIv.isSelected) "1" else "0")

            val arrays = JSONArray()
            topicNames.forEach { arrays.put(it) }
            put("talk", arrays)
        }
        return requestBean.toString()
    }

    /**
     * Builds the create request without "thumbnail" and "url", because no upload has run on this
     * path; the result is passed on as a string.
     */
    fun buildCreateParams(): String {
        val requestBean = RequestBean().apply {
            module = "Video"
            interfaceString = "2000"
            put("typeId", selectedClass?.id)
            put("desc", editTv.text.toString())
            put("address", locationTv.text.toString())
            put("isSelf", if (switchIv.isSelected) "1" else "0")

            val arrays = JSONArray()
            topicNames.forEach { arrays.put(it) }
            put("talk", arrays)
        }
        return requestBean.toString()
    }

    /**
     * Decodes the frame at videoTime off the main thread, then shows it. It runs again each time
     * the cover picker returns a new time.
     */
    fun loadCoverFrame() {
        scope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                mMediaFile.getVideoFrameByTime(videoTime, false).toBitmap()
            }
            videoImageIv.setImageBitmap(bitmap)
        }

    }

    /**
     * Writes the cover frame at videoTime as a JPEG under the cache path, then uploads it. The
     * file is named by the current time, so each attempt makes a new file.
     */
    fun uploadCoverImage() {
        scope.launch {
            val savePath = MediaPaths.CACHE_PATH + System.currentTimeMillis() + ".jpg"
            val saveJpgFile = File(savePath)
            if (!saveJpgFile.parentFile.exists()) {
                saveJpgFile.parentFile.mkdirs()
            }
            withContext(Dispatchers.IO) {
                NativeUtil.compressBitmap(
                        mMediaFile.getVideoFrameByTime(
                                videoTime, false
                        ).toBitmap(), savePath, 500
                )
            }
            // The key has the form "video/<user id>/<millis>.jpg", so each attempt uploads under a
            // new name.
            val key = "video/" + AppPrefs.getUserId() + "/" + System.currentTimeMillis() + ".jpg"
            val options = UploadOptions(null, null, false, null, object : UpCancellationSignal {
                override fun isCancelled(): Boolean {
                    return destroyed
                }
            })
            // On success the stored key becomes thumbnailUrl; on failure "" marks the error.
            // Either way checkUploadReady decides whether both uploads are done.
            uploadManager?.put(savePath, key, uploadToken, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        LogUtils.debug("key", key)
                        thumbnailUrl = key
                    } else {
                        thumbnailUrl = ""
                        showToast("上传失败")
                    }
                    checkUploadReady()
                }
            }, options)
        }
    }

    /**
     * Shows the loading dialog, then starts only the uploads whose result is still null. A retry
     * after a failure therefore resends only the part that failed.
     */
    fun startUploads() {
        onLoadByDialog()
        loadingDialog?.setLoadingText("正在上传")
        if (uploadManager == null) {
            uploadManager = ApiClient.newUploadManager()
        }
        if (videoUrl == null) {
            uploadVideoFile()
        }
        if (thumbnailUrl == null) {
            uploadCoverImage()
        }
    }

    /**
     * Acts only when both uploads have reported. It resets each "" failure marker back to null so
     * the next startUploads retries that upload, and submits only when both hold real keys.
     * Example: video key set and thumbnailUrl "" gives thumbnailUrl null and no submit.
     */
    fun checkUploadReady() {
        if (videoUrl != null && thumbnailUrl != null) {
            onSuccess()
            if (videoUrl!!.isEmpty()) {
                videoUrl = null
            }
            if (thumbnailUrl!!.isEmpty()) {
                thumbnailUrl = null
            }
            if (videoUrl != null && thumbnailUrl != null) {
                submitVideo()
            }
        }
    }

    /**
     * If the MP4 path is not an existing file, nothing is uploaded and videoUrl stays null, so
     * checkUploadReady never submits.
     */
    fun uploadVideoFile() {
        val videoFile = File(mMp4path)
        if (videoFile.exists() && videoFile.isFile) {
            val name = videoFile.name
            // Keeps the extension including its dot: "clip.mp4" gives index 4 and ext ".mp4", so
            // the key has the form "video/<user id>/<millis>.mp4".
            val index = videoFile.name.lastIndexOf(".")
            val ext = name.substring(index)
            val key = "video/" + AppPrefs.getUserId() + "/" + System.currentTimeMillis() + ext
            val cancelSignal = object : UpCancellationSignal {
                override fun isCancelled(): Boolean {
                    return destroyed
                }
            }
            val options = UploadOptions(null, null, false, null, cancelSignal)
            // Mirrors the cover upload: the key or "" goes into videoUrl, then checkUploadReady
            // runs.
            uploadManager?.put(videoFile, key, uploadToken, object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, response: JSONObject?) {
                    if (info.isOK) {
                        LogUtils.debug("key", key)
                        videoUrl = key
                    } else {
                        videoUrl = ""
                        showToast("上传失败")
                    }
                    checkUploadReady()
                }
            }, options)
        }
    }


    /**
     * Sends the create request with the two uploaded keys as "thumbnail" and "url"; city is always
     * sent empty. On success the caller gets result code 800 and the screen closes.
     */
    fun submitVideo() {
        val callbacks = RequestCallbacks<Any>()
        callbacks.requestAction = { it.run {
            module = "Video"
            interfaceString = "2000"
            put("typeId", selectedClass?.id)
            put("desc", editTv.text.toString())
            put("thumbnail", thumbnailUrl)
            put("url", videoUrl)
            put("city", "")
            put("address", locationTv.text.toString())
            put("isSelf", if (switchIv.isSelected) "1" else "0")
            // Builds the topic array from the list at the moment of sending.
            put("talk", JSONArray(topicNames))
        } }
        callbacks.successAction = {
            showToast("上传成功")
            setResult(800)
            finish()
        }
        val errorType = callbacks.stateProvider?.invoke() ?: ResultObserver.ErrorType.TOAST_ERROR
        val loadType = callbacks.extraProvider?.invoke() ?: ResultObserver.LoadType.DIALOG_LOADING
        callbacks.tagProvider?.invoke()
        val requestBean = RequestBean()
        val event = callbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        callbacks.requestAction?.invoke(requestBean)
        val path = ""
        val observable = (if (path.isEmpty()) ApiClient.getService().request(requestBean.requestBody)
        else ApiClient.getService().requestPath(path, requestBean.requestBody))
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
        observable.bindLifecycle(this, event)
            .subscribe(SubmitVideoObserver(callbacks, loadType, errorType, this, loadType, errorType, "", this, this, this))
    }

    /**
     * Saves the edits to an existing video. Without a chosen promotion isExtension is "0"; with
     * one, isExtension is "1" and the promotion's type, number and money are added.
     */
    fun publishEdit() {
        val callbacks = RequestCallbacks<Any>()
        callbacks.requestAction = { it.run {
            module = "Video"
            interfaceString = "1004"
            put("videoId", videoId)
            put("typeId", selectedClass?.id)
            put("desc", editTv.text.toString())
            put("address", locationTv.text.toString())
            put("isSelf", if (switchIv.isSelected) "1" else "0")

            if (promote == null) {
                put("isExtension", "0")
            }

            val topicList = JSONArray()
            topicNames.forEach { topicList.put(it) }
            put("talk", topicList)

            promote?.let {
                put("isExtension", "1")
                put("type", it.type)
                put("number", it.number)
                put("money", it.money)
            }
        } }
        callbacks.successAction = {
            showToast("修改成功")
            setResult(800)
            finish()
        }
        val errorType = callbacks.stateProvider?.invoke() ?: ResultObserver.ErrorType.TOAST_ERROR
        val loadType = callbacks.extraProvider?.invoke() ?: ResultObserver.LoadType.DIALOG_LOADING
        callbacks.tagProvider?.invoke()
        val requestBean = RequestBean()
        val event = callbacks.stopEventProvider?.invoke() ?: Lifecycle.Event.ON_STOP
        callbacks.requestAction?.invoke(requestBean)
        val path = ""
        val observable = (if (path.isEmpty()) ApiClient.getService().request(requestBean.requestBody)
        else ApiClient.getService().requestPath(path, requestBean.requestBody))
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
        // Follows the same pipeline as the detail and create requests, with PublishEditObserver
        // taking the callbacks.
        observable.bindLifecycle(this, event)
            .subscribe(PublishEditObserver(callbacks, loadType, errorType, this, loadType, errorType, "", this, this, this))
    }


    /**
     * Runs when location request 10000 is granted, as marked by the EasyPermissions annotation.
     */
    @AfterPermissionGranted(10000)
    private fun getCity() {
        locationTask = LocationHelper(object : LocationHelper.LocationCallback {
            override fun onLocation(
                locationInfo: LocationHelper.LocationInfo, bdLocationl: BDLocation
            ) {
                // A fix with no nearby places leaves both city and the list unchanged.
                if (bdLocationl.poiList.isNotEmpty()) {
                    city = bdLocationl.address.city
                    poiList.clear()
                    poiList.addAll(bdLocationl.poiList)
                    adapter.notifyDataSetChanged()
                }
                // Stops after the first fix, so the list is filled once per grant.
                locationTask?.stop()
                locationTask = null
            }
        }).apply {
            start()
            locationClient.start()
        }
    }


    /**
     * Runs after request 10010 is granted; the place picked in the search screen returns under
     * request code 200.
     */
    @AfterPermissionGranted(10010)
    fun choseCity() {
        val intent = Intent()
        intent.setClass(this, SearchLocationActivity::class.java)
        startActivityForResult(intent, 200)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every child screen signals success with result code 400; any other result, such as back,
        // leaves the form unchanged.
        if (resultCode != 400) return // 400是传递数据成功

        // 300 选择封面图
        // 400 选择分类
        // 500 推广
        when (requestCode) {
            200 -> {
                // A result with no data clears the location, just like the clear button.
                data?.run {
                    val poiInfo = getParcelableExtra<PoiInfo>("bean")
                    updateLocation(info = poiInfo)
                } ?: run {
                    updateLocation()
                }
            }
            300 -> {
                // Cover time in ms from the picker; without the extra it falls back to 0, the
                // first frame.
                videoTime = data?.getLongExtra("posi", 0) ?: 0
                loadCoverFrame()
            }
            400 -> {
                // A missing "class" extra sets selectedClass to null but leaves the category label
                // unchanged.
                val bean = data?.getParcelableExtra<ClassesBean>("class")
                selectedClass = bean
                bean?.run {
                    showClasssIv.hide()
                    clearClassifyIv.show()
                    classTv.text = name
                }
            }
            // A setting picked from the promote row comes back to be sent with this screen's
            // publish. Otherwise the promote screen has already published, so this screen hands
            // 800 back to its caller and closes.
            500 -> {
                val bean = data?.getParcelableExtra<Promote>("bean")
                if (bean != null) {
                    promote = bean
                    showpromoteIv.hide()
                    clearpromoteIv.show()
                    promoteTv.text = bean.number
                } else {
                    // 推广成功
                    setResult(800)
                    finish()
                }
            }
        }
    }

    /**
     * Sets the address shown in the form, which is sent as "address". A place from the nearby list
     * gets the city in front: city "A" and place "B" give "A· B". A search result shows only its
     * name, and it wins if both are passed.
     */
    fun updateLocation(poi: Poi? = null, info: PoiInfo? = null) {
        if (poi == null && info == null) {
            clearLocationIv.visibility = View.GONE
            showArrowIV.show()
            locationTv.setText("")
            return
        }
        // poi 来自附近位置列表，info 来自搜索页返回的地址
        if (poi != null) {
            locationName = if (city != null) {
                "$city· ${poi.name}"
            } else {
                poi.name
            }
        }
        if (info != null) {
            locationName = info.name
        }
        locationTv.setText(locationName)
        clearLocationIv.show()
        showArrowIV.hide()
    }

    /**
     * Stops any running location fix, marks the screen destroyed so upload cancellation signals
     * report true, cancels pending frame work and releases the media file before the base
     * teardown.
     */
    override fun onDestroy() {
        locationTask?.apply {
            stop()
            locationTask = null
        }
        destroyed = true
        scope.cancel()
        mMediaFile.release()
        super.onDestroy()
    }
}
