/*
 * Binds the views of an inflated layout into a MineXDFragment and routes clicks from nine views to
 * that fragment's onViewClicked method. The constructor looks up each view by id as a required
 * view of the expected type and stores it in a target field, a private field here, or both. Each
 * click view gets a debouncing listener. unbind reverses this by clearing the target's fields and
 * detaching every listener, so it must run once, after the constructor; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.widget.ScrollableLayout;

/**
 * Holds the click views privately because several of them have no field on the fragment, and
 * unbind still has to reach them to remove their listeners.
 */
public class MineXDFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private MineXDFragment target;

  /**
   * Kept only so unbind can detach the listener from the settings icon, which is also stored in
   * target.mSetIv.
   */
  private View setIvView;

  /**
   * This and the private View fields below it reference click-only rows that the fragment has no
   * field for, so these fields are the binding's only path to them at unbind time.
   */
  private View helpCenterView;

  private View tuiguangView;

  private View editInfoView;

  private View myFriendsView;

  private View tuiguangscView;

  private View xdGongyiView;

  private View identityAuthView;

  private View onlineServiceView;

  @UiThread
  public MineXDFragment_ViewBinding(final MineXDFragment target, View source) {
    this.target = target;

    // Reused as scratch for each click target so one local serves every lookup and listener setup
    // below.
    View view;
    target.topView = Utils.findRequiredViewAsType(source, R.id.topView, "field 'topView'", LinearLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatarIv, "field 'mAvatarIv'", ImageView.class);
    // set_iv is both a field and a click target, so it is fetched once as a plain View and then
    // cast; this gives the field and the listener the same instance.
    view = Utils.findRequiredView(source, R.id.set_iv, "field 'mSetIv' and method 'onViewClicked'");
    target.mSetIv = Utils.castView(view, R.id.set_iv, "field 'mSetIv'", ImageView.class);
    setIvView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'mNameTv'", TextView.class);
    target.mUidTv = Utils.findRequiredViewAsType(source, R.id.uidTv, "field 'mUidTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    // The remaining click targets are looked up without a type cast because only their click
    // behaviour is bound.
    view = Utils.findRequiredView(source, R.id.help_center_ll, "method 'onViewClicked'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuiguangLl, "method 'onViewClicked'");
    tuiguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_info_ll, "method 'onViewClicked'");
    editInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friends_ll, "method 'onViewClicked'");
    myFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuiguangscLl, "method 'onViewClicked'");
    tuiguangscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xd_gongyi_ll, "method 'onViewClicked'");
    xdGongyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_auth_ll, "method 'onViewClicked'");
    identityAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.online_service_ll, "method 'onViewClicked'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local and nulls the field before doing any other work, so a repeated call
    // hits the check below instead of clearing twice.
    MineXDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mAvatarIv = null;
    target.mSetIv = null;
    target.mNameTv = null;
    target.mUidTv = null;
    target.mTabLayout = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.ptrlayout = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so views
    // that outlive this binding no longer keep it reachable.
    setIvView.setOnClickListener(null);
    setIvView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    tuiguangView.setOnClickListener(null);
    tuiguangView = null;
    editInfoView.setOnClickListener(null);
    editInfoView = null;
    myFriendsView.setOnClickListener(null);
    myFriendsView = null;
    tuiguangscView.setOnClickListener(null);
    tuiguangscView = null;
    xdGongyiView.setOnClickListener(null);
    xdGongyiView = null;
    identityAuthView.setOnClickListener(null);
    identityAuthView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
  }
}
