/*
 * Adapts a RequestCallbacks bundle to the ResultObserver lifecycle for an invite-code request. On
 * subscribe the base setup runs, then the start action. Each result goes to the success action.
 * Completion and errors go to the complete and error actions when they are set, and to the
 * ResultObserver defaults otherwise. The superclass receives only the view and the initial loading
 * and error modes.
 */
package com.qualanex.ext.ui.user;

import android.arch.lifecycle.LifecycleOwner;

import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.InviteCodeBean;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackObserver extends ResultObserver<InviteCodeBean> {
    private final RequestCallbacks<InviteCodeBean> requestCallbacks;
    private final InviteActivity activity;
    
    public CallbackObserver(RequestCallbacks<InviteCodeBean> requestCallbacks, ResultObserver.LoadingMode loadingMode,
            ResultObserver.ErrorMode errorMode, BaseView view, ResultObserver.LoadingMode initialLoadingMode,
            ResultObserver.ErrorMode initialErrorMode, String url, LifecycleOwner lifecycleOwner, BaseView initialView,
            InviteActivity activity) {
        // The base observer is built from view, initialLoadingMode and initialErrorMode, so these
        // three decide how loading and errors are shown by default.
        super(view, initialLoadingMode, initialErrorMode);
        this.requestCallbacks = requestCallbacks;
        this.activity = activity;
    }
    
    @java.lang.Override()
    public void handleData(InviteCodeBean httpResult) {
        // A null success action means the result is dropped without any handling here.
        Function1 success = requestCallbacks.getSuccessAction();
        if (success != null) {
            success.invoke(httpResult);
        }
    }

    @java.lang.Override()
    public void onComplete() {
        // A set complete action replaces the base onComplete instead of running after it, so the
        // base completion handling is skipped in that case.
        if (requestCallbacks.getCompleteAction() != null) {
            Function0 complete = requestCallbacks.getCompleteAction();
            if (complete != null) {
                complete.invoke();
            }
        } else {
            super.onComplete();
        }
    }

    @java.lang.Override()
    public void onSubscribe(Disposable d) {
        // The superclass receives the Disposable before the start action runs.
        super.onSubscribe(d);
        Function0 start = requestCallbacks.getStartAction();
        if (start != null) {
            start.invoke();
        }
    }

    @java.lang.Override()
    public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
        // An error action, when present, fully replaces the base showError and receives both the
        // Throwable and the parsed ErrorMsgBean.
        if (requestCallbacks.getErrorAction() == null) {
            super.showError(e, errorMsgBean);
        } else {
            Function2 error = requestCallbacks.getErrorAction();
            error.invoke(e, errorMsgBean);
        }
    }
}
