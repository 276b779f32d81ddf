/*
 * Binds the activity's five view fields by id from the given root view, and clears them again in
 * unbind. Each lookup uses findRequiredViewAsType, which fails with an error naming the field if
 * the id is missing or the view has the wrong type.
 */
package com.qualanex.ext.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class BeVideoAuthorActivity_ViewBinding implements Unbinder {
    private BeVideoAuthorActivity target;

    @UiThread
    public BeVideoAuthorActivity_ViewBinding(BeVideoAuthorActivity target, View source) {
        this.target = target;

        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        target.addVideoIv = Utils.findRequiredViewAsType(source, R.id.add_video_iv, "field 'addVideoIv'", ImageView.class);
        target.costTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'costTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tips_tv, "field 'tipsTv'", TextView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BeVideoAuthorActivity target = this.target;
        // unbind works only once: the target is cleared before the fields, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentEt = null;
        target.addVideoIv = null;
        target.costTv = null;
        target.tipsTv = null;
        target.submitTv = null;
    }
}
