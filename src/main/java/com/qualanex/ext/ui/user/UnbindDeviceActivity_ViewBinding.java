/*
 * Connects UnbindDeviceActivity's @BindView fields and @OnClick handler to views inside a source
 * view. The constructor looks up each required view by id, casts it to the field's type and stores
 * it in the activity. It gives the four clickable views a debouncing listener that forwards to
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and may run only once.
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

public class UnbindDeviceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private UnbindDeviceActivity target;

  /**
   * These four views are kept so unbind can remove the click listeners set on them.
   */
  private View psdShowView;
  private View sendSmsCodeView;
  private View cancelView;
  private View unbindDeviceView;

  @UiThread
  public UnbindDeviceActivity_ViewBinding(final UnbindDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has the wrong type.
    target.inputPhoneCet = Utils.findRequiredViewAsType(source, R.id.input_phone_cet, "field 'inputPhoneCet'", ClearEditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.input_sms_code, "field 'inputCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.send_sms_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_sms_code, "field 'sendCode'", TextView.class);
    sendSmsCodeView = view;
    // Every listener forwards to the same onViewClicked, which branches on the view id; the
    // debouncing base class ignores a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inputPsdCet = Utils.findRequiredViewAsType(source, R.id.input_password_cet, "field 'inputPsdCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.psd_show_iv, "field 'psdShowIv' and method 'onViewClicked'");
    target.psdShowIv = Utils.castView(view, R.id.psd_show_iv, "field 'psdShowIv'", ImageView.class);
    psdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_device_tv, "field 'unbindTv' and method 'onViewClicked'");
    target.unbindTv = Utils.castView(view, R.id.unbind_device_tv, "field 'unbindTv'", TextView.class);
    unbindDeviceView = view;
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
    UnbindDeviceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhoneCet = null;
    target.inputCode = null;
    target.sendCode = null;
    target.inputPsdCet = null;
    target.psdShowIv = null;
    target.unbindTv = null;
    target.cancelTv = null;

    // Listeners are removed so these views no longer reach the activity through them after
    // unbinding.
    sendSmsCodeView.setOnClickListener(null);
    sendSmsCodeView = null;
    psdShowView.setOnClickListener(null);
    psdShowView = null;
    unbindDeviceView.setOnClickListener(null);
    unbindDeviceView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
