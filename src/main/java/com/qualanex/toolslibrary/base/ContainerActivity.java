/*
 * Hosts one Fragment whose class name comes from the EXTRA_FRAGMENT intent extra; the intent's
 * extras are passed on as that Fragment's arguments.
 */
package com.qualanex.toolslibrary.base;

import android.support.v4.app.Fragment;

import com.qualanex.toolslibrary.R;

/**
 * 承载单个 Fragment 的页面，Fragment 类名由 EXTRA_FRAGMENT 传入，标题由 Fragment 的 setTopTitle 设置
 */
public class ContainerActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    protected int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    protected void initView() {
        // After recreation the FragmentManager restores the old Fragment into the container, so
        // this check stops a second instance from replacing it.
        if (getSupportFragmentManager().findFragmentById(R.id.base_container) == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.base_container, fragment).commit();
        }
    }
}
