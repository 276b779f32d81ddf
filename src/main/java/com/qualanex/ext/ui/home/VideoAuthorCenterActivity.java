/*
 * Author center screen for a video's author, titled with the author name taken from the intent.
 */
package com.qualanex.ext.ui.home;

import android.text.TextUtils;

import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 视频作者个人中心
 */
public class VideoAuthorCenterActivity extends BaseActivity {


    @Override
    protected void initView() {
        ButterKnife.bind(this);

        String authorName = getIntent().getStringExtra("author_name");
        // TextUtils.isEmpty is true for null as well as an empty string, so a missing extra also
        // falls back to the placeholder title.
        setTitleText(TextUtils.isEmpty(authorName)?"无" : authorName);

        String authorId = getIntent().getStringExtra("author_id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_author_center_activity;
    }
}
