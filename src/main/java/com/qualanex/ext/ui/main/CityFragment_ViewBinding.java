/*
 * Connects the re_load view to CityFragment.onClick through a debouncing listener and undoes that
 * link in unbind.
 */
package com.qualanex.ext.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class CityFragment_ViewBinding implements Unbinder {
  private CityFragment target;

  private View reloadView;

  @UiThread
  public CityFragment_ViewBinding(final CityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.re_load, "method 'onClick'");
    reloadView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws; clearing the listener and references lets the fragment and view be
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
