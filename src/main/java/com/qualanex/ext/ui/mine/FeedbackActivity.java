/*
 * Collects a feedback form (name, phone, ID number, one of four problem categories, a description
 * and up to four images), uploads the chosen images to Qiniu storage one at a time, then posts the
 * form with the uploaded keys to the feedback service. The title bar's right button calls
 * checkAndSubmit, which validates the form and starts uploadImages at index 0. Each upload's
 * completion callback calls uploadImages with the next index, and once the index passes the end of
 * imagePaths the loading dialog is dismissed and postFeedback sends the request. Image paths
 * arrive through onActivityResult after hasPermission opens the gallery, and the layout's remove
 * callback deletes from the same list. onDestroy sets uploadCancelled, which cancels the pending
 * upload and ends the chain.
 */
package com.qualanex.ext.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.picture.PictureHelper;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.Md5Utils;
import com.qualanex.toolslibrary.utils.StorageUtils;
import com.qualanex.toolslibrary.widget.UploadImageLayout;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.RequestBody;

import org.json.JSONArray;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.input_name_et)
    EditText inputNameEt;
    @BindView(R.id.input_phone_et)
    EditText inputPhoneEt;
    @BindView(R.id.input_id_number_et)
    EditText inputIDNumberEt;
    @BindView(R.id.problem1_fl)
    FrameLayout problem1Fl;
    @BindView(R.id.problem1_tv)
    TextView problem1Tv;
    @BindView(R.id.problem1_iv)
    ImageView problem1Iv;
    @BindView(R.id.problem2_fl)
    FrameLayout problem2Fl;
    @BindView(R.id.problem2_tv)
    TextView problem2Tv;
    @BindView(R.id.problem2_iv)
    ImageView problem2Iv;
    @BindView(R.id.problem3_fl)
    FrameLayout problem3Fl;
    @BindView(R.id.problem3_tv)
    TextView problem3Tv;
    @BindView(R.id.problem3_iv)
    ImageView problem3Iv;
    @BindView(R.id.problem4_fl)
    FrameLayout problem4Fl;
    @BindView(R.id.problem4_tv)
    TextView problem4Tv;
    @BindView(R.id.problem4_iv)
    ImageView problem4Iv;
    @BindView(R.id.description_et)
    EditText descriptionEt;
    @BindView(R.id.uploadImageLayout)
    UploadImageLayout uploadImageLayout;
    private Context context;
    /**
     * Filled from trimmed input by checkAndSubmit and read later by postFeedback, after the
     * asynchronous uploads finish; problemType is set only by selectProblem.
     */
    private String name, phone, idNumber, problemType, description;
    /**
     * The three arrays are indexed 0..3 in the order of the problem1..problem4 views and are
     * filled by initView, so selectProblem can loop over them by index.
     */
    private FrameLayout[] problemFrames = new FrameLayout[4];
    private TextView[] problemTexts = new TextView[4];
    private ImageView[] problemIcons = new ImageView[4];
    //七牛云图片上传
    private UploadManager uploadManager;
    private LoadingDialog loadingDialog;
    /**
     * Caps the total selection and the layout's limit; the gallery is opened with one less (3) per
     * session, and onActivityResult enforces the total of 4.
     */
    private int maxImages = 4;//最大上传图片数量

    /**
     * Local paths of the selected images, in display order; positions match the deletePosition
     * passed to onImageRemoved.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Storage keys of uploads that succeeded, in upload order.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Checks run in a fixed order, and the first that fails shows a toast and returns without
     * uploading. The description must be at least 2 characters after trimming (for example "a" is
     * rejected), and at least one image is required. The upload manager is created lazily here
     * because onDestroy sets it to null.
     */
    private void checkAndSubmit() {
        name = inputNameEt.getText().toString().trim();
        phone = inputPhoneEt.getText().toString().trim();
        idNumber = inputIDNumberEt.getText().toString().trim();
        description = descriptionEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            showToast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(problemType)) {
            showToast("请选择问题类型");
            return;
        }
        if (TextUtils.isEmpty(description)) {
            showToast("请输入反馈内容");
            return;
        }
        if (description.length() < 2) {
            showToast("请输入至少2个字符");
            return;
        }
        if (imagePaths.size() == 0) {
            showToast("请选择上传图片");
            return;
        }
        if (uploadManager == null) {
            uploadManager = ApiClient.newUploadManager();
        }
        // Cleared so keys from an earlier submit attempt are not sent again.
        uploadedUrls.clear();
        uploadImages(0);
    }

    /**
     * 七牛云上传图片
     */
    private void uploadImages(int index) {
        // A new dialog is shown only if none is showing, so the calls for index 1, 2, ... reuse
        // the first one. It cannot be cancelled, so the user cannot interact while the chain runs.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(context, "正在上传...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        if (index < imagePaths.size()) {

            String path = imagePaths.get(index);
            File file = new File(path);
            // A missing path or a non-file path is skipped by moving straight to the next index,
            // so it adds no key.
            if (!file.exists() || !file.isFile()) {
                uploadImages(index + 1);
                return;
            }
            // The extension keeps its dot: "IMG_1.jpg" gives ".jpg", and a name without a dot
            // gives "". The key is "upload/" plus the MD5 of a random UUID joined with the current
            // millis, so each upload gets a fresh key.
            int dotIndex = file.getName().lastIndexOf(".");
            String extension = dotIndex >= 0 ? file.getName().substring(dotIndex) : "";
            String uuid = UUID.randomUUID().toString() + System.currentTimeMillis();
            String fileKey = "upload/" + Md5Utils.md5(uuid) + extension;


            // The uploader polls this signal, which reports the flag that onDestroy sets.
            UpCancellationSignal c = new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return uploadCancelled;
                }
            };
            UploadOptions opt = new UploadOptions(null, null, false, null, c);
            // The next index is requested whether the upload succeeded or failed. Only successful
            // keys are recorded, and failed uploads are not retried.
            uploadManager.put(file, fileKey, AppPrefs.getQiniuToken(), (_key, info, res) -> {
                // the activity is gone, so stop uploading the rest
                if (uploadCancelled) {
                    return;
                }
                if (info.isOK()) {
                    uploadedUrls.add(_key);
                }
                uploadImages(index + 1);
            }, opt);
        } else {
            // All indices have been handled.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The key list may be empty if every file was missing or every upload failed; it is
            // still posted.
            JSONArray jsonArray = new JSONArray();
            for (String a : uploadedUrls) jsonArray.put(a);
            postFeedback(jsonArray);
        }
    }

    /**
     * Runs once permission request code 10001 is granted, the same code that onAddImage passes to
     * requestPermission.
     */
    @AfterPermissionGranted(10001)
    private void hasPermission() {
        StorageUtils.ensureDirectory(App.getInstance().getContext());
        PictureHelper helper = getPictureHelper();
        helper.setCropEnabled(false);
        helper.setCountable(true);
        helper.setCompressEnabled(true);
        // 4 - 1 = 3 images per gallery session.
        helper.setMaxSelectable(maxImages- 1);
        helper.setShowLoading(false);
        helper.openGallery();
    }

    @Override
    protected void initView() {
        problemFrames[0] = problem1Fl;
        problemFrames[1] = problem2Fl;
        problemFrames[2] = problem3Fl;
        problemFrames[3] = problem4Fl;
        problemTexts[0] = problem1Tv;
        problemTexts[1] = problem2Tv;
        problemTexts[2] = problem3Tv;
        problemTexts[3] = problem4Tv;
        problemIcons[0] = problem1Iv;
        problemIcons[1] = problem2Iv;
        problemIcons[2] = problem3Iv;
        problemIcons[3] = problem4Iv;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PictureHelper helper = getPictureHelper();
        // The picker's result is handed to PictureHelper, which reports the chosen paths through
        // the callback.
        helper.onActivityResult(requestCode, resultCode, data, new PictureHelper.ResultCallback() {
            @Override
            public void onResult(List<String> datas) {
                // Picked paths are added to any already selected, up to maxImages in total, and the
                // layout is refreshed with them.
                if (datas != null && !datas.isEmpty()) {
                    for (String d : datas) {
                        // Example: with 2 images already chosen and 3 picked, only the first 2 are
                        // added, for a total of 4.
                        if (imagePaths.size() < maxImages) imagePaths.add(d);
                    }
                    uploadImageLayout.setImageList(imagePaths);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Set only in onDestroy and never reset. It is read by the upload cancellation signal and by
     * the completion callback.
     */
    private boolean uploadCancelled;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the in-flight upload through the signal, and stops any callback that still arrives
        // from starting the next upload or posting the form.
        uploadCancelled = true;
        uploadManager = null;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * Maps each of the four frames to category index 0..3.
     */
    @OnClick({R.id.problem1_fl, R.id.problem2_fl, R.id.problem3_fl, R.id.problem4_fl})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.problem1_fl:
                selectProblem(0);
                break;
            case R.id.problem2_fl:
                selectProblem(1);
                break;
            case R.id.problem3_fl:
                selectProblem(2);
                break;
            case R.id.problem4_fl:
                selectProblem(3);
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    /**
     * Set from the parentPosition passed to each listener callback; the single layout here is
     * given parent position 0.
     */
    private int clickedPosition;//记录点击的是哪行图片上传

    private UploadImageLayout.Listener imageListener;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        context = this;
        // The right-hand title button labelled "提交" triggers validation and submission.
        setTitleBar("意见反馈", "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSubmit();
            }
        });
        if (rightTitleView != null) {
            rightTitleView.setTextColor(getResources().getColor(R.color.orange));
        }
        initTitleBar();

        imageListener = new UploadImageLayout.Listener() {
            @Override
            public void onImageRemoved(int parentPosition, int deletePosition) {
                // Removes by position from the same list object that was handed to the layout.
                clickedPosition = parentPosition;
                imagePaths.remove(deletePosition);
            }

            @Override
            public void onAddImage(int parentPosition, int canMaxNumber) {
                clickedPosition = parentPosition;
                // Requests camera and storage access under code 10001; once granted, hasPermission
                // opens the gallery.
                requestPermission(10001, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        };
        // The layout receives imagePaths itself, and onActivityResult refreshes it with the same
        // list after adding to it.
        uploadImageLayout.setImageList(imagePaths);
        uploadImageLayout.setLimitSize(maxImages);
        uploadImageLayout.setParentPosition(0);
        uploadImageLayout.setUploadManager(imageListener);
    }

    /**
     * Resets all four categories to the unselected look, then highlights the chosen one. Exactly
     * one is selected afterwards, and its displayed label, trimmed, becomes problemType and is
     * sent as "title".
     */
    private void selectProblem(int index) {
        for (int i = 0; i < 4; i++) {
            problemFrames[i].setBackground(getResources().getDrawable(R.drawable.feed_back_bg));
            problemTexts[i].setTextColor(Color.parseColor("#9B9B9B"));
            problemIcons[i].setVisibility(View.INVISIBLE);
        }
        problemType = problemTexts[index].getText().toString().trim();
        problemFrames[index].setBackground(getResources().getDrawable(R.drawable.selected_feed_back_bg));
        problemTexts[index].setTextColor(Color.parseColor("#FFFFFF"));
        problemIcons[index].setVisibility(View.VISIBLE);
    }

    /**
     * 提交意见反馈
     *
     * @param picArr
     */
    private void postFeedback(JSONArray picArr) {
        // Fields are sent under the keys name, mobile, idcard, title, content and imageList, with
        // imageList holding the uploaded keys.
        RequestBody body = new RequestBean("Content", "5001")
                .put("name", name)
                .put("mobile", phone)
                .put("idcard", idNumber)
                .put("title", problemType)
                .put("content", description)
                .put("imageList", picArr)

                .getRequestBody();

        // The subscription is disposed when the activity is destroyed. Only a result code of 0
        // shows the server message and closes the screen.
        ApiClient.getMainService().submitFeedback(body)
                .compose(ApiClient.codeCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        if (baseResultBean.getCode() == 0) {
                            showToast(baseResultBean.getMessage());
                            finish();
                        }
                    }
                });
    }
}
