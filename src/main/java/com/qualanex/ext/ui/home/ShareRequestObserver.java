/*
 * Observes the share-count request started in HomeShareDialog.shareVideo and routes each result
 * event to the matching hook in a RequestCallbacks object. When a hook is set, it runs in place of
 * the ResultObserver behaviour for completion and errors, or after it for subscription. When a
 * hook is absent, the superclass handles the event as usual.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;

import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ShareRequestObserver extends ResultObserver<String> {

    final RequestCallbacks callbacks;

    public ShareRequestObserver(RequestCallbacks callbacks, ResultObserver.LoadingMode startLoadingMode, ResultObserver.ErrorMode startErrorMode, BaseView view, ResultObserver.LoadingMode loadingMode, ResultObserver.ErrorMode errorMode, String toastMessage, LifecycleOwner
            lifecycleOwner, BaseView baseView, HomeShareDialog dialog) {
        // Only view, loadingMode and errorMode reach the superclass; the callbacks are kept for
        // the overrides below.
        super(view, loadingMode, errorMode);
        this.callbacks = callbacks;

    }

    @Override
    public void handleData(String data) {
        // Receives the data passed down by ResultObserver; shareVideo's success action then posts
        // the share event with the video id.
        Function1 successAction = this.callbacks.getSuccessAction();
        if (successAction != null) {
            successAction.invoke(data);
        }

    }

    @Override
    public void onComplete() {
        // A complete action, when set, replaces the superclass completion, so super.onComplete is
        // skipped entirely.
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
        Intrinsics.checkParameterIsNotNull(d, "d");
        // The superclass subscribe runs first, so its setup comes before the start action.
        super.onSubscribe(d);
        Function0 startAction = this.callbacks.getStartAction();
        if (startAction != null) {
            startAction.invoke();
        }

    }

    @Override
    public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(errorMsgBean, "errorMsgBean");
        Function2 errorAction;
        // An error action, when set, replaces the superclass error display.
        if (this.callbacks.getErrorAction() == null) {
            super.showError(e, errorMsgBean);
        } else {
            errorAction = this.callbacks.getErrorAction();
            if (errorAction == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            errorAction.invoke(e, errorMsgBean);

        }

    }
}
