/*
 * Posts an Account/1000 body with the seven given values to ApiClient's register call. Unlike
 * login, it uses codeCheckTransformer, so a code-0 result without data still reaches onResult. In
 * that case the view receives null from getData.
 */
package com.qualanex.ext.presenter;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import okhttp3.RequestBody;

/**
 * 注册：手机号、短信验证码、密码、邀请码、设备 id；结果交给 RegisterView
 */
public class RegisterPresenter extends com.qualanex.ext.account.RegisterPresenter {

    public void register(String phone, String code, String password, String parentno, String sign, String key, String imgCode) {
        RequestBody body = new RequestBean("Account", "1000")
                .put("account", phone)
                .put("captcha", code)
                .put("password", password)
                .put("parentno", parentno)
                .put("sign", sign)
                .put("key", key)
                .put("imgCode", imgCode)
                .getRequestBody();
        ApiClient.getMainService().register(body)
                .compose(ApiClient.codeCheckTransformer())
                .compose(view.<BaseResultBean<RegisterBean>>bindLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<RegisterBean>>(view) {
                    @Override
                    public void onResult(BaseResultBean<RegisterBean> result) {
                        if (view != null) {
                            view.onRegisterSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then onRegisterFailure. This happens for a
                        // non-zero code as well as for any transport error.
                        super.onError(e);
                        if (view != null) {
                            view.onRegisterFailure();
                        }
                    }
                });
    }
}
