/*
 * Declares what every page view offers: toasts, dialog or in-page loading, closing the loading
 * state when a request ends, an error page for an ErrorMsgBean, and RxLifecycle transformers that
 * tie streams to an Activity or Fragment lifecycle.
 */
package com.qualanex.toolslibrary.base;

import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * View基类：提示、加载状态、错误页和生命周期绑定
 */
public interface BaseView {

    void showToast(String msg);

    //请求结束，关闭加载状态
    void onSuccess();

    //弹窗加载
    void onLoadByDialog();

    //页面内加载
    void onLoadByView();

    //显示错误页
    void onReLoadErrorShow(ErrorMsgBean errorMsgBean);

    <T> LifecycleTransformer<T> bindLifecycle();

    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event);

    //Activity 用 activityEvent，Fragment 用 fragmentEvent
    <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent fragmentEvent);
}
