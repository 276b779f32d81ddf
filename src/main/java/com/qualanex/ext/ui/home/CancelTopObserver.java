/*
 * Adapts a RequestCallbacks bundle to the ResultObserver callbacks for the request sent when the
 * item's top flag is 1. Each callback looks up its optional action in the bundle and runs it. When
 * the complete or error action is absent, the base class behavior runs instead. A missing start or
 * success action simply does nothing. onSubscribe always lets the base class handle the Disposable
 * before the start action runs, so the base setup is in place first.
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

public final class CancelTopObserver extends ResultObserver<String> {
    /**
     * Holds the actions built by ZhidingClickListener; every callback reads from it.
     */
    final RequestCallbacks requestCallbacks;

    @Override
    public void handleData(String data) {
        Function1 successAction = this.requestCallbacks.getSuccessAction();
        if (successAction != null) {
            successAction.invoke(data);
        }

    }

    @Override
    public void onComplete() {
        if (this.requestCallbacks.getCompleteAction() != null) {
            Function0 completeAction = this.requestCallbacks.getCompleteAction();
            if (completeAction != null) {
                completeAction.invoke();
            }
        } else {
            super.onComplete();
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkParameterIsNotNull(d, "d");
        super.onSubscribe(d);
        Function0 startAction = this.requestCallbacks.getStartAction();
        if (startAction != null) {
            startAction.invoke();
        }

    }

    @Override
    public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
        Intrinsics.checkParameterIsNotNull(e, "e");
        Intrinsics.checkParameterIsNotNull(errorMsgBean, "errorMsgBean");
        // An error action in the bundle replaces the base error display entirely rather than
        // adding to it.
        if (this.requestCallbacks.getErrorAction() == null) {
            super.showError(e, errorMsgBean);
        } else {
            Function2 errorAction = this.requestCallbacks.getErrorAction();
            if (errorAction == null) {
                Intrinsics.throwNpe();
            }

            errorAction.invoke(e, errorMsgBean);
        }

    }

    /**
     * Only view, loadingStyle and errorStyle reach the base class, and requestCallbacks is stored.
     * loadingMode, errorMode, tag, owner, baseView and clickListener are accepted but not kept
     * here.
     */
    public CancelTopObserver(RequestCallbacks requestCallbacks, ResultObserver.LoadingMode loadingMode, ResultObserver.ErrorMode errorMode, BaseView view, ResultObserver.LoadingMode loadingStyle, ResultObserver.ErrorMode errorStyle, String tag, LifecycleOwner owner, BaseView baseView, ZhidingClickListener clickListener) {
        super(view, loadingStyle, errorStyle);
        this.requestCallbacks = requestCallbacks;
    }
}
