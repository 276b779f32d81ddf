/*
 * Connects the three option TextViews of PhotoDialogActivity to their layout views and sends each
 * of their clicks to onViewClicked. It keeps its own reference to each view so that unbind can
 * detach the listeners. For each view the constructor works in a fixed order: find it, cast it
 * into the target field, remember it, and attach a listener. unbind reverses this and may run only
 * once.
 */
package com.qualanex.ext.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class PhotoDialogActivity_ViewBinding implements Unbinder {
  private PhotoDialogActivity target;

  private View takePhotoView;
  private View openGalleryView;
  private View cancelView;

  @UiThread
  public PhotoDialogActivity_ViewBinding(final PhotoDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, and castView
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.take_photo_tv, "field 'takePhotoTv' and method 'onViewClicked'");
    target.takePhotoTv = Utils.castView(view, R.id.take_photo_tv, "field 'takePhotoTv'", TextView.class);
    takePhotoView = view;
    // A debouncing listener drops further clicks until it re-enables itself on the main thread, so
    // a quick double tap does not start two permission checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_gallery_tv, "field 'openGalleryTv' and method 'onViewClicked'");
    target.openGalleryTv = Utils.castView(view, R.id.open_gallery_tv, "field 'openGalleryTv'", TextView.class);
    openGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
    cancelView = view;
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
    PhotoDialogActivity target = this.target;
    // A second call finds target null and throws, so unbind must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takePhotoTv = null;
    target.openGalleryTv = null;
    target.cancelTv = null;

    // Removing the listeners drops their captured references to the activity, so the views no
    // longer keep it reachable.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    openGalleryView.setOnClickListener(null);
    openGalleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
