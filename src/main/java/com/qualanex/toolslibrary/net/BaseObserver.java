/*
 * RxJava observer that links a request to an optional BaseView. On subscribe it starts either an
 * in-page or a dialog loading state, and it passes each value to onResult. On error it normalises
 * the throwable through ExceptionHandle and the shared static ErrorMsgConverter, ends the loading
 * state, then shows the message in the view or as a toast. The converter is shared by every
 * observer, so it should be set before requests run.
 */
package com.qualanex.toolslibrary.net;

import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 请求结果的观察者：结果交给 onResult，错误经 ErrorMsgConverter 转换后提示。
 * 传入 view 时由 view 显示加载状态；showErrorView 为 true 时错误显示在 view 的错误页上，否则弹出提示。
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * When this is null, errors are shown with the raw code and message from ExceptionHandle.
     */
    public static ErrorMsgConverter errorMsgConverter;

    private BaseView baseView;
    private boolean errorInView;

    public BaseObserver() {
    }

    public BaseObserver(BaseView view) {
        this.baseView = view;
    }

    public BaseObserver(BaseView view, boolean showErrorView) {
        this.baseView = view;
        this.errorInView = showErrorView;
    }

    public static void initErrorMsgConverter(ErrorMsgConverter converter) {
        errorMsgConverter = converter;
    }

    public abstract void onResult(T t);

    @Override
    public void onSubscribe(Disposable d) {
        if (baseView != null) {
            if (errorInView) {
                baseView.onLoadByView();
            } else {
                baseView.onLoadByDialog();
            }
        }
    }

    @Override
    public void onNext(T t) {
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
        ErrorMsgBean errorMsgBean;
        if (errorMsgConverter != null) {
            // The flag lets the converter tell a ServerException (business error) apart from
            // network or parse failures.
            errorMsgBean = errorMsgConverter.converterError(responseThrowable.code, responseThrowable.message, (e instanceof ExceptionHandle.ServerException));
        } else {
            errorMsgBean = new ErrorMsgBean();
            errorMsgBean.setErrorCode(responseThrowable.code);
            errorMsgBean.setErrorMsg(responseThrowable.message);
        }
        // Loading ends before the special check, so it also ends for errors the converter handles
        // itself.
        if (baseView != null) {
            baseView.onSuccess();
        }
        //特殊错误已由转换器处理
        if (errorMsgBean.isSpecial()) {
            return;
        }
        // With errorInView set but no view, the message falls back to a toast.
        if (errorInView && baseView != null) {
            errorMsgBean.setCanRetry(true);
            baseView.onReLoadErrorShow(errorMsgBean);
        } else {
            ToastUtils.showText(errorMsgBean.getErrorMsg());
        }
    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.onSuccess();
        }
    }
}
