/*
 * Collects optional Kotlin callbacks and providers for a single request. These cover start,
 * request bean, success value of type T, error with its ErrorMsgBean, and completion, plus
 * suppliers of a tag, a LoadingMode, an ErrorMode and a lifecycle stop event. Every slot starts
 * null, and nothing here invokes them, so the code that reads them must check for null. Each
 * setter simply replaces the previous function.
 */
package com.qualanex.ext.kt;

import android.arch.lifecycle.Lifecycle;

import com.qualanex.ext.api.ResultObserver.ErrorMode;
import com.qualanex.ext.api.ResultObserver.LoadingMode;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RequestCallbacks<T> {
    private Function1<? super T, Unit> successAction;
    private Function0<Unit> completeAction;
    private Function1<? super RequestBean, Unit> requestAction;
    private Function0<Unit> startAction;
    private Function2<? super Throwable, ? super ErrorMsgBean, Unit> errorAction;
    /**
     * Supplies a LoadingMode.
     */
    private Function0<? extends LoadingMode> extraProvider;
    private Function0<String> tagProvider;
    /**
     * Supplies an ErrorMode.
     */
    private Function0<? extends ErrorMode> stateProvider;
    /**
     * Supplies the Lifecycle.Event used as a stop event.
     */
    private Function0<? extends Lifecycle.Event> stopEventProvider;

    public final Function0<String> getTagProvider() {
        return this.tagProvider;
    }

    public final void setTagProvider(Function0<String> action) {
        this.tagProvider = action;
    }

    public final Function2<Throwable, ErrorMsgBean, Unit> getErrorAction() {
        // The unchecked cast drops the wildcard, so callers can invoke the action directly with a
        // Throwable and an ErrorMsgBean.
        return (Function2) this.errorAction;
    }

    public final void setErrorAction(Function2<? super Throwable, ? super ErrorMsgBean, Unit> action) {
        this.errorAction = action;
    }

    public final Function0<Unit> getCompleteAction() {
        return this.completeAction;
    }

    public final void setCompleteAction(Function0<Unit> action) {
        this.completeAction = action;
    }

    public final Function1<T, Unit> getSuccessAction() {
        // As with the error action, the cast exposes the stored function as taking T directly.
        return (Function1) this.successAction;
    }

    public final void setSuccessAction(Function1<? super T, Unit> action) {
        this.successAction = action;
    }

    public final Function1<RequestBean, Unit> getRequestAction() {
        return (Function1) this.requestAction;
    }

    public final void setRequestAction(Function1<? super RequestBean, Unit> action) {
        this.requestAction = action;
    }

    public final Function0<Lifecycle.Event> getStopEventProvider() {
        // The cast removes the wildcard so the provider's result reads as a plain Lifecycle.Event.
        return (Function0) this.stopEventProvider;
    }

    public final void setStopEventProvider(Function0<? extends Lifecycle.Event> action) {
        this.stopEventProvider = action;
    }

    public final Function0<LoadingMode> getExtraProvider() {
        return (Function0) this.extraProvider;
    }

    public final void setExtraProvider(Function0<? extends LoadingMode> action) {
        this.extraProvider = action;
    }

    public final Function0<ErrorMode> getStateProvider() {
        return (Function0) this.stateProvider;
    }

    public final void setStateProvider(Function0<? extends ErrorMode> action) {
        this.stateProvider = action;
    }

    public final Function0<Unit> getStartAction() {
        return this.startAction;
    }

    public final void setStartAction(Function0<Unit> action) {
        this.startAction = action;
    }
}
