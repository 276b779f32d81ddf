/*
 * Reads the UpdateInfo passed as a Serializable extra into info. download and onBackPressed both
 * read info later, so initView must run first. The confirm button starts a download tied to
 * ON_DESTROY, and a finished file is opened with an install intent through a FileProvider URI.
 */
package com.qualanex.ext.ui.common;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.kt.download.DownloadTask;
import com.qualanex.ext.kt.download.DownloadTaskKt;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.library.update.UpdateInfo;

import java.io.File;

import kotlin.Unit;

/**
 * 版本更新提示：显示 "apkUpdate" 里的版本和说明，立即更新下载安装包并交给系统安装。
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
        // getSerializableExtra returns null when apkUpdate is missing, and the next line then
        // throws.
        info = (UpdateInfo) getIntent().getSerializableExtra("apkUpdate");
        ((TextView) findViewById(R.id.update_version_tv)).setText("发现新版本 " + info.getVersion());
        ((TextView) findViewById(R.id.update_desc_tv)).setText(info.getDescription());
        findViewById(R.id.update_confirm_tv).setOnClickListener(v -> download());
        View cancel = findViewById(R.id.update_cancel_tv);
        // On a forced update the cancel button is hidden (GONE), so its listener cannot be
        // reached.
        cancel.setVisibility(info.isForce() ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> finish());
    }

    private void download() {
        DownloadTaskKt.download(info.getDownloadUrl(), this, Lifecycle.Event.ON_DESTROY, DownloadTask.ExistRule.DELETE, task -> {
            // The file name comes from the version. For example, version 2.1 gives update-2.1.apk,
            // and ExistRule.DELETE is what DownloadTask receives for an existing file.
            task.setNameProvider(url -> "update-" + info.getVersion() + ".apk");
            task.setOnSuccess((path, url) -> {
                // The authority is the package name plus .FileProvider. getUriForFile throws
                // IllegalArgumentException unless a provider declares it and covers the file's
                // directory. The read-permission flag lets the installer open the file.
                Intent install = new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".FileProvider", new File(path)),
                                "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(install);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onBackPressed() {
        if (!info.isForce()) {
            super.onBackPressed();
        }
    }
}
