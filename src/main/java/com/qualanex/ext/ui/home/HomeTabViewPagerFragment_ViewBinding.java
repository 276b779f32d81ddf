/*
 * Fills the tabLayout and viewpager fields of HomeTabViewPagerFragment from its root view,
 * requiring each id to exist with the right type. It clears both on unbind, which
 * HomeTabViewPagerFragment calls from onDestroyView.
 */
package com.qualanex.ext.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.widgets.HomeVideoViewPager;

public class HomeTabViewPagerFragment_ViewBinding implements Unbinder {
  private HomeTabViewPagerFragment target;

  @UiThread
  public HomeTabViewPagerFragment_ViewBinding(HomeTabViewPagerFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", HomeVideoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabViewPagerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
