/*
 * Shows the identity authentication screen with three clickable rows. Only the second row does
 * anything, showing a toast; clicks on the first and third fall through their switch cases.
 * initData styles the title area with a status-bar margin and a white back icon.
 */
package com.qualanex.ext.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.StatusBarUtils;

public class IdentityAuthActivity extends BaseActivity {

    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is in place before any of the base class's
        // creation code runs.
        isTitleHidden=false;
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.identity_auth1_ll, R.id.identity_auth2_ll, R.id.identity_auth3_ll})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.identity_auth1_ll:
                break;
            case R.id.identity_auth2_ll:
                showToast("功能开发中");
                break;
            case R.id.identity_auth3_ll:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.identity_auth_activity;
    }

    @Override
    protected void initData() {
        // titleLayout and backImageView are checked for null before use, and the margin places the
        // title below the status bar.
        initStatusBar();
        context = this;
        ButterKnife.bind(this);
        setTitle("身份认证");
        if (titleLayout != null) {
            StatusBarUtils.addStatusBarMargin(titleLayout);
        }
        if (backImageView != null) {
            backImageView.setImageResource(R.drawable.top_back_white);
        }
    }
}
