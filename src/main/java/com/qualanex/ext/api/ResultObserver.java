package com.qualanex.ext.api;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.ErrorMsgConverter;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;

import i.a.m_2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 统一处理接口的错误信息
 */
public abstract class ResultObserver<T> implements m_2<BaseResultBean> {

    public static ErrorMsgConverter errorMsgConverter;
    private LoadingMode loadingMode = LoadingMode.DIALOG_LOADING;
    private ErrorMode errorMode = ErrorMode.TOAST_ERROR;
    Gson gson;


    /**
     * view may be null for TOAST_ERROR, but VIEW_ERROR calls it without a null check, so that mode
     * needs a view.
     */
    public ResultObserver(BaseView view, LoadingMode loadingMode, ErrorMode errorMode) {
        this.view = view;
        this.loadingMode = loadingMode;
        this.errorMode = errorMode;
    }

    private BaseView view;


    /**
     * The direct superclass must carry T, as in new ResultObserver<UserInfoBean>(...) { }, which
     * yields UserInfoBean. A raw subclass, or a subclass of a subclass, gets a plain Class here
     * and throws.
     */
    static Type getResultType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * view loading 模式
     */
    public enum LoadingMode {
        VIEW_LOADING,
        DIALOG_LOADING,
        NO_LOADING
    }


    /**
     * view error 展示模式
     */
    public enum ErrorMode {
        TOAST_ERROR,
        VIEW_ERROR
    }


    @Override
    public void onComplete() {
        if (view != null) {
            view.onSuccess();
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
        ErrorMsgBean errorMsgBean;
        if (errorMsgConverter != null) {
            // The last argument is true only for ExceptionHandle.ServerException. Without a
            // converter the bean is never marked special.
            errorMsgBean = errorMsgConverter.converterError(responseThrowable.code, responseThrowable.message, (e instanceof ExceptionHandle.ServerException));
        } else {
            errorMsgBean = new ErrorMsgBean();
            errorMsgBean.setErrorCode(responseThrowable.code);
            errorMsgBean.setErrorMsg(responseThrowable.message);
        }

        showError(e, errorMsgBean);
    }

    @Override
    public void onSubscribe(i.a.r.b d) {
        if (view != null) {
            if (loadingMode == LoadingMode.DIALOG_LOADING) {
                view.onLoadByDialog();
            } else if (loadingMode == LoadingMode.VIEW_LOADING) {
                view.onLoadByView();
            }
        }
    }

    @Override
    public void onNext(BaseResultBean bean) {
        Type type = getResultType(getClass());
        Object dataObj = bean.getData();

        // A String result skips JSON entirely. Null becomes "" and anything else is passed as its
        // toString().
        if (type == String.class) {
            if (dataObj == null) {
                dataObj = "";
            }
            String dataStr = dataObj.toString();
            this.handleData((T) dataStr);
        } else {
            if (dataObj == null) {
                if (type == List.class) {
                    dataObj = "[]";
                } else {
                    dataObj = "{}";
                }
            }
            // The data goes out to JSON and back, so whatever structure getData() holds is rebuilt
            // as T. For example, a map with id 1 becomes a T whose id is 1.
            gson = new Gson();
            String jsonStr = gson.toJson(dataObj);
            LogUtils.debug("json", type);
            T t = gson.fromJson(jsonStr, type);
            handleData(t);
        }
    }

    public abstract void handleData(T data);

    public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
        // Special errors are always toasted, even in VIEW_ERROR mode.
        if (errorMode == ErrorMode.VIEW_ERROR && (!errorMsgBean.isSpecial())) {
            view.onReLoadErrorShow(errorMsgBean);
        } else {
            ToastUtils.showText(errorMsgBean.getErrorMsg());
            if (view != null) {
                view.onSuccess();
            }
        }

    }

}
