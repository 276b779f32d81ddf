/*
 * Binds the record activity's view fields to views looked up by id in a source view, and later
 * clears them. The constructor fills each field at once and fails if a view is absent or of the
 * wrong type. Unbind nulls the same fields and may run only once per binding, because a second
 * call finds no target.
 */
package com.qualanex.ext.video.record;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.video.record.view.ListBottomView;
import com.qualanex.ext.widgets.BreathView;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private VideoRecordActivity target;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target, View source) {
    this.target = target;

    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", GLSurfaceView.class);
    target.mSectionProgressBar = Utils.findRequiredViewAsType(source, R.id.record_progressbar, "field 'mSectionProgressBar'", SectionProgressBar.class);
    target.recordNextTv = Utils.findRequiredViewAsType(source, R.id.record_next_tv, "field 'recordNextTv'", TextView.class);
    target.speedLl = Utils.findRequiredViewAsType(source, R.id.speed_ll, "field 'speedLl'", LinearLayout.class);
    target.mSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normal_speed_text, "field 'mSpeedTextView'", TextView.class);
    target.recordIv = Utils.findRequiredViewAsType(source, R.id.record_iv, "field 'recordIv'", BreathView.class);
    target.mFocusIndicator = Utils.findRequiredViewAsType(source, R.id.focus_indicator, "field 'mFocusIndicator'", FocusIndicator.class);
    target.switchCameraLl = Utils.findRequiredViewAsType(source, R.id.switch_camera_ll, "field 'switchCameraLl'", LinearLayout.class);
    target.flashLl = Utils.findRequiredViewAsType(source, R.id.flash_ll, "field 'flashLl'", LinearLayout.class);
    target.deleteBackTv = Utils.findRequiredViewAsType(source, R.id.video_delete_back_tv, "field 'deleteBackTv'", TextView.class);
    target.filterLl = Utils.findRequiredViewAsType(source, R.id.filterLl, "field 'filterLl'", LinearLayout.class);
    target.openFaceIv = Utils.findRequiredViewAsType(source, R.id.openFaceIv, "field 'openFaceIv'", ImageView.class);
    target.openFaceTv = Utils.findRequiredViewAsType(source, R.id.openFaceTv, "field 'openFaceTv'", TextView.class);
    target.openFaceLL = Utils.findRequiredViewAsType(source, R.id.openFaceLL, "field 'openFaceLL'", LinearLayout.class);
    target.mFilterBottomView = Utils.findRequiredViewAsType(source, R.id.filter_select_view, "field 'mFilterBottomView'", ListBottomView.class);
    target.mRecordBtns = Utils.findRequiredViewAsType(source, R.id.record_btn_group, "field 'mRecordBtns'", FrameLayout.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.musicNameTv, "field 'musicNameTv'", TextView.class);
    target.recordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'recordTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the activity; a later unbind
    // then throws at the check above.
    this.target = null;

    // Nulling each field means the activity no longer holds views from the released layout.
    target.preview = null;
    target.mSectionProgressBar = null;
    target.recordNextTv = null;
    target.speedLl = null;
    target.mSpeedTextView = null;
    target.recordIv = null;
    target.mFocusIndicator = null;
    target.switchCameraLl = null;
    target.flashLl = null;
    target.deleteBackTv = null;
    target.filterLl = null;
    target.openFaceIv = null;
    target.openFaceTv = null;
    target.openFaceLL = null;
    target.mFilterBottomView = null;
    target.mRecordBtns = null;
    target.musicNameTv = null;
    target.recordTimeTv = null;
  }
}
