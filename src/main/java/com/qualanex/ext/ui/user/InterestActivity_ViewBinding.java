/*
 * Butter Knife binding that assigns InterestActivity's recyclerView from the inflated source on
 * construction and clears it on unbind. The required lookup throws if the id is absent or the view
 * is not a RecyclerView. A second unbind throws because target is already null.
 */
package com.qualanex.ext.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
