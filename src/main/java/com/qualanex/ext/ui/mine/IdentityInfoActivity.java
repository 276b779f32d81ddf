/*
 * Shows the signed-in user's profile and lets the user change the avatar, nickname, signature,
 * wechat id and gender. initView binds the views and fetches the profile, and showUserInfo copies
 * it into them. Each row tap either opens an editor screen for a result or, for gender, shows an
 * inline picker. An edited value that comes back is shown at once and sent in an update request
 * with only that field filled. A picked avatar is queued in photoPaths and uploaded by a chain of
 * uploadPhoto calls, each completion starting the next index, and then the last successful storage
 * key is sent as the avatar; onDestroy sets uploadCancelled to stop the chain.
 */
package com.qualanex.ext.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.ui.common.PhotoDialogActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.widget.MyLinearLayout;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * View fields are filled by ButterKnife.bind in initView and must not be touched before it.
 */
public class IdentityInfoActivity extends BaseActivity {
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.gender_tv)
    TextView genderTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    /**
     * Set in initView and used for the intents and the loading dialog.
     */
    private Context activityContext;
    /**
     * Set to 1 after a successful nickname change (code 0) or avatar update.
     */
    private int profileUpdated;
    @BindView(R.id.select_gender_ll)
    MyLinearLayout genderLl;
    @BindView(R.id.male_ll)
    LinearLayout maleLl;
    @BindView(R.id.female_ll)
    LinearLayout femaleLl;
    @BindView(R.id.user_id_tv)
    TextView userIdTv;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.wx_id_tv)
    TextView wxIdTv;

    @Override
    protected int getLayoutId() {
        return R.layout.identity_info_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 400 is handled, so any other result, such as an editor closed without
        // saving, leaves the screen unchanged.
        if (resultCode == 400) {
            if (data == null)
                return;

            // 1001 matches the request code that the avatar row uses to launch
            // PhotoDialogActivity.
            if (requestCode == 1001) {//上传头像
                String photoPath = data.getStringExtra("photo_path");
                // The upload manager is created on the first avatar pick and reused by later picks
                // until onDestroy clears it.
                if (uploadManager == null)
                    uploadManager = ApiClient.newUploadManager();

                // The path is queued before the empty check, and photoPaths only grows. Each pass
                // therefore starts at index 0 and walks every path picked on this screen, and
                // avatarUrl ends as the key of the last index that uploads.
                photoPaths.add(photoPath);

                LogUtils.log(true, "sampleco", "上传七牛：" + avatarUrl);

                if (!TextUtils.isEmpty(photoPath)) {
                    // The local file is previewed at once, before the upload has finished.
                    ImageLoader2.load(avatarIv, photoPath);
                    // Cleared so that avatarUrl holds only keys uploaded in this pass.
                    avatarUrl = null;
                    uploadPhoto(0);
                }
            }

            // Each editor result changes one field: the request gets the new value in its slot and
            // empty strings in the others. An empty result is ignored.
            if (requestCode == 101) {//更新昵称
                String nickname = data.getStringExtra("nickname");

                if(!TextUtils.isEmpty(nickname)){
                    nicknameTv.setText(nickname);
                    updateUserInfo(nickname, "", "", "");
                }
            } else if (requestCode == 102) {//更新签名
                String signature = data.getStringExtra("signature");

                if(!TextUtils.isEmpty(signature)){
                    signatureTv.setText(signature);
                    updateUserInfo("", "", signature, "");
                }
            } else if (requestCode == 103) {//设置微信号
                String wechat_id = data.getStringExtra("wechat_id");

                if(!TextUtils.isEmpty(wechat_id)){
                    wxIdTv.setText(wechat_id);
                    updateUserInfo("", "", "", wechat_id);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        uploadCancelled = true;
        EventBus.getDefault().unregister(this);
        uploadManager = null;
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected void initView() {
        // Binding must run before loadUserInfo, whose callback writes into the bound views.
        ButterKnife.bind(this);
        activityContext = this;
        setTopTitle("身份信息");
        initTitleBar();
        loadUserInfo();
    }

    /**
     * 0 means nothing chosen, 1 male and 2 female. Taps on the two gender rows set it and the
     * confirm button reads it. It is never reset, so reopening the picker keeps the last choice.
     */
    private int selectedGender = 0;

    @OnClick({R.id.info1_ll, R.id.info2_ll, R.id.info3_ll, R.id.info4_ll, R.id.info5_ll,
            R.id.info6_ll, R.id.male_ll, R.id.female_ll, R.id.confirm_gender_tv, R.id.info7_ll, R.id.info8_ll, R.id.info9_ll})
    public void onViewClicked(View view) {
        // toClass stays null, and no screen opens, for the gender cases and for info2, info3,
        // info8 and info9, which have no case below.
        int requestCode = 0;
        Class toClass = null;
        Intent i = new Intent();

        switch (view.getId()) {
            case R.id.info1_ll://更改头像
                toClass = PhotoDialogActivity.class;
                requestCode = 1001;
                break;
            case R.id.info4_ll://设置昵称
                toClass = SetMyInfoActivity.class;
                requestCode = 101;
                // SetMyInfoActivity serves both the nickname and the wechat id rows, which differ
                // only in these extras.
                i.putExtra("title", "设置昵称");
                i.putExtra("request_code", 101);
                break;
            case R.id.info5_ll://设置签名
                toClass = SetSignatureActivity.class;
                requestCode = 102;
                break;
            case R.id.info7_ll://添加微信号
                toClass = SetMyInfoActivity.class;
                requestCode = 103;
                i.putExtra("title", "添加微信号");
                i.putExtra("request_code", 103);
                break;
            case R.id.info6_ll://设置性别
                // The picker is shown in place; it is hidden again only after a confirmed choice.
                if (genderLl.getVisibility() != View.VISIBLE) {
                    genderLl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.confirm_gender_tv://确认性别
                // Confirming with nothing picked shows a toast and leaves the picker open.
                if (selectedGender == 0) {
                    showToast("请选择性别");
                } else {
                    // Sent as the selection: "1" male, "2" female, as the profile reads it back.
                    if (selectedGender == 1) {
                        genderTv.setText("男");
                        updateUserInfo("", "1", "", "");
                    } else if (selectedGender == 2) {
                        genderTv.setText("女");
                        updateUserInfo("", "2", "", "");
                    }

                    if (genderLl.getVisibility() == View.VISIBLE) {
                        genderLl.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.male_ll:
                selectedGender = 1;
                // The two checkbox images are swapped so that only the tapped row shows as
                // selected.
                maleIv.setImageResource(R.drawable.checkbox_select);
                femaleIv.setImageResource(R.drawable.select_gender_not);
                break;
            case R.id.female_ll:
                selectedGender = 2;
                maleIv.setImageResource(R.drawable.select_gender_not);
                femaleIv.setImageResource(R.drawable.checkbox_select);
                break;
        }

        // Every case that sets toClass also sets a nonzero request code, so each editor's result
        // returns to onActivityResult.
        if (toClass != null) {
            i.setClass(activityContext, toClass);
            if (requestCode != 0)
                startActivityForResult(i, requestCode);
            else
                startActivity(i);
        }
    }

    /**
     * bindUntilEvent(DESTROY) drops the response if the screen is destroyed first. A result with
     * null data leaves the views unchanged, and a failure becomes a toast with ExceptionHandle's
     * message.
     */
    private void loadUserInfo() {
        RequestBean body = new RequestBean("User", "1000");
        RequestBody requestBody = body.getRequestBody();
        ApiClient.getMainService().getUserInfo(requestBody)
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> userInfoBean) {
                        if (userInfoBean.getData() != null) {
                            UserInfoBean userInfo = userInfoBean.getData();
                            showUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    /**
     * Copies each profile field into its view, and the avatar falls back to the default drawable
     * while loading. A level of 5, for example, shows as "LV5".
     */
    private void showUserInfo(UserInfoBean userInfo) {
        ImageLoader2.loadWithPlaceholder(avatarIv, userInfo.getAvatar(), R.drawable.user_avatar_default);

        String userId = userInfo.getId();
        userIdTv.setText(userId);

        String username = userInfo.getUsername();
        String nickname = userInfo.getNickname();
        usernameTv.setText(username);
        nicknameTv.setText(nickname);

        String desc = userInfo.getDesc();
        signatureTv.setText(desc);

        int gender = userInfo.getGender();
        // 0 maps to "未知" and 1 to "男"; every other value, including 2, maps to "女".
        genderTv.setText(gender == 0 ? "未知" : gender == 1 ? "男" : "女");

        String wechat = userInfo.getWechat();
        wxIdTv.setText(wechat);

        int level = userInfo.getLevel();
        levelTv.setText("LV" + level);

        boolean isAuthorized = userInfo.getIsAuthorized();
        authStateTv.setText(isAuthorized ? "已实名" : "未实名");

    }

    /**
     * All four keys are always sent, and callers fill one and pass "" for the rest. For example, a
     * signature edit of "hi" sends nickname "", gender "", desc "hi" and wechat "".
     */
    private void updateUserInfo(String nickName, String gender, String desc, String wechat) {
        RequestBean body = new RequestBean("User", "1001")
                .put("nickname", nickName)
                .put("gender", gender)
                .put("desc", desc)
                .put("wechat", wechat);
        RequestBody requestBody = body.getRequestBody();
        ApiClient.getMainService().updateUserInfo(requestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.codeCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseBean) {
                        // The event is posted for every delivered result, before the code check.
                        // The toast and profileUpdated happen only when the code is 0.
                        EventManager.post("update_user_info");
                        if (baseBean.getCode() == 0) {
                            if(!TextUtils.isEmpty(nickName)){
                                profileUpdated = 1;
                            }
                            showToast(baseBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    /**
     * Created in onActivityResult and set to null in onDestroy.
     */
    private UploadManager uploadManager;
    /**
     * One non-cancelable dialog covers a whole upload pass, from the first index to the last.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set true in onDestroy; both the cancellation signal and the completion handler read it.
     */
    private boolean uploadCancelled;

    // Uploads the queued photos one by one, then saves the last uploaded key as avatar
    private void uploadPhoto(final int index) {
        // Recursive calls reuse the dialog while it is showing, so a pass opens it only once.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = null;
            loadingDialog = new LoadingDialog(activityContext, "正在上传头像...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        if (index < photoPaths.size()) {
            String photoPath = photoPaths.get(index);
            File photoFile = new File(photoPath);
            // A missing path, or one that is not a regular file, is skipped by moving on to the
            // next index at once.
            if (!photoFile.exists() || !photoFile.isFile()) {
                uploadPhoto(index + 1);
                return;
            }

            String photoName = photoFile.getName();
            // The suffix keeps the dot, so "IMG_1.jpg" gives ".jpg". With user id 42 and time
            // 123456 the key becomes "image/42/123456.jpg", and the millisecond part keeps the
            // keys of repeated uploads distinct.
            String suffix = photoName.substring(photoName.lastIndexOf("."));
            String photoKey = "image/" + AppPrefs.getUserId() + "/" + System.currentTimeMillis() + suffix;
            // The upload manager polls this signal, so setting uploadCancelled aborts an upload
            // already in flight.
            UpCancellationSignal cancellationSignal = new UpCancellationSignal() {
                @Override
                public boolean isCancelled() {
                    return uploadCancelled;
                }
            };
            UpProgressHandler progressHandler = null;
            UpCompletionHandler completionHandler = new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    // After onDestroy the chain ends here: no view is touched and no next upload
                    // starts.
                    if (uploadCancelled)
                        return;
                    // Only a successful upload replaces avatarUrl. A failure keeps the previous
                    // key, and the chain moves on anyway.
                    if (info.isOK()) {
                        avatarUrl = key;
                        LogUtils.log(true, "sampleco", "上传七牛：" + avatarUrl);
                        if (!TextUtils.isEmpty(avatarUrl)) {
                        }
                    }
                    // The next index starts only from this completion, so uploads run one at a
                    // time in pick order.
                    uploadPhoto(index + 1);
                }
            };

            // Only the cancellation signal is supplied; the progress handler is null, so no
            // progress is reported.
            UploadOptions uploadOptions = new UploadOptions(null, null, false, progressHandler, cancellationSignal);
            // The token from AppPrefs is sent to authorize storing the file under photoKey.
            uploadManager.put(photoFile, photoKey, AppPrefs.getQiniuToken(), completionHandler, uploadOptions);
        } else {
            // All indexes are done: the dialog closes and the last successful key is sent. If no
            // upload in this batch succeeded, avatarUrl is null and nothing is sent.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            LogUtils.log(true, "sampleco", "上传七牛：结束" + avatarUrl);
            if (!TextUtils.isEmpty(avatarUrl)) {
                updateAvatar(avatarUrl);
            } else {
                showToast("头像上传失败");
            }
        }
    }

    /**
     * Avatar paths, in the order they were picked; uploadPhoto reads them by index.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Storage key of the latest successful upload in the current pass, or null when none has
     * succeeded.
     */
    private String avatarUrl;
    @BindView(R.id.female_check_iv)
    ImageView femaleIv;
    @BindView(R.id.male_check_iv)
    ImageView maleIv;
    @BindView(R.id.level_tv)
    TextView levelTv;
    @BindView(R.id.auth_state_tv)
    TextView authStateTv;

    /**
     * Sends only the avatar key. Unlike updateUserInfo, it posts update_user_info only when the
     * code is 0.
     */
    private void updateAvatar(String url) {
        RequestBean requestBean = new RequestBean("User", "1001")
                .put("avatar", url);
        RequestBody requestBody = requestBean.getRequestBody();
        ApiClient.getMainService().updateUserInfo(requestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.codeCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean baseResultBean) {
                        if (baseResultBean.getCode() == 0) {
                            EventManager.post("update_user_info");
                            profileUpdated = 1;
                            showToast(baseResultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }
}
