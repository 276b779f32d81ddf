/*
 * Click handler for the top row that sends one of two requests, chosen by the current item's top
 * flag. A flag of 1 uses CancelTopRequest, CancelTopSuccess and CancelTopObserver; any other value
 * uses TopRequest, TopSuccess and TopObserver. Both branches run the same steps. They build a
 * RequestCallbacks and resolve error mode, loading style and stop event from its optional
 * providers with defaults. The request action fills a fresh RequestBean, which is posted on the io
 * scheduler, passed through BaseResultTransformer, observed on the main thread and bound to the
 * fragment's lifecycle.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.view.View;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.kt.BaseResultTransformer;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.RequestCallbacks;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ZhidingClickListener implements View.OnClickListener {
    /**
     * The page whose item and views the request and success actions read and update.
     */
    final HomeVideoItemFragment fragment;

    @Override
    public final void onClick(View view) {
        RequestBean request;
        RequestCallbacks callbacks;
        Lifecycle.Event stopEvent;
        ResultObserver.LoadingMode loadingStyle;
        ResultObserver.ErrorMode errorMode;
        // Only a flag of exactly 1 takes this branch; 0 or any other value sends the other
        // request.
        if (HomeVideoItemFragment.getItem(this.fragment).isTop() == 1) {
            HomeVideoItemFragment fragment = this.fragment;
            callbacks = new RequestCallbacks<>();
            CancelTopRequest requestAction = new CancelTopRequest(this);
            callbacks.setRequestAction((Function1)requestAction);
            CancelTopSuccess successAction = new CancelTopSuccess(this);
            callbacks.setSuccessAction((Function1)successAction);
            Function0 errorProvider = callbacks.getStateProvider();
            // When a provider is absent or returns null, the defaults apply: TOAST_ERROR errors,
            // DIALOG_LOADING loading and the ON_STOP stop event.
            if (errorProvider == null || (errorMode = (ResultObserver.ErrorMode)errorProvider.invoke()) == null) {
                errorMode = ResultObserver.ErrorMode.TOAST_ERROR;
            }

            Function0 loadingProvider = callbacks.getExtraProvider();
            if (loadingProvider == null || (loadingStyle = (ResultObserver.LoadingMode)loadingProvider.invoke()) == null) {
                loadingStyle = ResultObserver.LoadingMode.DIALOG_LOADING;
            }

            Function0 tagProvider = callbacks.getTagProvider();
            if (tagProvider != null) {
                String tag = (String)tagProvider.invoke();
            }

            request = new RequestBean();
            Function0 eventProvider = callbacks.getStopEventProvider();
            if (eventProvider == null || (stopEvent = (Lifecycle.Event)eventProvider.invoke()) == null) {
                stopEvent = Lifecycle.Event.ON_STOP;
            }

            // The request action must fill the bean before getRequestBody is read below, or the
            // body would lack module, interface and videoId.
            Function1 configure = callbacks.getRequestAction();
            if (configure != null) {
                configure.invoke(request);
            }

            // With an empty path the length test holds, so the request goes through the
            // postRequest overload that takes only the body.
            Observable observable = ("".length() == 0
                    ? ApiClient.getMainService().postRequest(request.getRequestBody())
                    : ApiClient.getMainService().postRequest("", request.getRequestBody()))
                    .subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observable, "observable\n             …dSchedulers.mainThread())");
            // The subscription is bound to the fragment with the resolved stop event. The fragment
            // is also passed as the BaseView, so the observer's loading and error display go
            // through it.
            BindLifecycleKt.bindLifecycle(observable, fragment, stopEvent).subscribe(new CancelTopObserver(callbacks, loadingStyle, errorMode, fragment, loadingStyle, errorMode, "", fragment, fragment, this));
        } else {
            HomeVideoItemFragment fragment = this.fragment;
            callbacks = new RequestCallbacks<>();
            TopRequest requestAction = new TopRequest(this);
            callbacks.setRequestAction((Function1)requestAction);
            TopSuccess successAction = new TopSuccess(this);
            callbacks.setSuccessAction((Function1)successAction);
            Function0 errorProvider = callbacks.getStateProvider();
            if (errorProvider == null || (errorMode = (ResultObserver.ErrorMode)errorProvider.invoke()) == null) {
                errorMode = ResultObserver.ErrorMode.TOAST_ERROR;
            }

            Function0 loadingProvider = callbacks.getExtraProvider();
            if (loadingProvider == null || (loadingStyle = (ResultObserver.LoadingMode)loadingProvider.invoke()) == null) {
                loadingStyle = ResultObserver.LoadingMode.DIALOG_LOADING;
            }

            Function0 tagProvider = callbacks.getTagProvider();
            if (tagProvider != null) {
                String tag = (String)tagProvider.invoke();
            }

            request = new RequestBean();
            Function0 eventProvider = callbacks.getStopEventProvider();
            if (eventProvider == null || (stopEvent = (Lifecycle.Event)eventProvider.invoke()) == null) {
                stopEvent = Lifecycle.Event.ON_STOP;
            }

            // Same ordering as above: the bean must be filled before its body is read.
            Function1 configure = callbacks.getRequestAction();
            if (configure != null) {
                configure.invoke(request);
            }

            Observable observable = ("".length() == 0
                    ? ApiClient.getMainService().postRequest(request.getRequestBody())
                    : ApiClient.getMainService().postRequest("", request.getRequestBody()))
                    .subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observable, "observable\n             …dSchedulers.mainThread())");
            // The subscription is bound to the fragment with the resolved stop event. The fragment
            // also serves as the BaseView for loading and error display.
            BindLifecycleKt.bindLifecycle(observable, fragment, stopEvent).subscribe(new TopObserver(callbacks, loadingStyle, errorMode, fragment, loadingStyle, errorMode, "", fragment, fragment, this));
        }

    }

    /**
     * The fragment is kept so the request and success actions can reach its item, views and model.
     */
    ZhidingClickListener(HomeVideoItemFragment fragment) {
        this.fragment = fragment;
    }
}
