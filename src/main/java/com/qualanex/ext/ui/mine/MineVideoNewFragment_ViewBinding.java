/*
 * Binds MineVideoNewFragment's recyclerView field to the recycler_view view in the given tree,
 * failing at bind time if the view is missing or not a RecyclerView. unbind clears the field, and
 * a second unbind throws.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class MineVideoNewFragment_ViewBinding implements Unbinder {
  private MineVideoNewFragment target;

  @UiThread
  public MineVideoNewFragment_ViewBinding(MineVideoNewFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineVideoNewFragment target = this.target;
    // Once target is null, a repeated unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
