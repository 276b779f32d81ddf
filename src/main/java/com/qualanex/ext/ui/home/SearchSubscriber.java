/*
 * ResultObserver for the topic list request that routes each event to the matching optional
 * callback in RequestCallbacks. Success data goes only to the success action. Completion and
 * errors use the callback when one is set and otherwise fall back to ResultObserver's own
 * handling. On subscription the base handling runs first, then the start action.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;

import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeTopicBean;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchSubscriber extends ResultObserver<BaseListBean<HomeTopicBean>> {
    final RequestCallbacks callbacks;
    @Override
    public void handleData(BaseListBean<HomeTopicBean> data) {
       Function1 successAction = callbacks.getSuccessAction();
       if (successAction != null) {
           successAction.invoke(data);
       }
    }

    @Override
    public void onComplete() {
        if (callbacks.getCompleteAction() != null) {
            Function0 action = callbacks.getCompleteAction();
            if (action != null) {
                action.invoke();
            }
        }else {
            // The base completion runs only when no complete action exists, so a set action fully
            // replaces it.
            super.onComplete();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        Function0 action = callbacks.getStartAction();
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
        if (callbacks.getErrorAction() == null) {
            super.showError(e, errorMsgBean);
        }else {
            Function2 action = callbacks.getErrorAction();
            action.invoke(e, errorMsgBean);
        }

    }

    /**
     * Of these parameters, only superView, loadingMode and errorMode reach ResultObserver. The
     * callbacks are stored for the overrides above.
     */
    public SearchSubscriber(RequestCallbacks callbacks, LoadingMode superLoadingMode, ErrorMode superErrorMode, BaseView superView, LoadingMode loadingMode, ErrorMode errorMode, String url, LifecycleOwner lifecycleOwner, BaseView baseView,HomeSearchFragment fragment) {
        super(superView, loadingMode, errorMode);
        this.callbacks = callbacks;
    }
}
