/*
 * Connects the login and register text views of a LoginActivity layout to the activity's
 * onViewClicked method and later disconnects them. The constructor finds each view in the source
 * view, keeps it, and installs a debouncing listener that forwards the clicked view. unbind
 * detaches both listeners and drops every reference.
 */
package com.qualanex.ext.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View loginTvView;

  private View registerTvView;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with an exception when the layout has no view with this id, so
    // a missing view is reported at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onViewClicked'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onViewClicked'");
    registerTvView = view;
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
    // target is non-null only between construction and the first unbind, so a second call stops
    // here instead of reaching the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
