/*
 * Binds SearchLocationActivity's four view fields by id and sends clicks on search_tv to
 * onViewClicked; unbind clears those fields and removes the listener, and a second unbind throws.
 */
package com.qualanex.ext.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class SearchLocationActivity_ViewBinding implements Unbinder {
  private SearchLocationActivity target;

  /**
   * search_tv has no field of its own, so its view is kept here only so unbind can detach the
   * listener.
   */
  private View viewSearch;

  @UiThread
  public SearchLocationActivity_ViewBinding(final SearchLocationActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_content_et, "field 'searchEdit'", ClearEditText.class);
    target.replace_status_height = Utils.findRequiredViewAsType(source, R.id.replace_status_height, "field 'replace_status_height'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    // The view is looked up only for its click; a missing id fails here with the method name in
    // the message.
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    viewSearch = view;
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
    SearchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.replace_status_height = null;
    target.recyclerView = null;
    target.ptrlayout = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // activity.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
