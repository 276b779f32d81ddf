/*
 * Final callback for the save-to-local item: once the watermarked file exists, it shows a short
 * toast with the path appended to the saved label. One shared instance serves every call.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.utils.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SaveSuccessToast extends Lambda implements Function1 {
    public static final SaveSuccessToast instance = new SaveSuccessToast();

    public final void showSaved(String it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        ToastUtils.showShort("已保存到" + it);
    }

    @Override
    public Object invoke(Object o) {
        this.showSaved((String)o);
        return Unit.INSTANCE;
    }

    SaveSuccessToast() {
        super(1);
    }
}
