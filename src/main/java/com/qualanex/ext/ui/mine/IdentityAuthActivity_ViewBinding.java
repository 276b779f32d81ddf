/*
 * Routes clicks on the three identity rows of IdentityAuthActivity to onViewClicked and removes
 * those listeners in unbind. No view fields are assigned on the activity; each row is looked up as
 * a required view, and the lookup fails if it is missing. Each row is held here so unbind can
 * detach its listener.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class IdentityAuthActivity_ViewBinding implements Unbinder {
  private IdentityAuthActivity target;

  private View identityAuth1View;

  private View identityAuth2View;

  private View identityAuth3View;

  @UiThread
  public IdentityAuthActivity_ViewBinding(final IdentityAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.identity_auth1_ll, "method 'onViewClicked'");
    identityAuth1View = view;
    // A debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_auth2_ll, "method 'onViewClicked'");
    identityAuth2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identity_auth3_ll, "method 'onViewClicked'");
    identityAuth3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    identityAuth1View.setOnClickListener(null);
    identityAuth1View = null;
    identityAuth2View.setOnClickListener(null);
    identityAuth2View = null;
    identityAuth3View.setOnClickListener(null);
    identityAuth3View = null;
  }
}
