/*
 * Fills the five @BindView fields of HomeSearchResActivity by looking up each id in the given
 * source view and casting it to the field's type, then clears them again on unbind. The binding
 * keeps the activity only until unbind, and a second unbind throws IllegalStateException.
 */
package com.qualanex.ext.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class HomeSearchResActivity_ViewBinding implements Unbinder {
    private HomeSearchResActivity target;

    @UiThread
    public HomeSearchResActivity_ViewBinding(HomeSearchResActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type; the quoted field name is used in that error message.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.llHistoryOpt = Utils.findRequiredViewAsType(source, R.id.ll_history_opt, "field 'llHistoryOpt'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSearchResActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the null check above
        // instead of running twice.
        this.target = null;

        target.mTabLayout = null;
        target.viewpager = null;
        target.tvCancel = null;
        target.etKeyword = null;
        target.llHistoryOpt = null;
    }
}
