/*
 * Builds an Account/1001 body and sends it through ApiClient's login call. dataCheckTransformer
 * turns a non-zero code or missing data into an error, so onResult only ever sees a result that
 * has data.
 */
package com.qualanex.ext.presenter;

import com.qualanex.ext.account.LoginPresenter;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.LoginBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

/**
 * 手机号 + 密码登录；sign 是设备 id。结果交给 LoginView
 */
public class LoginPresenterImpl extends LoginPresenter {

    @Override
    public void login(String phone, String pwd, String sign) {
        RequestBody body = new RequestBean("Account", "1001")
                .put("account", phone)
                .put("password", pwd)
                .put("sign", sign)
                .getRequestBody();
        ApiClient.getMainService().login(body)
                .compose(ApiClient.dataCheckTransformer())
                .compose(view.<BaseResultBean<LoginBean>>bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<LoginBean>>() {
                    @Override
                    public void onResult(BaseResultBean<LoginBean> result) {
                        // view is checked again because the page can detach before the response
                        // arrives.
                        if (view != null) {
                            view.onLoginSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs the shared error handling first. Then the view gets
                        // onLoginFailure for every error: a server code, missing data or a network
                        // failure.
                        super.onError(e);
                        if (view != null) {
                            view.onLoginFailure();
                        }
                    }
                });
    }
}
