package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.utils.ToastUtils;

import k.Unit;
import k.a0.c.Function1;
import k.a0.d.Intrinsics;
import k.a0.d.Lambda;

final class SaveSuccessToast extends Lambda implements Function1 {
    public static final SaveSuccessToast instance = new SaveSuccessToast();

    /**
     * Final callback for the bottom save item. It receives the watermarked path, whether cached or
     * newly saved.
     */
    public final void showSaved(String it) {
        Intrinsics.b(it, "it");
        ToastUtils.showShort("已保存到" + it);
    }

    @Override
    public Object invoke(Object o) {
        this.showSaved((String)o);
        return Unit.a;
    }

    SaveSuccessToast() {
        super(1);
    }
}
