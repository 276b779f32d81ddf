/*
 * Adds two long-press actions to a chat picture preview: saving the picture, or reading a QR code
 * from it. A long press resolves the picture to a local file and shows an options dialog whose
 * listener runs the chosen action. Decoded QR text starting with the group prefix leads to a
 * membership check, then a confirmation dialog, then the join request, and finally opens the group
 * chat. Text carrying a videoId query parameter loads that video's details and opens the video
 * detail screen. Each request runs on the io scheduler, is delivered on the main thread and is
 * bound to this activity's lifecycle.
 */
package com.qualanex.ext.chat

import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.google.gson.internal.LinkedTreeMap
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.FormatException
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.qsystem.xingdongvideo.R
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.bean.HomeVideoBean
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.VideoDetailBean
import com.qualanex.ext.kt.bindLifecycle
import com.qualanex.ext.ui.home.VideoListDetailActivity
import com.qualanex.ext.utils.ChatHelper
import com.qualanex.ext.utils.UrlUtils
import com.qualanex.toolslibrary.qrcode.zxing.decode.BitmapLuminanceSource
import com.qualanex.toolslibrary.net.BaseObserver
import com.qualanex.toolslibrary.net.basbean.BaseResultBean
import com.qualanex.toolslibrary.utils.ToastUtils
import com.qualanex.toolslibrary.widget.ConfirmDialog2
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.rong.imageloader.core.ImageLoader
import io.rong.imkit.activity.PicturePagerActivity
import io.rong.imkit.utilities.KitStorageUtils
import io.rong.imkit.utilities.OptionsPopupDialog
import io.rong.imkit.utilities.PermissionCheckUtil
import java.io.File
import java.util.Hashtable

class ChatImagePreviewActivity : PicturePagerActivity() {
    /**
     * Returns true without a dialog when there is no original picture, and false when no local
     * file can be found for it. Otherwise it shows the options dialog and returns true.
     */
    override fun onPictureLongClick(view: View?, thumUri: Uri?, originalUri: Uri?): Boolean {
        var imageFile: File? = null
        if (originalUri == null) {
            return true
        }
        // Remote pictures are read from the image loader's disk cache, keyed by the full URI
        // string, which gives null if the picture was never cached. Other URIs are treated as a
        // file path.
        imageFile = if (originalUri.scheme.startsWith("http") || originalUri.scheme.startsWith("https")) {
            ImageLoader.getInstance().diskCache[originalUri.toString()]
        } else {
            File(originalUri.path)
        }

        if (imageFile == null || !imageFile.exists()) {
            return false
        }

        // The order of the labels fixes the indexes passed to PreviewOptionsListener: 0 saves the
        // picture and 1 reads the QR code.
        OptionsPopupDialog.newInstance(this, arrayOf(getString(R.string.rc_save_picture), "识别二维码"))
                .setOptionsPopupDialogListener(PreviewOptionsListener(imageFile, this, originalUri))
                .show()
        return true
    }


