/*
 * Connects SettingActivity to its layout. The constructor finds each required view by id, stores
 * the two labels in the activity, and gives the eight clickable rows a debouncing listener that
 * forwards to onViewClicked. Each of those views is kept so unbind can remove its listener. unbind
 * can run only once; after that, target is null and a second call throws.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each clickable view is held only so unbind can clear its listener.
   */
  private View set1View;

  private View set2View;

  private View set4View;

  private View set5View;

  private View set6View;

  private View set7View;

  private View set8View;

  private View exitAppView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error message.
    target.cacheTv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cacheTv'", TextView.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set1_ll, "method 'onViewClicked'");
    set1View = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set2_ll, "method 'onViewClicked'");
    set2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
    view = Utils.findRequiredView(source, R.id.set4_ll, "method 'onViewClicked'");
    set4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
    view = Utils.findRequiredView(source, R.id.set5_ll, "method 'onViewClicked'");
    set5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
    view = Utils.findRequiredView(source, R.id.set6_ll, "method 'onViewClicked'");
    set6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
    view = Utils.findRequiredView(source, R.id.set7_ll, "method 'onViewClicked'");
    set7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
    view = Utils.findRequiredView(source, R.id.set8_ll, "method 'onViewClicked'");
    set8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
    view = Utils.findRequiredView(source, R.id.exit_app_tv, "method 'onViewClicked'");
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });;
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the activity and the views from holding on to each
    // other through this binding.
    target.cacheTv = null;
    target.versionTv = null;

    set1View.setOnClickListener(null);
    set1View = null;
    set2View.setOnClickListener(null);
    set2View = null;
    set4View.setOnClickListener(null);
    set4View = null;
    set5View.setOnClickListener(null);
    set5View = null;
    set6View.setOnClickListener(null);
    set6View = null;
    set7View.setOnClickListener(null);
    set7View = null;
    set8View.setOnClickListener(null);
    set8View = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
  }
}
