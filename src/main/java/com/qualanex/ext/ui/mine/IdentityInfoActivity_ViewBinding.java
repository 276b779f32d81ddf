/*
 * Connects IdentityInfoActivity's view fields and click handling to a view tree. The constructor
 * looks up each required view by id, assigns it to the matching activity field, and gives twelve
 * clickable ids a debouncing listener that forwards the tapped view to onViewClicked. The
 * clickable views are kept in fields so that unbind can detach their listeners. unbind clears
 * target first, so a second call throws, and then sets every view field and listener to null.
 */
package com.qualanex.ext.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.widget.MyLinearLayout;

public class IdentityInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private IdentityInfoActivity target;

  /**
   * Each view that has a listener is kept here so that unbind can remove the listener from that
   * same view.
   */
  private View maleClickView;
  private View femaleClickView;
  private View info1ClickView;
  private View info2ClickView;
  private View info3ClickView;
  private View info4ClickView;
  private View info5ClickView;
  private View info6ClickView;
  private View confirmGenderClickView;
  private View info7ClickView;
  private View info8ClickView;
  private View info9ClickView;

  @UiThread
  public IdentityInfoActivity_ViewBinding(IdentityInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type, so binding fails at once and not at first use.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.userIdTv = Utils.findRequiredViewAsType(source, R.id.user_id_tv, "field 'userIdTv'", TextView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", TextView.class);
    target.wxIdTv = Utils.findRequiredViewAsType(source, R.id.wx_id_tv, "field 'wxIdTv'", TextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.authStateTv = Utils.findRequiredViewAsType(source, R.id.auth_state_tv, "field 'authStateTv'", TextView.class);
    target.genderLl = Utils.findRequiredViewAsType(source, R.id.select_gender_ll, "field 'genderLl'", MyLinearLayout.class);
    // male_ll is both a field and a click target, so it is looked up once and the same view
    // receives the field value and the listener.
    view = Utils.findRequiredView(source, R.id.male_ll, "field 'maleLl' and method 'onViewClicked'");
    target.maleLl = Utils.castView(view, R.id.male_ll, "field 'maleLl'", LinearLayout.class);
    maleClickView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap on a row does not
    // launch its editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_ll, "field 'femaleLl' and method 'onViewClicked'");
    target.femaleLl = Utils.castView(view, R.id.female_ll, "field 'femaleLl'", LinearLayout.class);
    femaleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.maleIv = Utils.findRequiredViewAsType(source, R.id.male_check_iv, "field 'maleIv'", ImageView.class);
    target.femaleIv = Utils.findRequiredViewAsType(source, R.id.female_check_iv, "field 'femaleIv'", ImageView.class);
    // The info rows are bound only for clicks; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.info1_ll, "method 'onViewClicked'");
    info1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // info2, info3, info8 and info9 forward clicks like the others, but onViewClicked has no case
    // for them, so the tap does nothing.
    view = Utils.findRequiredView(source, R.id.info2_ll, "method 'onViewClicked'");
    info2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info3_ll, "method 'onViewClicked'");
    info3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info4_ll, "method 'onViewClicked'");
    info4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info5_ll, "method 'onViewClicked'");
    info5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info6_ll, "method 'onViewClicked'");
    info6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The confirm button is required too, so a layout without confirm_gender_tv fails here.
    view = Utils.findRequiredView(source, R.id.confirm_gender_tv, "method 'onViewClicked'");
    confirmGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info7_ll, "method 'onViewClicked'");
    info7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info8_ll, "method 'onViewClicked'");
    info8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.info9_ll, "method 'onViewClicked'");
    info9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityInfoActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views of the destroyed layout.
    target.avatarIv = null;
    target.userIdTv = null;
    target.usernameTv = null;
    target.nicknameTv = null;
    target.signatureTv = null;
    target.genderTv = null;
    target.wxIdTv = null;
    target.levelTv = null;
    target.authStateTv = null;
    target.genderLl = null;
    target.maleLl = null;
    target.femaleLl = null;
    target.maleIv = null;
    target.femaleIv = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    maleClickView.setOnClickListener(null);
    maleClickView = null;
    femaleClickView.setOnClickListener(null);
    femaleClickView = null;
    info1ClickView.setOnClickListener(null);
    info1ClickView = null;
    info2ClickView.setOnClickListener(null);
    info2ClickView = null;
    info3ClickView.setOnClickListener(null);
    info3ClickView = null;
    info4ClickView.setOnClickListener(null);
    info4ClickView = null;
    info5ClickView.setOnClickListener(null);
    info5ClickView = null;
    info6ClickView.setOnClickListener(null);
    info6ClickView = null;
    confirmGenderClickView.setOnClickListener(null);
    confirmGenderClickView = null;
    info7ClickView.setOnClickListener(null);
    info7ClickView = null;
    info8ClickView.setOnClickListener(null);
    info8ClickView = null;
    info9ClickView.setOnClickListener(null);
    info9ClickView = null;
  }
}
