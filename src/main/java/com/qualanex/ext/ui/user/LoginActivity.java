/*
 * Login entry screen that binds views and uses LoginPresenterImpl as its presenter. It implements
 * LoginView, but both login callbacks have empty bodies. Its two buttons open LoginInputActivity
 * or RegisterActivity for a result with request code 102, and onActivityResult only calls the base
 * class.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.LoginBean;
import com.qualanex.ext.account.LoginPresenter;
import com.qualanex.ext.account.LoginView;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    private Context context;


    @Override
    protected int getLayoutId() {
        return R.layout.user_login_home;
    }

    @Override
    protected void initAll() {
        ButterKnife.bind(this);
        context = this;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new com.qualanex.ext.presenter.LoginPresenterImpl();
    }

    /**
     * Both targets use code 102, so the request code alone cannot tell onActivityResult which
     * screen returned.
     */
    @OnClick({R.id.login_tv, R.id.register_tv})
    public void onViewClicked(View view) {
        Intent mIntent = new Intent();
        switch (view.getId()) {
            // 登录
            case R.id.login_tv:
                mIntent.setClass(this, LoginInputActivity.class);
                startActivityForResult(mIntent, 102);
                break;

            // 注册
            case R.id.register_tv:
                mIntent.setClass(this, RegisterActivity.class);
                startActivityForResult(mIntent, 102);
        }
    }


    @Override
    public void onLoginSuccess(LoginBean logineBean) {

    }

    @Override
    public void onLoginFailure() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
