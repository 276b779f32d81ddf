/*
 * Fills the five @BindView fields of HomeTabFragment from the fragment's root view, checking each
 * one for presence and type, and sets them back to null on unbind. HomeTabFragment keeps the
 * returned Unbinder and calls unbind from onDestroyView; calling it again throws
 * IllegalStateException because the target is already cleared.
 */
package com.qualanex.ext.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.video.player.VerticalViewPager;
import com.qualanex.ext.widgets.DYLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  @UiThread
  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    // Throws if vvp is missing from the layout or is not a VerticalViewPager, naming the field in
    // the message.
    target.productPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'productPager'", VerticalViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.home_time_tv = Utils.findRequiredViewAsType(source, R.id.home_time_tv, "field 'home_time_tv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", DYLoadingView.class);
    target.homeSearchIv = Utils.findRequiredViewAsType(source, R.id.home_search_iv, "field 'homeSearchIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.productPager = null;
    target.refreshLayout = null;
    target.home_time_tv = null;
    target.loadingView = null;
    target.homeSearchIv = null;
  }
}
