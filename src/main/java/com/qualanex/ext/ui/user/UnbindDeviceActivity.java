/*
 * Runs a device-unbinding form: the user enters a phone number, requests an SMS code, enters a
 * password and submits. A CountdownPresenter is created in initView and detached in onDestroy. It
 * calls back through the UserInfoView methods to drive the send-code button's text, clickability
 * and selected state. Submitting checks the three fields in order, posts them as one request, and
 * finishes the activity once a result arrives, showing a toast only for code 0.
 */
package com.qualanex.ext.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.account.UserInfoView;
import com.qualanex.ext.presenter.CountdownPresenter;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class UnbindDeviceActivity extends BaseActivity implements UserInfoView {
    @BindView(R.id.input_phone_cet)
    ClearEditText inputPhoneCet;
    @BindView(R.id.input_sms_code)
    ClearEditText inputCode;
    @BindView(R.id.send_sms_code)
    TextView sendCode;
    @BindView(R.id.input_password_cet)
    ClearEditText inputPsdCet;
    @BindView(R.id.psd_show_iv)
    ImageView psdShowIv;
    @BindView(R.id.unbind_device_tv)
    TextView unbindTv;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;

    private boolean passwordVisible;
    private CountdownPresenter presenter;

    @Override
    protected int getLayoutId() {
        // Turns on the immersive status bar as a side effect of returning the layout id.
        setImmersiveStatusBar(true);
        return R.layout.unbind_device_activity;
    }

    @Override
    protected void initView() {
        // Views must be bound before anything below uses them; the generated binding class fills
        // the @BindView fields and wires the four click handlers.
        ButterKnife.bind(this);
        setTopTitle("\u89e3\u7ed1\u8bbe\u5907");
        presenter = new CountdownPresenter();
        presenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the view reference the presenter received through setView in initView.
        presenter.detachView();
    }

    @Override
    public void onInfoLoaded(Long i) {
        sendCode.setText("\u91cd\u65b0\u83b7\u53d6(" + i + ")");
    }

    @Override
    public void onInfoFailure() {
        sendCode.requestFocus();
        sendCode.setClickable(false);
        sendCode.setSelected(true);
        sendCode.setText("\u91cd\u65b0\u83b7\u53d6" + "(" + 60 + ")");
    }

    @Override
    public void onUpdateSuccess() {
        sendCode.setSelected(false);
        sendCode.setClickable(true);
        sendCode.setText("\u91cd\u65b0\u83b7\u53d6");
    }

    @OnClick({R.id.cancel_tv, R.id.psd_show_iv, R.id.send_sms_code, R.id.unbind_device_tv})
    public void onViewClicked(View view) {
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.send_sms_code:
                // The trimmed phone number is not checked here, so an empty one is passed as is,
                // together with the fixed request type "5".
                String phone = inputPhoneCet.getText().toString().trim();
                presenter.requestByType(phone,"5");
                break;
            case R.id.psd_show_iv:
                togglePasswordVisibility();
                break;
            case R.id.unbind_device_tv:
                submitUnbind();
                break;
        }
    }

    /**
     * Checks the phone, then the SMS code, then whether the password is present, then its length.
     * It stops at the first failure with a toast, and sends the request only when all four checks
     * pass.
     */
    private void submitUnbind() {
        String s = inputPhoneCet.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showText("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
            return;
        }
        String code = inputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801");
            return;
        }
        String psd = inputPsdCet.getText().toString().trim();
        if (TextUtils.isEmpty(psd)) {
            showToast("\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // Length is counted after trimming, so 6 to 20 characters inclusive pass; for example, 5
        // or 21 characters are rejected.
        if (psd.length()<6||psd.length()>20) {
            showToast("\u8bf7\u8f93\u51656-20\u4f4d\u5bc6\u7801");
            return;
        }

        // Builds the body from the fixed "Account" and "1005" arguments plus the three inputs
        // under the keys account, captcha and password.
        RequestBody requestBody = new RequestBean("Account", "1005")
                .put("account", s)
                .put("captcha", code)
                .put("password", psd)
                .getRequestBody();
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so a late
        // result is not delivered; codeCheckTransformer is applied to each result before the
        // observer sees it.
        ApiClient.getMainService()
                .unbindDevice(requestBody)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.codeCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean resultBean) {
                        // finish runs for every delivered result, so a non-zero code also closes
                        // the screen, just without the success toast.
                        if (resultBean.getCode() == 0) {
                            showToast("\u89e3\u7ed1\u6210\u529f");
                        }
                        finish();
                    }
                });

    }

    private void togglePasswordVisibility() {
        // The flag starts false, so the first tap reveals the password.
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            inputPsdCet.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            // 隐藏密码
            inputPsdCet.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method resets the cursor, so it is moved back to the end of
        // any existing text.
        String pwdStr = inputPsdCet.getText().toString();
        if (!TextUtils.isEmpty(pwdStr)) {
            inputPsdCet.setSelection(pwdStr.length());
        }
        // The eye icon follows the flag: open when the password is visible, closed when it is
        // hidden.
        psdShowIv.setImageResource(passwordVisible ? R.drawable.user_psd_see_open : R.drawable.user_psd_see_close);
    }

    @Override
    public void onLogoutSuccess() {/*不处理*/}
}
