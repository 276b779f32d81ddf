/*
 * Connects the LoginInputActivity layout to the activity. It assigns eight view fields and routes
 * clicks on six views to onViewClicked through debouncing listeners. A view that is both a field
 * and a click target is looked up once, cast to the field type, and also kept as a plain View.
 * That lets unbind detach its listener. unbind clears the fields, the listeners and its own
 * references, and it can run only once.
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

public class LoginInputActivity_ViewBinding implements Unbinder {
  private LoginInputActivity target;

  private View eyeIvView;

  private View checkLlView;

  private View loginTvView;

  private View loginForgetPasswordView;

  private View registerTvView;

  private View unbindDeviceTvView;

  @UiThread
  public LoginInputActivity_ViewBinding(final LoginInputActivity target, View source) {
    this.target = target;

    View view;
    // These two fields get no click listener, so a single typed lookup assigns them and nothing is
    // kept for unbind.
    target.loginPhoneCet = Utils.findRequiredViewAsType(source, R.id.login_phone_cet, "field 'loginPhoneCet'", ClearEditText.class);
    target.loginPasswordCet = Utils.findRequiredViewAsType(source, R.id.login_password_cet, "field 'loginPasswordCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.unbind_device_tv, "field 'unbindDeviceTv' and method 'onViewClicked'");
    // castView checks the found view against the field type; the same object is stored below as
    // the handle used to remove its listener.
    target.unbindDeviceTv = Utils.castView(view, R.id.unbind_device_tv, "field 'unbindDeviceTv'", TextView.class);
    unbindDeviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    loginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
    target.loginTv = Utils.castView(view, R.id.login_tv, "field 'loginTv'", TextView.class);
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivAgree is only a field. Agreement taps arrive through checkLl, which gets a listener below
    // but is never stored in an activity field.
    target.ivAgree = Utils.findRequiredViewAsType(source, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.eyeIv, "field 'eyeIv' and method 'onViewClicked'");
    target.eyeIv = Utils.castView(view, R.id.eyeIv, "field 'eyeIv'", ImageView.class);
    eyeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkLl, "method 'onViewClicked'");
    checkLlView = view;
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
    // The local copy keeps the activity reachable so its fields can be nulled after this.target is
    // cleared; this.target being null is what makes a second call throw.
    LoginInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneCet = null;
    target.loginPasswordCet = null;
    target.unbindDeviceTv = null;
    target.loginForgetPassword = null;
    target.loginTv = null;
    target.registerTv = null;
    target.ivAgree = null;
    target.eyeIv = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the activity after unbind.
    unbindDeviceTvView.setOnClickListener(null);
    unbindDeviceTvView = null;
    loginForgetPasswordView.setOnClickListener(null);
    loginForgetPasswordView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
    eyeIvView.setOnClickListener(null);
    eyeIvView = null;
    checkLlView.setOnClickListener(null);
    checkLlView = null;
  }
}
