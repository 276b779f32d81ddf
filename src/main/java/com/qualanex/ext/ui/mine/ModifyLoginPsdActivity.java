/*
 * Lets the signed-in user change the login password. initView shows the stored phone. submitData
 * checks that the old, new and confirm fields are each non-empty after trimming.
 * requestChangePassword then posts all three, with that phone as the account. The call is tied to
 * the activity lifecycle, and the screen closes only when the reply's code is 0; errors appear as
 * a toast.
 */
package com.qualanex.ext.ui.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.RequestBody;

public class ModifyLoginPsdActivity extends BaseActivity {

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.old_psd_et)
    EditText oldPsdEt;
    @BindView(R.id.new_psd_et)
    EditText newPsdEt;
    @BindView(R.id.confirm_new_psd_et)
    EditText confirmNewPsdEt;

    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.modify_login_psd_activity;
    }

    @Override
    protected void initView() {
        // ButterKnife.bind fills the @BindView fields through the matching _ViewBinding class, so
        // no view may be touched before this line.
        ButterKnife.bind(this);
        setTopTitle("\u4fee\u6539\u767b\u5f55\u5bc6\u7801");
        initTopBack();

        context = this;
        //get user phone
        phoneTv.setText(AppPrefs.getPhone());
    }


    /**
     * The View parameter is unused; the signature fits an Android click handler. Checks run in
     * field order and stop at the first blank field, each with its own toast. Whitespace-only
     * input counts as blank, and the trimmed text is what gets sent.
     */
    public void submitData(View view){
        String oldPsd = oldPsdEt.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsd)){
            showToast("\u8bf7\u8f93\u5165\u65e7\u5bc6\u7801");
            return;
        }
        String newPsd = newPsdEt.getText().toString().trim();
        if (TextUtils.isEmpty(newPsd)){
            showToast("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
            return;
        }
        String confirmPsd = confirmNewPsdEt.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPsd)){
            showToast("\u8bf7\u518d\u6b21\u8f93\u5165\u65b0\u5bc6\u7801");
            return;
        }
        //request to modify password
        requestChangePassword(oldPsd,newPsd,confirmPsd);
    }

    /**
     *   修改密码
     * @param oldPwd 旧密码
     * @param pwd    新密码
     * @param rePwd  再次输入密码
     */
    private void requestChangePassword(String oldPwd, String pwd, String rePwd){
        // The passwords go out as entered, with the two new values under separate keys and no
        // comparison made here.
        RequestBody body = new RequestBean("User", "2001").put("account", AppPrefs.getPhone())
                .put("oldPassword", oldPwd).put("password", pwd).put("repassword", rePwd).getRequestBody();

        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so the
        // callbacks do not run against a finished screen.
        ApiClient.getMainService().changePassword(body).compose(ApiClient.codeCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
            @Override
            public void onResult(BaseResultBean bean) {
                // Only code 0 shows the server message and closes the screen; any other code that
                // reaches here leaves the form open with no toast.
                if (bean.getCode() == 0) {
                    showToast(bean.getMessage());
                    finish();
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
