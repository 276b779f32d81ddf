/*
 * Connects a user home fragment to its layout. The constructor looks up each view by id in source
 * and stores it in the matching field of the fragment. Three text views also get click listeners
 * that all call the fragment's onViewClicked. The binding keeps those three views so that unbind
 * can later null every field and detach every listener. After unbind, the fragment's view fields
 * are null, so they must not be used until a new binding is made.
 */
package com.qualanex.ext.ui.user;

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

public class UserHomeCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null, and a second unbind call checks
   * this field to detect that the work is already done.
   */
  private UserHomeCenterFragment target;

  /**
   * This and the next two fields keep the clickable views themselves, because unbind must remove
   * the listeners from these same instances after the fragment's fields are nulled.
   */
  private View viewMyDynamicTv;

  private View viewFollowUserTv;

  private View viewPrivateChatTv;

  @UiThread
  public UserHomeCenterFragment_ViewBinding(final UserHomeCenterFragment target, View source) {
    this.target = target;

    // A reused temporary for the three clickable views, which need both the raw View (to store and
    // attach a listener) and the typed field.
    View view;
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.vipLogoIv = Utils.findRequiredViewAsType(source, R.id.vip_logo_iv, "field 'vipLogoIv'", ImageView.class);
    target.fansCountsTv = Utils.findRequiredViewAsType(source, R.id.fans_counts_tv, "field 'fansCountsTv'", TextView.class);
    target.thumbsUpCountsTv = Utils.findRequiredViewAsType(source, R.id.thumbs_up_counts_tv, "field 'thumbsUpCountsTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.reward_tv, "field 'rewardTv'", TextView.class);
    // Found as a plain View first and then cast, so that the same object can be kept in
    // viewMyDynamicTv and given the click listener.
    view = Utils.findRequiredView(source, R.id.my_dynamic_tv, "field 'myDynamicTv' and method 'onViewClicked'");
    target.myDynamicTv = Utils.castView(view, R.id.my_dynamic_tv, "field 'myDynamicTv'", TextView.class);
    viewMyDynamicTv = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished dispatching, so rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this handler, which receives the clicked view, so
        // onViewClicked has to tell them apart by that view.
        target.onViewClicked(v);
      }
    });
    target.follow_ll = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'follow_ll'", LinearLayout.class);
    target.genderIv = Utils.findRequiredViewAsType(source, R.id.gender_iv, "field 'genderIv'", ImageView.class);
    target.genderNameTv = Utils.findRequiredViewAsType(source, R.id.gender_name_tv, "field 'genderNameTv'", TextView.class);
    target.myIdTv = Utils.findRequiredViewAsType(source, R.id.my_id_tv, "field 'myIdTv'", TextView.class);
    target.mineLevelTv = Utils.findRequiredViewAsType(source, R.id.mine_level_tv, "field 'mineLevelTv'", TextView.class);
    target.mySignatureTv = Utils.findRequiredViewAsType(source, R.id.my_signature_tv, "field 'mySignatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.follow_user_tv, "field 'followUserTv' and method 'onViewClicked'");
    target.followUserTv = Utils.castView(view, R.id.follow_user_tv, "field 'followUserTv'", TextView.class);
    viewFollowUserTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.private_chat_tv, "field 'privateChatTv' and method 'onViewClicked'");
    target.privateChatTv = Utils.castView(view, R.id.private_chat_tv, "field 'privateChatTv'", TextView.class);
    viewPrivateChatTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied into a local first, so this.target can be cleared while the fields
    // are still nulled through the copy.
    UserHomeCenterFragment target = this.target;
    // Calling unbind twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.vipLogoIv = null;
    target.fansCountsTv = null;
    target.thumbsUpCountsTv = null;
    target.rewardTv = null;
    target.myDynamicTv = null;
    target.follow_ll = null;
    target.genderIv = null;
    target.genderNameTv = null;
    target.myIdTv = null;
    target.mineLevelTv = null;
    target.mySignatureTv = null;
    target.followUserTv = null;
    target.privateChatTv = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.ptrlayout = null;

    // The listeners are detached so that the views no longer call into the fragment after unbind;
    // each stored view is then released.
    viewMyDynamicTv.setOnClickListener(null);
    viewMyDynamicTv = null;
    viewFollowUserTv.setOnClickListener(null);
    viewFollowUserTv = null;
    viewPrivateChatTv.setOnClickListener(null);
    viewPrivateChatTv = null;
  }
}
