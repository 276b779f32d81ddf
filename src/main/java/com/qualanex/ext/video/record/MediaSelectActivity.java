/*
 * Lets the user pick one media file from a four-column grid and shows the pick in a horizontal
 * strip. onCreate sets up both lists and starts loadMedia. The query callback fills the grid on
 * the UI thread, creating the adapter for the first batch and appending any later batch. Tapping a
 * grid item hands that file to the strip. onClickNext either returns the chosen path as a result
 * or opens the release screen, depending on whether the launching intent carried the
 * be_author_apply extra.
 */
package com.qualanex.ext.video.record;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.MediaFile;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.video.record.adapter.MediaAdapter;
import com.qualanex.ext.video.record.helper.MediaQuery;
import com.qualanex.toolslibrary.utils.ToastUtils;

import java.util.List;

/**
 * 媒体列表选择页，选中文件后进入发布页或把路径返回给上一页
 */
public class MediaSelectActivity extends AppCompatActivity implements MediaAdapter.OnItemClickListener {
    private RecyclerView mediaRecycler;
    private GridLayoutManager layoutManager;
    private MediaAdapter mediaAdapter;

    private RecyclerView choosedRecycler;
    private MediaAdapter choosedAdapter;

    private void loadMedia() {
        MediaQuery.loadMedia(getApplicationContext(), 1, new MediaQuery.MediaLoadCallback() {
            @Override
            public void onMediaLoaded(final List<MediaFile> files) {
                // Adapter and RecyclerView changes are posted to the UI thread; if the callback
                // already runs there, runOnUiThread executes the block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first batch creates and attaches the grid adapter; any later batch
                        // is appended to it instead of replacing it.
                        if (mediaAdapter == null) {
                            mediaAdapter = new MediaAdapter(MediaSelectActivity.this, 0, files);
                            mediaAdapter.setOnItemClickListener(MediaSelectActivity.this);
                            mediaRecycler.setAdapter(mediaAdapter);
                        } else {
                            mediaAdapter.appendMediaFiles(files);
                        }
                    }
                });
            }
        });
    }

    private boolean authorApply;//判断从哪个页面跳转到此页面
    /**
     * 返回键
     * @param view
     */
    public void onClickBack(View view) {
        finish();
    }

    /**
     * 确定并进行下一步操作
     * @param view
     */
    public void onClickNext(View view) {
        if (choosedAdapter == null || choosedAdapter.getMediaFiles() == null || choosedAdapter.getMediaFiles().isEmpty()) {//判断是否有选择文件
            ToastUtils.showText("请选择视频文件");
        } else {
            if (authorApply){
                Intent resultIntent = new Intent();
                // Only the first chosen file is used, and its path is returned under the key
                // video_path with result code 400.
                resultIntent.putExtra("video_path", choosedAdapter.getMediaFiles().get(0).getPath());
                setResult(400, resultIntent);
            }else {
                ReleaseActivity.Companion.startFromActivity(MediaSelectActivity.this, choosedAdapter.getMediaFiles().get(0).getPath());
            }
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_select);
        com.githang.statusbar.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.pickerview_topbar_title));
        mediaRecycler = findViewById(R.id.media_recycleView);
        layoutManager = new GridLayoutManager(this, 4);
        mediaRecycler.setLayoutManager(layoutManager);

        choosedRecycler = findViewById(R.id.media_choosed_view);
        choosedRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //加载列表
        loadMedia();

        // Any non-empty be_author_apply extra makes onClickNext return the path instead of opening
        // the release screen; a missing or empty extra leaves this false.
        authorApply = !TextUtils.isEmpty(getIntent().getStringExtra("be_author_apply"));
    }

    @Override
    public void onItemClick(MediaFile mediaFile, int position) {
        // The strip's adapter is created lazily on the first tap, which is why onClickNext has to
        // check it for null.
        if (choosedAdapter == null){
            choosedAdapter = new MediaAdapter(this, 1);
            choosedRecycler.setAdapter(choosedAdapter);
        }
        // Each tap passes the tapped file to the strip through setSingleItem; onClickNext later
        // reads element 0 of the strip's list.
        choosedAdapter.setSingleItem(mediaFile);
    }

}
