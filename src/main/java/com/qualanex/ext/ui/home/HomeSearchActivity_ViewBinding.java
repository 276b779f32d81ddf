/*
 * Binds the seven view fields of HomeSearchActivity, from the history grid and tabs to the keyword
 * box and clear icon, by looking up each id in the given root view and casting it to the field's
 * type. unbind clears them again. Each lookup uses findRequiredViewAsType, which fails with an
 * error naming the field if the view is missing or has the wrong type, so the activity's layout
 * must contain every one of these ids. The target is kept only so that unbind can clear it.
 */
package com.qualanex.ext.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class HomeSearchActivity_ViewBinding implements Unbinder {
    private HomeSearchActivity target;

    @UiThread
    public HomeSearchActivity_ViewBinding(HomeSearchActivity target, View source) {
        this.target = target;

        target.gvHistory = Utils.findRequiredViewAsType(source, R.id.gv_history, "field 'gvHistory'", GridView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.llHistoryOpt = Utils.findRequiredViewAsType(source, R.id.ll_history_opt, "field 'llHistoryOpt'", LinearLayout.class);
        target.ivHistoryClear = Utils.findRequiredViewAsType(source, R.id.iv_history_clear, "field 'ivHistoryClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchActivity target = this.target;
        // A second unbind throws, because the target reference is cleared before the view fields
        // are set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvHistory = null;
        target.mTabLayout = null;
        target.viewpager = null;
        target.tvCancel = null;
        target.etKeyword = null;
        target.llHistoryOpt = null;
        target.ivHistoryClear = null;
    }
}
