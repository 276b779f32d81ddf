package com.qualanex.ext.ui.release

import android.view.View
import com.qualanex.ext.api.ApiClient
import com.qualanex.ext.api.ResultObserver
import com.qualanex.ext.bean.RequestBean
import com.qualanex.ext.bean.UploadToken
import com.qualanex.ext.kt.BaseResultTransformer
import com.qualanex.ext.kt.bindLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.release_layout.*

/**
 * The publish button: an edited video sends its fields (Video/1004); a new one fetches an upload
 * token once (Utils/2000), then uploads the file and the cover, and submits once both are in.
 */
class PublishClickListener(private val activity: ReleaseActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.editTv.text.toString().isEmpty()) {
            activity.showToast("请输入视频描述")
            return
        }
        if (activity.videoId.isNotEmpty()) {
            activity.publishEdit()
            return
        }
        if (activity.uploadToken != null) {
            activity.startUploads()
            return
        }
        ApiClient.getService().request(RequestBean("Utils", "2000").requestBody)
            .subscribeOn(Schedulers.io())
            .compose(BaseResultTransformer.instance)
            .observeOn(AndroidSchedulers.mainThread())
            .bindLifecycle(activity)
            .subscribe(object : ResultObserver<UploadToken>(activity, LoadingMode.DIALOG_LOADING, ErrorMode.TOAST_ERROR) {
                override fun onSuccess(data: UploadToken) {
                    activity.uploadToken = data.uploadToken
                    activity.startUploads()
                }

                // The upload dialog that startUploads shows stays up.
                override fun onComplete() {
                }
            })
    }
}
