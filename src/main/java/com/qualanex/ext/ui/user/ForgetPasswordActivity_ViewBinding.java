/*
 * Butter Knife binding for ForgetPasswordActivity. The constructor looks up eight required views
 * in source and assigns them to the activity's fields. It wires the send-code view, both
 * password-visibility views and the confirm view to the activity's single onViewClicked handler
 * through debounced listeners. unbind reverses this once, clearing the fields and detaching the
 * listeners. The four clickable views are also held here, so unbind can still reach them after the
 * activity fields are nulled.
 */
package com.qualanex.ext.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it and uses it to detect a repeated call.
   */
  private ForgetPasswordActivity target;

  private View sendCodeView;

  private View seePswFirstView;

  private View seePswSecondView;

  private View confirmPswView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // ClearEditText; the quoted field description appears in the message.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.input_phone_on_register, "field 'phoneNumber'", ClearEditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.input_sms_code, "field 'phoneCode'", ClearEditText.class);
    // Each clickable view is found once as a plain View and cast for the field. The local keeps
    // that same instance so it receives the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.send_sms_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_sms_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after another handled click, so
    // rapid taps reach onViewClicked once. v carries the id that the activity switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordFirst = Utils.findRequiredViewAsType(source, R.id.input_password_new, "field 'passwordFirst'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.teacher_psd_see_iv1, "field 'seePswFirst' and method 'onViewClicked'");
    target.seePswFirst = Utils.castView(view, R.id.teacher_psd_see_iv1, "field 'seePswFirst'", ImageView.class);
    seePswFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.input_password_register_confirm, "field 'confirmPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.teacher_psd_see_iv2, "field 'seePswSecond' and method 'onViewClicked'");
    target.seePswSecond = Utils.castView(view, R.id.teacher_psd_see_iv2, "field 'seePswSecond'", ImageView.class);
    seePswSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_modify_password, "field 'confirmPsw' and method 'onViewClicked'");
    target.confirmPsw = Utils.castView(view, R.id.confirm_modify_password, "field 'confirmPsw'", TextView.class);
    confirmPswView = view;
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
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.phoneCode = null;
    target.sendCode = null;
    target.passwordFirst = null;
    target.seePswFirst = null;
    target.confirmPassword = null;
    target.seePswSecond = null;
    target.confirmPsw = null;

    // The listeners are removed from the stored views because each anonymous listener captures
    // target and would keep the activity reachable from the view.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    seePswFirstView.setOnClickListener(null);
    seePswFirstView = null;
    seePswSecondView.setOnClickListener(null);
    seePswSecondView = null;
    confirmPswView.setOnClickListener(null);
    confirmPswView = null;
  }
}
