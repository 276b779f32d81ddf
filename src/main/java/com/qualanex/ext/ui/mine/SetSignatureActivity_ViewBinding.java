/*
 * Binds the signature screen's single text field by id and clears it on unbind.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class SetSignatureActivity_ViewBinding implements Unbinder {
  private SetSignatureActivity target;

  /**
   * Throws with the field name signatureEt if the view is missing or is not an EditText.
   */
  @UiThread
  public SetSignatureActivity_ViewBinding(SetSignatureActivity target, View source) {
    this.target = target;

    target.signatureEt = Utils.findRequiredViewAsType(source, R.id.signature_et, "field 'signatureEt'", EditText.class);
  }

  /**
   * A second unbind throws, since target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureEt = null;
  }
}
