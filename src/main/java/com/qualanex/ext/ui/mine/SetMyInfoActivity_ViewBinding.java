/*
 * Binds the profile edit screen's single text field by id and clears it on unbind.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class SetMyInfoActivity_ViewBinding implements Unbinder {
  private SetMyInfoActivity target;

  /**
   * Fails with an exception naming myInfoEt if that id is missing or the view is not an EditText.
   */
  @UiThread
  public SetMyInfoActivity_ViewBinding(SetMyInfoActivity target, View source) {
    this.target = target;

    target.myInfoEt = Utils.findRequiredViewAsType(source, R.id.my_info_et, "field 'myInfoEt'", EditText.class);
  }

  /**
   * A repeat call throws IllegalStateException, since target is nulled first.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetMyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myInfoEt = null;
  }
}
