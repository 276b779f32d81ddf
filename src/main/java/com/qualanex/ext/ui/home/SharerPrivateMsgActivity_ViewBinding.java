/*
 * ButterKnife view binding for SharerPrivateMsgActivity: the constructor finds each of the eight
 * annotated views in the source view by id and stores it in the matching activity field, and
 * unbind clears those fields so the activity no longer holds its views.
 */
package com.qualanex.ext.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class SharerPrivateMsgActivity_ViewBinding implements Unbinder {
  private SharerPrivateMsgActivity target;

  @UiThread
  public SharerPrivateMsgActivity_ViewBinding(SharerPrivateMsgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given type; the
    // quoted field name appears in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llJoinedGroup = Utils.findRequiredViewAsType(source, R.id.ll_joined_group, "field 'llJoinedGroup'", LinearLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.editView, "field 'editView'", EditText.class);
    target.sendEt = Utils.findRequiredViewAsType(source, R.id.sendEt, "field 'sendEt'", EditText.class);
    target.sendtv = Utils.findRequiredViewAsType(source, R.id.sendTv, "field 'sendtv'", TextView.class);
    target.sendLl = Utils.findRequiredViewAsType(source, R.id.sendLl, "field 'sendLl'", LinearLayout.class);
    target.videoIv = Utils.findRequiredViewAsType(source, R.id.videoIv, "field 'videoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharerPrivateMsgActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.viewpager = null;
    target.llJoinedGroup = null;
    target.editView = null;
    target.sendEt = null;
    target.sendtv = null;
    target.sendLl = null;
    target.videoIv = null;
  }
}
