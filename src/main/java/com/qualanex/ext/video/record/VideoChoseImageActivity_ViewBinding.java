/*
 * Connects VideoChoseImageActivity to its layout: each annotated field is looked up by id in the
 * source view and cast to its type. Both buttons forward clicks to onViewClicked through
 * debouncing listeners. unbind nulls the fields and detaches those listeners, and it may be called
 * only once.
 */
package com.qualanex.ext.video.record;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.video.record.view.thumbline.ThumbLineView;

public class VideoChoseImageActivity_ViewBinding implements Unbinder {
  private VideoChoseImageActivity target;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View cancelBtnView;

  private View confirmBtnView;

  @UiThread
  public VideoChoseImageActivity_ViewBinding(final VideoChoseImageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", ImageButton.class);
    cancelBtnView = view;
    // The debouncing listener drops a click that arrives too soon after another, so a double tap
    // cannot finish or set the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomViewTitle = Utils.findRequiredViewAsType(source, R.id.bottom_view_title, "field 'bottomViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtn'", ImageButton.class);
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPreviewView = Utils.findRequiredViewAsType(source, R.id.preview, "field 'mPreviewView'", GLSurfaceView.class);
    target.thumbLineView = Utils.findRequiredViewAsType(source, R.id.thumb_line_view, "field 'thumbLineView'", ThumbLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChoseImageActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelBtn = null;
    target.bottomViewTitle = null;
    target.confirmBtn = null;
    target.mPreviewView = null;
    target.thumbLineView = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
