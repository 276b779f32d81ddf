/*
 * Binds the friends screen's twelve views into the activity's fields by id, and clears them again
 * on unbind.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.widget.ScrollableLayout;

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the field's type. The quoted
   * field name appears in the exception thrown when a view is missing or of a different class, so
   * a layout lacking any of these ids fails here rather than later.
   */
  @UiThread
  public MyFriendsActivity_ViewBinding(MyFriendsActivity target, View source) {
    this.target = target;

    target.allTv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'allTv'", TextView.class);
    target.heroTv = Utils.findRequiredViewAsType(source, R.id.hero_tv, "field 'heroTv'", TextView.class);
    target.unionTv = Utils.findRequiredViewAsType(source, R.id.union_tv, "field 'unionTv'", TextView.class);
    target.unionActiveTv = Utils.findRequiredViewAsType(source, R.id.union_active_tv, "field 'unionActiveTv'", TextView.class);
    target.leaderAvatarIv = Utils.findRequiredViewAsType(source, R.id.leader_avatar_iv, "field 'leaderAvatarIv'", ImageView.class);
    target.leaderNameTv = Utils.findRequiredViewAsType(source, R.id.leader_name_tv, "field 'leaderNameTv'", TextView.class);
    target.leaderIdTv = Utils.findRequiredViewAsType(source, R.id.leader_id_tv, "field 'leaderIdTv'", TextView.class);
    target.contactLeaderIv = Utils.findRequiredViewAsType(source, R.id.contact_leader_iv, "field 'contactLeaderIv'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allTv = null;
    target.heroTv = null;
    target.unionTv = null;
    target.unionActiveTv = null;
    target.leaderAvatarIv = null;
    target.leaderNameTv = null;
    target.leaderIdTv = null;
    target.contactLeaderIv = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.scrollableLayout = null;
    target.ptrlayout = null;
  }
}
