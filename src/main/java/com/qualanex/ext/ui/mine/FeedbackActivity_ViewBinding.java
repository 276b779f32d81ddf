/*
 * Binds FeedbackActivity's view fields from a root view and routes clicks on the four problem
 * frames to onViewClicked; unbind undoes both. The constructor looks up each required id and casts
 * it to the field's type, with the lookup helpers failing when a view is missing or of the wrong
 * type. The four frame views are also kept in this object so that unbind can detach their click
 * listeners after clearing the activity's fields.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.widget.UploadImageLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Held only so unbind can remove the click listener that was set on each frame.
   */
  private View problem1View;

  private View problem2View;

  private View problem3View;

  private View problem4View;

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.input_name_et, "field 'inputNameEt'", EditText.class);
    target.inputPhoneEt = Utils.findRequiredViewAsType(source, R.id.input_phone_et, "field 'inputPhoneEt'", EditText.class);
    target.inputIDNumberEt = Utils.findRequiredViewAsType(source, R.id.input_id_number_et, "field 'inputIDNumberEt'", EditText.class);
    // One lookup serves both as the field value and as the click source; the description text
    // names both uses for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.problem1_fl, "field 'problem1Fl' and method 'onViewClicked'");
    target.problem1Fl = Utils.castView(view, R.id.problem1_fl, "field 'problem1Fl'", FrameLayout.class);
    problem1View = view;
    // A debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problem1Tv = Utils.findRequiredViewAsType(source, R.id.problem1_tv, "field 'problem1Tv'", TextView.class);
    target.problem1Iv = Utils.findRequiredViewAsType(source, R.id.problem1_iv, "field 'problem1Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem2_fl, "field 'problem2Fl' and method 'onViewClicked'");
    target.problem2Fl = Utils.castView(view, R.id.problem2_fl, "field 'problem2Fl'", FrameLayout.class);
    problem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problem2Tv = Utils.findRequiredViewAsType(source, R.id.problem2_tv, "field 'problem2Tv'", TextView.class);
    target.problem2Iv = Utils.findRequiredViewAsType(source, R.id.problem2_iv, "field 'problem2Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem3_fl, "field 'problem3Fl' and method 'onViewClicked'");
    target.problem3Fl = Utils.castView(view, R.id.problem3_fl, "field 'problem3Fl'", FrameLayout.class);
    problem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problem3Tv = Utils.findRequiredViewAsType(source, R.id.problem3_tv, "field 'problem3Tv'", TextView.class);
    target.problem3Iv = Utils.findRequiredViewAsType(source, R.id.problem3_iv, "field 'problem3Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.problem4_fl, "field 'problem4Fl' and method 'onViewClicked'");
    target.problem4Fl = Utils.castView(view, R.id.problem4_fl, "field 'problem4Fl'", FrameLayout.class);
    problem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.problem4Tv = Utils.findRequiredViewAsType(source, R.id.problem4_tv, "field 'problem4Tv'", TextView.class);
    target.problem4Iv = Utils.findRequiredViewAsType(source, R.id.problem4_iv, "field 'problem4Iv'", ImageView.class);
    target.descriptionEt = Utils.findRequiredViewAsType(source, R.id.description_et, "field 'descriptionEt'", EditText.class);
    target.uploadImageLayout = Utils.findRequiredViewAsType(source, R.id.uploadImageLayout, "field 'uploadImageLayout'", UploadImageLayout.class);
  }

  /**
   * A second call throws, because target is cleared first. The activity's fields are nulled before
   * the listeners are detached and the held frame views are dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputNameEt = null;
    target.inputPhoneEt = null;
    target.inputIDNumberEt = null;
    target.problem1Fl = null;
    target.problem1Tv = null;
    target.problem1Iv = null;
    target.problem2Fl = null;
    target.problem2Tv = null;
    target.problem2Iv = null;
    target.problem3Fl = null;
    target.problem3Tv = null;
    target.problem3Iv = null;
    target.problem4Fl = null;
    target.problem4Tv = null;
    target.problem4Iv = null;
    target.descriptionEt = null;
    target.uploadImageLayout = null;

    problem1View.setOnClickListener(null);
    problem1View = null;
    problem2View.setOnClickListener(null);
    problem2View = null;
    problem3View.setOnClickListener(null);
    problem3View = null;
    problem4View.setOnClickListener(null);
    problem4View = null;
  }
}
