/*
 * Screen where a user applies to become a video author. It loads the fee and description text,
 * lets the user pick a video through MediaSelectActivity, uploads that video with the upload SDK
 * and keeps the returned key in videoUrl, then submits the introduction together with that key.
 * Submitting is blocked until a non-empty introduction has been entered and an upload has
 * succeeded. The upload dialog, the cancellation flag and the upload manager are shared between
 * onActivityResult, the upload callback and onDestroy.
 */
package com.qualanex.ext.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BeAuthorApplyBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.ext.utils.StatusBarUtils;
import com.qualanex.ext.video.record.MediaSelectActivity;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

import org.json.JSONObject;

public class BeVideoAuthorActivity extends BaseActivity {
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.add_video_iv)
    ImageView addVideoIv;
    @BindView(R.id.cost_tv)
    TextView costTv;
    @BindView(R.id.tips_tv)
    TextView tipsTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Set only by a successful upload callback; submit refuses to run while it is empty.
     */
    private String videoUrl;
    private UploadManager uploadManager;
    /**
     * Read by the upload's cancellation signal, and set to true in onDestroy so an upload still in
     * progress stops.
     */
    private boolean uploadCancelled;//是否取消上传
    private LoadingDialog progressDialog;
    private Context context;

    private void loadAuthorInfo() {
        RequestBean bean = new RequestBean("Video", "1065");
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks never touch views after that point.
        ApiClient.getService().getAuthorApplyInfo(bean.getRequestBody())
                .compose(ApiClient.dataTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<BeAuthorApplyBean>>() {
                    @Override
                    public void onResult(BaseResultBean<BeAuthorApplyBean> data) {
                        // A response without data leaves the fee and description views unchanged.
                        if (data.getData() != null) {
                            costTv.setText(data.getData().getCost() + "个大饼");
                            tipsTv.setText(data.getData().getDesc());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    private void uploadVideo(String selectVideoPath) {
        // A new non-cancellable dialog is created only when none is showing, so a second pick
        // during an upload reuses the visible dialog.
        if (null == progressDialog || !progressDialog.isShowing()) {
            progressDialog = null;
            progressDialog = new LoadingDialog(context, "正在上传视频...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        File selectFile = new File(selectVideoPath);
        // If the path is not an existing regular file, nothing is uploaded and the dialog opened
        // above stays up.
        if (selectFile.exists() && selectFile.isFile()) {
            // The extension keeps its dot, e.g. "clip.mp4" gives ".mp4", so the key becomes
            // "video/<userId>/<millis>.mp4".
            String extension = selectFile.getName().substring(selectFile.getName().lastIndexOf("."));
            String videoKey = "video/" + AppPrefs.getUserId() + "/" + System.currentTimeMillis() + extension;

            // The only option set is the cancellation signal, which polls uploadCancelled.
            UploadOptions options = new UploadOptions(null, null, false, null, new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return uploadCancelled;
                }
            });

            uploadManager.put(selectFile, videoKey, AppPrefs.getQiniuToken(), new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    // Only a successful upload stores the key; the dialog closes in every case.
                    if (info.isOK()) {
                        videoUrl = key;
                        LogUtils.log(true, "AppTag", "视频已上传七牛：" + videoUrl);
                    } else if (!info.isCancelled()) {
                        showToast("视频上传失败");
                    }
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }, options);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 matches the request code used when MediaSelectActivity is started in initView.
        if (resultCode == 400 && requestCode == 101) {
            String selectVideoPath = data.getStringExtra("video_path");
            LogUtils.log(true, "AppTag", "PhotoDialogActivity 选择的视频路径：" + selectVideoPath);
            // The upload manager is created lazily on the first picked video and reused for later
            // picks until onDestroy drops it.
            if (uploadManager == null) {
                uploadManager = ApiClient.newUploadManager();
            }

            if (!TextUtils.isEmpty(selectVideoPath)) {
                // The preview is set before uploading; if no frame can be read, extractVideoFrame
                // returns null.
                addVideoIv.setImageBitmap(extractVideoFrame(selectVideoPath));
                uploadVideo(selectVideoPath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag makes the cancellation signal report true, so a running put stops
        // instead of finishing after the screen is gone.
        uploadCancelled = true;
        uploadManager = null;
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        setTopTitle("成为作者");
        context = this;
        StatusBarUtils.setStatusBar(this, R.color.special_dark_color, R.id.top_view, false);
        if (null != topLayout) {
            topLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (null != topLeftIv) {
            topLeftIv.setImageResource(R.drawable.top_back_white);
        }
        // Opens the media picker for a result; the extra tells the picker which flow started it.
        addVideoIv.setOnClickListener(v -> {
            Intent intent = new Intent(context, MediaSelectActivity.class);
            intent.putExtra("be_author_apply", "be_author_apply");
            startActivityForResult(intent, 101);
        });
        loadAuthorInfo();

        // Validation order: the introduction is checked first, then the uploaded key; either
        // failure shows a toast and sends nothing.
        submitTv.setOnClickListener(v -> {
            String intro = contentEt.getText().toString();
            if (TextUtils.isEmpty(intro)) {
                showToast("请输入自我介绍");
                return;
            }
            if (TextUtils.isEmpty(videoUrl)) {
                showToast("请上传一个视频");
                return;
            }
            submitApplication(intro);
        });
    }


    /**
     * 提交申请
     *
     * @param introduction 自我介绍
     */
    private void submitApplication(String introduction) {
        // Sends the introduction as "desc" and the uploaded key as "url".
        RequestBean bean = new RequestBean("Video", "1060")
                .put("desc", introduction)
                .put("url", videoUrl);
        ApiClient.getService().applyAuthor(bean.getRequestBody())
                .compose(ApiClient.resultTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean data) {
                        // On success the locally stored author state is updated and the screen
                        // closes.
                        showToast("申请已提交");
                        AppPrefs.setAuthorState("2");
                        finish();

                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    /**
     * 截取视频第一帧图片
     *
     * @param videoPath 视频路径
     * @return 视频第一帧图片
     */
    public static Bitmap extractVideoFrame(String videoPath) {
        // Returns null when setDataSource rejects the path with IllegalArgumentException, because
        // bitmap keeps its initial value.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // With no time argument, the retriever picks the frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            // release runs in every case; the catch handles the checked IOException that release
            // can declare.
            try {
                retriever.release();
            } catch (java.io.IOException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.be_video_author_activity;
    }
}
