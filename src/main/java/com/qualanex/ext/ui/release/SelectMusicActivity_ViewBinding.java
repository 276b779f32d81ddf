/*
 * Binds the eight @BindView fields of SelectMusicActivity when ButterKnife.bind(this) runs in
 * initView, and clears them in unbind. Each field is looked up by id under source and type-checked
 * by findRequiredViewAsType, which throws with the quoted field name if a view is missing or has
 * the wrong type.
 */
package com.qualanex.ext.ui.release;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class SelectMusicActivity_ViewBinding implements Unbinder {
  private SelectMusicActivity target;

  @UiThread
  public SelectMusicActivity_ViewBinding(SelectMusicActivity target, View source) {
    this.target = target;

    // The ids and field types here match the @BindView annotations on the activity, so changing
    // one requires changing the other.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.selectMusicTv = Utils.findRequiredViewAsType(source, R.id.selectMusicTv, "field 'selectMusicTv'", TextView.class);
    target.selectCancleTv = Utils.findRequiredViewAsType(source, R.id.selectCancleTv, "field 'selectCancleTv'", TextView.class);
    target.selectMusicLl = Utils.findRequiredViewAsType(source, R.id.selectMusicLl, "field 'selectMusicLl'", LinearLayout.class);
    target.tabLinearLayout = Utils.findRequiredViewAsType(source,R.id.tabLinearLayout,"field 'tabLinearLayout'", LinearLayout.class);
    target.search_music_ll = Utils.findRequiredViewAsType(source,R.id.search_music_ll,"field 'search_music_ll'", LinearLayout.class);
    target.textSearchTv = Utils.findRequiredViewAsType(source,R.id.textSearchTv,"field 'textSearchTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectMusicActivity target = this.target;
    // target is nulled before the fields are, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding its views after unbinding.
    target.mTabLayout = null;
    target.viewpager = null;
    target.selectMusicTv = null;
    target.selectCancleTv = null;
    target.selectMusicLl = null;
    target.tabLinearLayout = null;
    target.search_music_ll = null;
    target.textSearchTv = null;
  }
}
