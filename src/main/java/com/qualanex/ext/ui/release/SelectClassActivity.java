/*
 * Shows the class-selection layout; initView does no setup, so the screen is just the inflated
 * layout.
 */
package com.qualanex.ext.ui.release;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

public class SelectClassActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.select_class_activity;
    }

    @Override
    protected void initView() {

    }
}
