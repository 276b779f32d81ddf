/*
 * Binds the eight views that NewMineXDFragment declares with @BindView into its fields and clears
 * them again in unbind; no click listeners are attached.
 */
package com.qualanex.ext.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMineXDFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private NewMineXDFragment target;

  @UiThread
  public NewMineXDFragment_ViewBinding(NewMineXDFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", ImageView.class);
    target.mSetIv = Utils.findRequiredViewAsType(source, R.id.set_iv, "field 'mSetIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.uidTv, "field 'mUidTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target before clearing the fields, so a repeated unbind throws instead of clearing
    // twice.
    NewMineXDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mAvatarIv = null;
    target.mSetIv = null;
    target.mNameTv = null;
    target.mUidTv = null;
    target.mTabLayout = null;
    target.viewpager = null;
    target.refreshLayout = null;
  }
}