    /**
     * Asks the server whether the user may join the group read from the QR code.
     * JoinGroupCheckObserver either asks for confirmation or shows the server's reason.
     */
    private fun checkGroupJoin(groupid: String) {
        ApiClient.getMainService()
                .communityGroup(RequestBean("CommunityGroup", "3020")
                        .put("groupId", groupid).getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(GroupInfoTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .bindLifecycle(this)
                .subscribe(JoinGroupCheckObserver(this, groupid))
    }

    /**
     * Holds the activity and group id so that the confirmation dialog can call joinGroup for the
     * same group.
     */
    class JoinGroupCheckObserver(private val activity: ChatImagePreviewActivity, private val groupId: String) : BaseObserver<BaseResultBean<*>>() {
        override fun onResult(bean: BaseResultBean<*>) {
            if (bean.code == 0) {
                // Untyped data arrives as a Gson LinkedTreeMap, so fields are read by key. Only
                // the text "true", ignoring case, counts as permission to join; a missing key
                // reads as the text "null" and so goes to the message branch.
                val map = bean.data as LinkedTreeMap<String, Any>
                val canJoin = map["isJoin"].toString().toBoolean()
                val message = map["message"].toString()
                if (canJoin) {
                    JoinConfirmDialog(this, activity, "加入该群?").show()
                } else {
                    ToastUtils.showText(message)
                }
            }
        }

        override fun onError(t: Throwable) {
            ToastUtils.showText("加群失败")
        }

        /**
         * Confirming is the only path that reaches joinGroup. The join request starts before the
         * base dialog's own confirm handling.
         */
        class JoinConfirmDialog(private val observer: JoinGroupCheckObserver, context: Context, s: String) : ConfirmDialog2(context, s) {
            override fun onConfirm() {
                observer.activity.joinGroup(observer.groupId)
                super.onConfirm()
            }
        }
    }

    /**
     * Passes each response through ApiClient.checkResult, so that function decides whether the
     * chain goes on to onResult or fails to onError.
     */
    object GroupInfoTransformer : ObservableTransformer<BaseResultBean<Any>, BaseResultBean<Any>> {
        override fun apply(upstream: Observable<BaseResultBean<Any>>): Observable<BaseResultBean<Any>> {
            return upstream.flatMap(GroupInfoUnwrapper)
        }
    }

    object GroupInfoUnwrapper : Function<BaseResultBean<Any>, ObservableSource<BaseResultBean<Any>>> {
        @Throws(Exception::class)
        override fun apply(bean: BaseResultBean<Any>): ObservableSource<BaseResultBean<Any>> {
            return ApiClient.checkResult(bean, false)
        }
    }

    /**
     * Fetches one video by id and opens the detail screen with a list holding at most that one
     * video, starting at index 0. The uid comes from the same QR text.
     */
    private fun openVideoDetail(videoId: String, uid: String) {
        ApiClient.getMainService()
                .video(RequestBean("Video", "1005")
                        .put("id", videoId).getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(VideoDetailTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .bindLifecycle(this)
                .subscribe(object : BaseObserver<BaseResultBean<VideoDetailBean>>() {
                    override fun onResult(bean: BaseResultBean<VideoDetailBean>) {
                        if (bean.code == 0) {
                            val data = bean.data
                            val datas = ArrayList<HomeVideoBean>()
                            // If the response has no video info, the list stays empty and the
                            // detail screen is still started.
                            if (data != null && data.info != null) {
                                datas.add(data.info!!)
                            }
                            // read as a value, Companion is the Java class's static field, not its nested type
                            val detail: VideoListDetailActivity.Companion = VideoListDetailActivity.Companion
                            detail.start(this@ChatImagePreviewActivity,
                                    datas, 0, false, RequestBean(), "", uid, 3)
                        }
                    }
                })

    }

    /**
     * Same checkResult pass as GroupInfoTransformer, typed for video detail responses.
     */
    object VideoDetailTransformer : ObservableTransformer<BaseResultBean<VideoDetailBean>, BaseResultBean<VideoDetailBean>> {
        override fun apply(upstream: Observable<BaseResultBean<VideoDetailBean>>): Observable<BaseResultBean<VideoDetailBean>> {
            return upstream.flatMap(VideoDetailUnwrapper)
        }
    }

    object VideoDetailUnwrapper : Function<BaseResultBean<VideoDetailBean>, ObservableSource<BaseResultBean<VideoDetailBean>>> {
        @Throws(Exception::class)
        override fun apply(bean: BaseResultBean<VideoDetailBean>): ObservableSource<BaseResultBean<VideoDetailBean>> {
            return ApiClient.checkResult(bean, false)
        }
    }


    /**
     * Receives the file resolved in onPictureLongClick, so both actions work on a local copy even
     * when the picture came from a URL.
     */
    class PreviewOptionsListener(private val imageFile: File, private val activity: ChatImagePreviewActivity, resultUri: Uri) : OptionsPopupDialog.OnOptionsItemClickedListener {
        // 0: save the picture, 1: scan it for a QR code
        override fun onOptionsItemClicked(which: Int) {
            if (which == 0) {

                val VideoPermissioner = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

                // If the permission utility reports that the storage permissions are not granted,
                // this tap saves nothing.
                if (!PermissionCheckUtil.requestPermissions(activity, VideoPermissioner)) {
                    return
                }
                // The file is checked again because it may have been removed while the dialog was
                // open.
                if (imageFile.exists()) {

                    val fileName = "rong_" + System.currentTimeMillis()
                    KitStorageUtils.saveMediaToPublicDir(activity, imageFile, "image")
                    Toast.makeText(activity, activity.getString(R.string.rc_save_picture_at), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, activity.getString(R.string.rc_src_file_not_found), Toast.LENGTH_SHORT).show()
                }

            } else if (which == 1) {
                val path = imageFile.absolutePath
                // Decoding runs synchronously inside the click callback. A null result means
                // decodeQrCode has already shown its own toast.
                val result = activity.decodeQrCode(path)




                if (result != null) {
                    val content = result.text
                    if (!TextUtils.isEmpty(content)) {
                        if (content.startsWith("groupId:")) {
                            // Takes everything after the eight-character prefix, so "groupId:42"
                            // gives "42". A bare prefix gives an empty id, and no request is made.
                            val groupid = content.substring(8, content.length)
                            val groupid2 = content.replaceFirst("groupId:".toRegex(), "")
                            if (!TextUtils.isEmpty(groupid)) {
                                activity.checkGroupJoin(groupid)
                            }
                        } else if (content.contains("videoId=")) {
                            val videoId: String = UrlUtils.getQueryParam(content, "videoId")
                            val uid: String = UrlUtils.getQueryParam(content, "uid")
                            if (!TextUtils.isEmpty(videoId)) {
                                // An id that contains inviteCode does not open a video.
                                if (!videoId.contains("inviteCode")) {
                                    activity.openVideoDetail(videoId, uid)
                                }
                            }
                        }
                    } else {
                        ToastUtils.showText("请识别包含正确二维码的图片")
                    }
                }
            }
        }


    }

    /**
     * Decodes the image at a reduced size, then runs a QR reader over it. It returns null after a
     * toast whenever no code can be read.
     */
    private fun decodeQrCode(path: String): Result? {
        if (TextUtils.isEmpty(path)) {
            return null
        }

        val hints = Hashtable<DecodeHintType, Any>()
        // Tells the reader to interpret the code's bytes as UTF-8 text.
        hints[DecodeHintType.CHARACTER_SET] = "utf-8"
        val options = BitmapFactory.Options()
        // The first pass reads only the image dimensions and allocates no pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val metrics = resources.displayMetrics
        var sampleSize = 1
        // Doubles the sample size while a further halving would still cover the screen in both
        // directions. Example: a 4320x7680 image on a 1080x1920 screen goes 1 to 2 to 4 and stops
        // at 8, since 540 is below 1080, so it decodes at 1080x1920.
        while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels
                && options.outHeight / (sampleSize * 2) >= metrics.heightPixels) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        val image = BitmapFactory.decodeFile(path, options)
        if (image == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_LONG).show()
            return null
        }
        val source = BitmapLuminanceSource(image)
        // The hybrid binarizer converts the bitmap's luminance into the black-and-white matrix
        // that QRCodeReader needs.
        val bitmapBinary = BinaryBitmap(HybridBinarizer(source))

        val reader = QRCodeReader()
        val result: Result
        try {
            result = reader.decode(bitmapBinary, hints)
            return result
        } catch (ex: NotFoundException) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_LONG).show()
            ex.printStackTrace()
        } catch (ex: ChecksumException) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_LONG).show()
            ex.printStackTrace()
        } catch (ex: FormatException) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_LONG).show()
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Sends the join request for a group the user has already confirmed. On success it shows the
     * server's message, or a default text when that is empty, and then opens the group chat with
     * an empty title.
     */
    private fun joinGroup(groupId: String) {
        ApiClient.getMainService()
                .communityGroup(RequestBean("CommunityGroup", "1600")
                        .put("id", groupId).getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(JoinGroupTransformer)
                .observeOn(AndroidSchedulers.mainThread())
                .bindLifecycle(this)
                .subscribe(object : BaseObserver<BaseResultBean<out Any>>() {
                    override fun onResult(baseResultBean: BaseResultBean<out Any>) {
                        if (baseResultBean.code == 0) {
                            ToastUtils.showText(if (TextUtils.isEmpty(baseResultBean.message)) "加群成功" else baseResultBean.message)
                            ChatHelper.startGroupChat(this@ChatImagePreviewActivity, groupId, "")

                        }
                    }

                    override fun onError(t: Throwable) {
                        // The base observer's error handling runs before the join-failure toast.
                        super.onError(t)
                        ToastUtils.showText("加群失败")
                    }
                })

    }


    /**
     * Same checkResult pass as GroupInfoTransformer, used for the join request.
     */
    object JoinGroupTransformer : ObservableTransformer<BaseResultBean<Any>, BaseResultBean<Any>> {
        override fun apply(upstream: Observable<BaseResultBean<Any>>): Observable<BaseResultBean<Any>> {
            return upstream.flatMap(JoinGroupUnwrapper)
        }
    }

    object JoinGroupUnwrapper : Function<BaseResultBean<Any>, ObservableSource<BaseResultBean<Any>>> {
        @Throws(Exception::class)
        override fun apply(bean: BaseResultBean<Any>): ObservableSource<BaseResultBean<Any>> {
            return ApiClient.checkResult(bean, false)
        }
    }

}
