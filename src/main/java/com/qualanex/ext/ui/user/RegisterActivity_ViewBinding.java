/*
 * Connects RegisterActivity's fields to the views in its layout and routes clicks on six of them
 * to onViewClicked. The constructor looks up each view by id, failing if one is missing or has the
 * wrong type. It keeps the clickable views so that unbind can detach their listeners. unbind
 * clears every bound field and listener and may run only once.
 */
package com.qualanex.ext.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a second unbind call is detected.
   */
  private RegisterActivity target;

  /**
   * Each view* field keeps one clickable view so its listener can be removed in unbind.
   */
  private View viewSendSmsCode;

  private View viewPsdSee;

  private View viewCodeVerification;

  private View viewAgreement;

  private View viewRegister;

  private View viewLogin;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // ClearEditText; the quoted text names the field in that error.
    target.registerPhone = Utils.findRequiredViewAsType(source, R.id.input_phone_cet, "field 'registerPhone'", ClearEditText.class);
    target.registerCertificateCode = Utils.findRequiredViewAsType(source, R.id.input_sms_code, "field 'registerCertificateCode'", ClearEditText.class);
    // Each clickable view is fetched once as a plain View, then cast for the field and given a
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.send_sms_code, "field 'registerCode' and method 'onViewClicked'");
    target.registerCode = Utils.castView(view, R.id.send_sms_code, "field 'registerCode'", TextView.class);
    viewSendSmsCode = view;
    // DebouncingOnClickListener drops a click that closely follows another, then passes the view
    // to onViewClicked, which picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pswInput = Utils.findRequiredViewAsType(source, R.id.input_password_cet, "field 'pswInput'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.psd_see_iv, "field 'psdShowIv' and method 'onViewClicked'");
    target.psdShowIv = Utils.castView(view, R.id.psd_see_iv, "field 'psdShowIv'", ImageView.class);
    viewPsdSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteCodeCet = Utils.findRequiredViewAsType(source, R.id.invite_code_cet, "field 'inviteCodeCet'", ClearEditText.class);
    target.codeVerificationCet = Utils.findRequiredViewAsType(source, R.id.code_verification_cet, "field 'codeVerificationCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.code_verification_iv, "field 'codeVerificationIv' and method 'onViewClicked'");
    target.codeVerificationIv = Utils.castView(view, R.id.code_verification_iv, "field 'codeVerificationIv'", ImageView.class);
    viewCodeVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agreementCheckBox = Utils.findRequiredViewAsType(source, R.id.agreement_checkBox, "field 'agreementCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = Utils.castView(view, R.id.agreement_tv, "field 'agreementTv'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = Utils.castView(view, R.id.register_tv, "field 'registerBtn'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv, "field 'registerLogin' and method 'onViewClicked'");
    target.registerLogin = Utils.castView(view, R.id.login_tv, "field 'registerLogin'", TextView.class);
    viewLogin = view;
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
    RegisterActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views after unbinding.
    target.registerPhone = null;
    target.registerCertificateCode = null;
    target.registerCode = null;
    target.pswInput = null;
    target.psdShowIv = null;
    target.inviteCodeCet = null;
    target.codeVerificationCet = null;
    target.codeVerificationIv = null;
    target.agreementCheckBox = null;
    target.agreementTv = null;
    target.registerBtn = null;
    target.registerLogin = null;

    // Listeners are removed before the references are dropped; each listener holds the target, so
    // leaving them in place would keep the activity reachable from its views.
    viewSendSmsCode.setOnClickListener(null);
    viewSendSmsCode = null;
    viewPsdSee.setOnClickListener(null);
    viewPsdSee = null;
    viewCodeVerification.setOnClickListener(null);
    viewCodeVerification = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
