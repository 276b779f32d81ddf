/*
 * Shows the splash layout without a title bar and posts one delayed Runnable on a Handler created
 * with the activity. After SHOW_TIME, the Runnable either opens MainActivity or skips it, and then
 * finishes.
 */
package com.qualanex.ext.ui.common;

import android.content.Intent;
import android.os.Handler;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.toolslibrary.base.BaseActivity;

/**
 * 闪屏页：启动时显示后进入主页；App 从后台回来时带 is_home=true 再打开它，这时只显示后关闭
 */
public class SplashActivity extends BaseActivity {
    /**
     * The delay is in milliseconds, since postDelayed takes ms, so 2000 is two seconds.
     */
    private static final long SHOW_TIME = 2000;

    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // 带 is_home 时应用已在下面运行，关闭即回到原页面
            if (!getIntent().getBooleanExtra("is_home", false)) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            finish();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.common_splash_activity;
    }

    @Override
    protected void initView() {
        setTitleBarVisible(false);
        handler.postDelayed(next, SHOW_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops a pending run from opening MainActivity after the splash has
        // already been closed.
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
