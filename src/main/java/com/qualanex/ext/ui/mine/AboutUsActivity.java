/*
 * Shows the about-us screen from the about_us_activity layout, with the title set and the version
 * row reading "版本 " followed by AppVersion.getVersionName().
 */
package com.qualanex.ext.ui.mine;

import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.utils.AppVersion;

/**
 * 关于我们：应用名和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.about_us_activity;
    }

    @Override
    protected void initView() {
        setTopTitle("关于我们");
        ((TextView) findViewById(R.id.about_version_tv)).setText("版本 " + AppVersion.getVersionName());
    }
}
