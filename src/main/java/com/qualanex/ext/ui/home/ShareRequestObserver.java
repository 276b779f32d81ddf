package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;

import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import i.a.r.Disposable;

import k.a0.c.Function0;
import k.a0.c.Function1;
import k.a0.c.Function2;
import k.a0.d.Intrinsics;

/**
 * A result observer whose hooks use the RequestCallbacks actions and fall back to the parent
 * behaviour when an action is absent.
 */
public final class ShareRequestObserver extends ResultObserver {

    final RequestCallbacks callbacks;

    /**
     * Only view, loadingMode and errorMode reach the parent; the other arguments are accepted but
     * not kept.
     */
    public ShareRequestObserver(RequestCallbacks callbacks, ResultObserver.LoadingMode startLoadingMode, ResultObserver.ErrorMode startErrorMode, BaseView view, ResultObserver.LoadingMode loadingMode, ResultObserver.ErrorMode errorMode, String toastMessage, LifecycleOwner
            lifecycleOwner, BaseView baseView, HomeShareDialog dialog) {
        super(view, loadingMode, errorMode);
        this.callbacks = callbacks;

    }

    @Override
    public void handleData(Object data) {
        Function1 successAction = this.callbacks.getSuccessAction();
        if (successAction != null) {
            successAction.invoke(data);
        }

    }

    @Override
    public void onComplete() {
        // A complete action replaces the parent onComplete rather than running alongside it.
        if (this.callbacks.getCompleteAction() != null) {
            Function0 completeAction = this.callbacks.getCompleteAction();
            if (completeAction != null ) {
                completeAction.invoke();
            }

        } else {
            super.onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.b(d, "d");
        super.onSubscribe(d);
        // The cancel action runs at subscribe time, right after the parent has received the
        // disposable.
        Function0 cancelAction = this.callbacks.getCancelAction();
        if (cancelAction != null) {
            cancelAction.invoke();
        }

    }

    @Override
    public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
        Intrinsics.b(e, "e");
        Intrinsics.b(errorMsgBean, "errorMsgBean");
        Function2 errorAction;
        // An error action fully replaces the parent error display.
        if (this.callbacks.getErrorAction() == null) {
            super.showError(e, errorMsgBean);
        } else {
            errorAction = this.callbacks.getErrorAction();
            if (errorAction == null) {
                Intrinsics.a();
                throw null;
            }
            errorAction.invoke(e, errorMsgBean);

        }

    }
}
