/*
 * Fills the RequestBean used when the item's top flag is 1. It sets the module and interface
 * fields and puts the fragment's current item id under videoId. invoke is the untyped Function1
 * entry that RequestCallbacks calls; it casts its argument and delegates to configure.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.RequestBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CancelTopRequest extends Lambda implements Function1 {
    final ZhidingClickListener clickListener;

    public final void configure(RequestBean $this$request) {
        Intrinsics.checkParameterIsNotNull($this$request, "$receiver");
        RequestBean request = $this$request;
        $this$request.module = "Video";
        $this$request.interfaceString = "1008";
        // getItem throws if the fragment's item was never set, so this must run after
        // processLogic.
        request.put("videoId", HomeVideoItemFragment.getItem(this.clickListener.fragment).getId());
    }

    @Override
    public Object invoke(Object value) {
        this.configure((RequestBean)value);
        return Unit.INSTANCE;
    }

    CancelTopRequest(ZhidingClickListener clickListener) {
        super(1);
        this.clickListener = clickListener;
    }
}
