/*
 * Hosts the test layout and binds it with ButterKnife in initView.
 */
package com.qualanex.ext.ui.main;

import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class TestActivity extends BaseActivity {

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        // No fields are bound here, so this call has no views to fill.
        ButterKnife.bind(this);

    }

    /**
     * 返回布局资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.main_frgamgment_test;
    }
}
