/*
 * Shows an account settings screen whose two rows each open another activity: one for changing the
 * login password and one for unbinding the device.
 */
package com.qualanex.ext.ui.mine;

import android.content.Intent;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.ui.user.UnbindDeviceActivity;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 账号管理：修改登录密码、解绑设备
 */
public class AccountManageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.account_manage_activity;
    }

    @Override
    protected void initView() {
        setTopTitle("账号管理");
        // Both rows start explicit Intents with no extras, and this activity is not finished, so
        // Back returns here.
        findViewById(R.id.modify_login_psd_tv).setOnClickListener(v ->
                startActivity(new Intent(this, ModifyLoginPsdActivity.class)));
        findViewById(R.id.unbind_device_row_tv).setOnClickListener(v ->
                startActivity(new Intent(this, UnbindDeviceActivity.class)));
    }
}
