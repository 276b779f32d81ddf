/*
 * Drives the sign-up screen. The user enters a phone number, an SMS code, a password, an optional
 * invite code and a locally drawn image code, then submits through RegisterPresenter. The image
 * code is checked on the device against ImageCodeManager before any request is sent, and the
 * agreement checkbox must be ticked. A separate CountdownPresenter sends the SMS code request,
 * while onInfoLoaded, onInfoFailure and onUpdateSuccess set the send button's label and
 * clickability. On success the activity returns result code 400 with the RegisterBean and closes.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.hyphenate.util.DeviceUuidFactory;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.account.RegisterView;
import com.qualanex.ext.account.UserInfoView;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.presenter.CountdownPresenter;
import com.qualanex.ext.presenter.RegisterPresenter;
import com.qualanex.ext.ui.common.WebViewActivity;
import com.qualanex.ext.utils.ImageCodeManager;
import com.qualanex.ext.utils.VideoRepository;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, UserInfoView {

    @BindView(R.id.input_phone_cet)
    ClearEditText registerPhone;
    @BindView(R.id.input_sms_code)
    ClearEditText registerCertificateCode;
    @BindView(R.id.send_sms_code)
    TextView registerCode;
    @BindView(R.id.input_password_cet)
    ClearEditText pswInput;
    @BindView(R.id.psd_see_iv)
    ImageView psdShowIv;
    /**
     * Tracks whether the password is shown as plain text; it is flipped only by
     * togglePasswordVisibility.
     */
    private boolean passwordVisible;
    @BindView(R.id.invite_code_cet)
    ClearEditText inviteCodeCet;
    @BindView(R.id.agreement_checkBox)
    CheckBox agreementCheckBox;
    @BindView(R.id.agreement_tv)
    TextView agreementTv;
    @BindView(R.id.register_tv)
    TextView registerBtn;
    @BindView(R.id.login_tv)
    TextView registerLogin;
    /**
     * Set to this activity in initView; used to open the agreement page and to make the config
     * request.
     */
    private Context context;
    /**
     * Created in initView and cancelled in onDestroy; the activity registers itself as its view.
     */
    private CountdownPresenter smsPresenter;
    private DeviceUuidFactory deviceUuidFactory;
    /**
     * Filled asynchronously by loadRegisterAgreement; it stays null until the config request
     * succeeds, and the agreement link refuses to open while it is empty.
     */
    private String agreementContent;
    @BindView(R.id.code_verification_cet)
    ClearEditText codeVerificationCet;
    @BindView(R.id.code_verification_iv)
    ImageView codeVerificationIv;
    /**
     * Assigned in refreshCaptcha during initView; both the register and image clicks use it, so it
     * must be set before those clicks arrive.
     */
    private ImageCodeManager imageCodeManager;


    /**
     * Requests the app config and keeps only the "registers" entry, as text, for the agreement
     * page. Errors are turned into a readable message by ExceptionHandle and shown as a toast,
     * leaving agreementContent unset.
     */
    private void loadRegisterAgreement() {
        VideoRepository.getInstance().loadConfig(context, new VideoRepository.ResultCallback<BaseResultBean>() {
            @Override
            public void onError(Throwable ex) {
                String message = ExceptionHandle.handleException(ex).message;
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResultBean result) {
                // The response data is read as a Gson map, so values are looked up by key name and
                // are whatever Gson parsed for them.
                LinkedTreeMap contractMap = (LinkedTreeMap) result.getData();
                Object registers = contractMap.get("registers");
                Object aboutus = contractMap.get("aboutus");
                Object upgrade = contractMap.get("upgrade");
                Object recharge = contractMap.get("recharge");
                agreementContent = registers.toString();
            }
        });
    }

    /**
     * Draws a fresh image code and shows it; on register, the text typed into codeVerificationCet
     * is compared with imageCodeManager.getCode().
     */
    private void refreshCaptcha() {
        imageCodeManager = ImageCodeManager.getInstance();
        Bitmap cap = imageCodeManager.createBitmap();
        codeVerificationIv.setImageBitmap(cap);
    }

    @Override
    public void onInfoLoaded(Long time) {
        // Shows the value passed in on the send button, e.g. 42 makes the label read the retry
        // text followed by (42).
        registerCode.setText("重新获取(" + time + ")");
    }

    @Override
    public void onUpdateSuccess() {
        // Re-enables the send button: unselected, clickable, with the retry label and no number.
        registerCode.setSelected(false);
        registerCode.setClickable(true);
        registerCode.setText("重新获取");
    }

    @Override
    public void onInfoFailure() {
        // Disables the send button and marks it selected, with 60 shown in the label until
        // onInfoLoaded or onUpdateSuccess replaces it.
        registerCode.requestFocus();
        registerCode.setClickable(false);
        registerCode.setSelected(true);
        registerCode.setText("重新获取" + "(60)");
    }


    /**
     * 提交注册
     */
    private void submitRegister() {
        // Every input is trimmed; the invite code is sent even when empty. onViewClicked runs its
        // checks before calling this, so the image code has already matched.
        String username = registerPhone.getText().toString().trim();
        String code = registerCertificateCode.getText().toString().trim();
        String password = pswInput.getText().toString().trim();
        String parentno = inviteCodeCet.getText().toString().trim();
        // The device id comes from the DeviceUuidFactory created in initView.
        String device = deviceUuidFactory.getDeviceUuid().toString();
        String imageCode = codeVerificationCet.getText().toString().trim();
        presenter.register(username, code, password, parentno, device, "KEY", imageCode);
    }

    /**
     * 切换密码可视状态
     */
    private void togglePasswordVisibility() {
        //        状态取反
        passwordVisible = !passwordVisible;
        // The flag was flipped above, so true here shows plain text and false masks it. The icon
        // below follows the same flag.
        if (passwordVisible) {
            pswInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pswInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so the caret is put back at the
        // end of any existing text.
        String seq = pswInput.getText().toString();
        if (!TextUtils.isEmpty(seq)) {
            pswInput.setSelection(seq.length());
        }
        psdShowIv.setImageResource(passwordVisible ? R.mipmap.eys_see : R.mipmap.eye_close);
    }


    @Override
    public void onRegisterSuccess(RegisterBean bean) {
        showToast("注册成功");
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        // The caller receives result code 400 with the RegisterBean under the "bean" extra; finish
        // then closes the screen.
        setResult(400, intent);
        finish();
    }

    @Override
    public void onRegisterFailure() {

    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_register_activity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initView having run, since smsPresenter is only assigned there.
        smsPresenter.cancel();
    }

    /**
     * A single handler serves all six clickable views, dispatched by id. Any branch that fails a
     * check shows a toast and returns without doing anything else.
     */
    @OnClick({R.id.agreement_tv, R.id.register_tv, R.id.login_tv, R.id.psd_see_iv, R.id.send_sms_code, R.id.code_verification_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.agreement_tv:
                // The agreement opens only after loadRegisterAgreement has stored content; before
                // that, or after a failed request, only a toast appears.
                if (TextUtils.isEmpty(agreementContent)) {
                    showToast("未获得用户协议");
                    return;
                }
                WebViewActivity.start(context, "用户协议", agreementContent, 1000);
                break;
            case R.id.register_tv:
                // Checks run in order: image code present, image code exactly equal to the drawn
                // one (case-sensitive String.equals), then agreement ticked. Only when all pass is
                // submitRegister called, so a wrong image code never produces a request.
                String imageCode = codeVerificationCet.getText().toString().trim();
                if (TextUtils.isEmpty(imageCode)) {
                    showToast("请输入图形验证码");
                    return;
                }
                if (!imageCodeManager.getCode().equals(imageCode)) {
                    showToast("输入图形验证码错误");
                    return;
                }
                if (agreementCheckBox.isChecked())
                    submitRegister();
                else
                    showToast("请仔细阅读并同意用户协议");
                break;
            case R.id.login_tv:
                finish();
                break;
            case R.id.psd_see_iv:
                togglePasswordVisibility();
                break;
            case R.id.code_verification_iv:
                // Tapping the image draws a new one through the same manager instance.
                codeVerificationIv.setImageBitmap(imageCodeManager.createBitmap());
                break;

            case R.id.send_sms_code:
                String userPhone = registerPhone.getText().toString().trim();
                // Only an empty phone number is rejected here.
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("请输入手机号");
                    return;
                }
                smsPresenter.requestByType(userPhone, "0");
                break;
        }
    }

    @Override
    protected void initView() {
        // Binding must come first because every later step touches bound views.
        ButterKnife.bind(this);
        context = this;
        smsPresenter = new CountdownPresenter();
        // The activity passes itself as the view, so the presenter's callbacks land on this
        // activity.
        smsPresenter.setView(this);
        deviceUuidFactory = new DeviceUuidFactory(this);
        // The image code is drawn before the agreement request starts, so imageCodeManager is set
        // before any click can reach the register branch.
        refreshCaptcha();
        loadRegisterAgreement();
    }
}
