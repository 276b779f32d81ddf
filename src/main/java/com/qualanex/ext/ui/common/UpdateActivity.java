package com.qualanex.ext.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.UpdateInfo;

/**
 * 版本更新提示：显示 "apkUpdate" 里的版本和说明，立即更新交给系统下载安装包。
 * 强制更新时没有“以后再说”，返回键也不能关闭
 */
public class UpdateActivity extends BaseActivity {
    private UpdateInfo info;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_update;
    }

    @Override
    protected void initView() {
        setTitleBarVisible(false);
        info = (UpdateInfo) getIntent().getSerializableExtra("apkUpdate");
        ((TextView) findViewById(R.id.update_version_tv)).setText("发现新版本 " + info.getVersion());
        ((TextView) findViewById(R.id.update_desc_tv)).setText(info.getDescription());
        findViewById(R.id.update_confirm_tv).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl()))));
        View cancel = findViewById(R.id.update_cancel_tv);
        cancel.setVisibility(info.isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        if (!info.isForce()) {
            super.onBackPressed();
        }
    }
}
