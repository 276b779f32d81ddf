/*
 * Resets an account password using an SMS code. A CountdownPresenter sends the code request and
 * reports back through the UserInfoView callbacks, which lock the send button, show the remaining
 * seconds and unlock it again. Submitting checks the inputs in a fixed order and stops at the
 * first failure with one toast. It then posts the account, code and both passwords to the Account
 * service and closes the screen once a result arrives. Eye icons switch each password field
 * between masked and plain text.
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
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.presenter.CountdownPresenter;
import com.qualanex.ext.account.UserInfoView;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.PhoneUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.ClearEditText;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

/**
 * 找回密码
 */
public class ForgetPasswordActivity extends BaseActivity implements UserInfoView {

    @BindView(R.id.send_sms_code)
    TextView sendCode;
    @BindView(R.id.input_phone_on_register)
    ClearEditText phoneNumber;
    @BindView(R.id.input_sms_code)
    ClearEditText phoneCode;
    @BindView(R.id.input_password_new)
    ClearEditText passwordFirst;
    @BindView(R.id.input_password_register_confirm)
    ClearEditText confirmPassword;
    @BindView(R.id.teacher_psd_see_iv1)
    ImageView seePswFirst;
    @BindView(R.id.teacher_psd_see_iv2)
    ImageView seePswSecond;
    @BindView(R.id.confirm_modify_password)
    TextView confirmPsw;
    /**
     * Both start false, so the first tap on an eye shows that field's text plain.
     */
    private boolean passwordFirstVisible = false;
    private boolean confirmPasswordVisible = false;
    /**
     * Created in initAll; onDestroy expects it to exist.
     */
    private CountdownPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.forget_password_layout;
    }

    private void submitReset() {
        // Checks run top to bottom, and the first failure returns after one toast, so later fields
        // are not validated.
        String phoneNum = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showText("请输入手机号");
            return;
        }
        if (!PhoneUtils.isMobile(phoneNum)){
            showToast("手机号格式不正确");
            return;
        }
        String code = phoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }
        String passwordFirstString = passwordFirst.getText().toString().trim();
        if (TextUtils.isEmpty(passwordFirstString)) {
            showToast("密码不能为空");
            return;
        }
        String confirmPasswordString = confirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPasswordString)) {
            showToast("确认密码不能为空");
            return;
        }
        // Length is measured after trimming, so "  abc12 " counts as 5 and is rejected; 6 to 20
        // characters pass.
        if (passwordFirstString.length()<6 ||passwordFirstString.length()>20){
            showToast("请输入6-20位密码");
            return;
        }
        // Both values are compared after trimming, so entries that differ only in outer spaces
        // count as equal.
        if (!passwordFirstString.equals(confirmPasswordString)) {
            showToast("两次密码不一致");
            return;
        }
        RequestBean requestBean = new RequestBean("Account", "1004");
        RequestBody body = requestBean
                .put("account", phoneNum)
                .put("captcha", code)
                .put("password", passwordFirstString)
                .put("repassword", confirmPasswordString)
                .getRequestBody();
        // The response goes through codeCheckTransformer and is cancelled on destroy.
        ApiClient.getMainService()
                .resetPassword(body)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.codeCheckTransformer())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (bean.getCode() == 0){
                            showToast("重置成功");
                        }
                        // The screen closes on any delivered result; the success toast appears
                        // only for code 0.
                        finish();
                    }
                });
    }

    /**
     * When the flag is true the text is plain and shows the eys_see icon. When false the field is
     * masked. The caret is moved to the end after the transformation changes.
     */
    private void toggleFirstPasswordVisibility() {
        passwordFirstVisible = !passwordFirstVisible;
        if (passwordFirstVisible) {
            passwordFirst.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordFirst.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String password = passwordFirst.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            passwordFirst.setSelection(password.length());
        }
        seePswFirst.setImageResource(passwordFirstVisible? R.mipmap.eys_see : R.mipmap.eye_close);
    }

    /**
     * Same rule as the first field: true shows the text plain, false masks it.
     */
    private void toggleSecondPasswordVisibility() {
        confirmPasswordVisible = !confirmPasswordVisible;
        if (confirmPasswordVisible) {
            confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String password = confirmPassword.getText().toString();
        if (!TextUtils.isEmpty(password)) {
            confirmPassword.setSelection(password.length());
        }
        seePswSecond.setImageResource(confirmPasswordVisible? R.mipmap.eys_see : R.mipmap.eye_close);
    }

    @Override
    public void onInfoLoaded(Long time) {
        // Shows the countdown value; for example, 42 becomes "重新获取(42)".
        sendCode.setText("重新获取(" + time + ")");
    }

    @Override
    public void onLogoutSuccess() {

    }

    @Override
    public void onUpdateSuccess() {
        // Ends the lock: the button becomes clickable again and drops its selected look.
        sendCode.setSelected(false);
        sendCode.setClickable(true);
        sendCode.setText("重新获取");
    }

    @Override
    public void onInfoFailure() {
        // Locks the send button and shows 60 as the starting countdown label.
        sendCode.requestFocus();
        sendCode.setClickable(false);
        sendCode.setSelected(true);
        sendCode.setText("重新获取(60)");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; the presenter must have been created by initAll.
        presenter.detachView();
    }

    @OnClick({R.id.send_sms_code, R.id.teacher_psd_see_iv1, R.id.teacher_psd_see_iv2, R.id.confirm_modify_password})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.teacher_psd_see_iv1:
                toggleFirstPasswordVisibility();
                break;
            case R.id.teacher_psd_see_iv2:
                toggleSecondPasswordVisibility();
                break;
            case R.id.send_sms_code:
                // Only emptiness is checked before sending; the trimmed number is passed to the
                // presenter with type "1".
                String phoneNo = phoneNumber.getText().toString().trim();
                if (!TextUtils.isEmpty(phoneNo)) {
                    presenter.requestByType(phoneNo, "1");
                } else {
                    showToast("请输入手机号");
                    return;
                }
                break;
            case R.id.confirm_modify_password:
                submitReset();
                break;
        }
    }

    @Override
    protected void initAll() {
        // Binding comes first because the prefill and the click handlers use the bound views.
        ButterKnife.bind(this);
        setTopTitle("找回密码");
        presenter = new CountdownPresenter();
        // The presenter gets this activity as its view, so its callbacks drive the send button.
        presenter.setView(this);
        String phone = AppPrefs.getPhone();
        // A phone saved in preferences prefills the field; an empty one leaves it blank.
        if (!TextUtils.isEmpty(phone)){
            phoneNumber.setText(phone);
        }
    }
}
