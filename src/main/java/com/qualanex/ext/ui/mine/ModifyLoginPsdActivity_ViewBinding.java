/*
 * Connects the password screen's four views to the activity's fields by id, and releases them
 * again on unbind.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class ModifyLoginPsdActivity_ViewBinding implements Unbinder {
  private ModifyLoginPsdActivity target;

  /**
   * Looks up each view by id under source and casts it. A missing view, or one of another type,
   * fails with an exception that names the field.
   */
  @UiThread
  public ModifyLoginPsdActivity_ViewBinding(ModifyLoginPsdActivity target, View source) {
    this.target = target;

    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.oldPsdEt = Utils.findRequiredViewAsType(source, R.id.old_psd_et, "field 'oldPsdEt'", EditText.class);
    target.newPsdEt = Utils.findRequiredViewAsType(source, R.id.new_psd_et, "field 'newPsdEt'", EditText.class);
    target.confirmNewPsdEt = Utils.findRequiredViewAsType(source, R.id.confirm_new_psd_et, "field 'confirmNewPsdEt'", EditText.class);
  }

  /**
   * Works once: target is nulled before the fields are cleared, so a second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.oldPsdEt = null;
    target.newPsdEt = null;
    target.confirmNewPsdEt = null;
  }
}
