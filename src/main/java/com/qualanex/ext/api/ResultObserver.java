package com.qualanex.ext.api;

import android.arch.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.ErrorMsgConverter;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统一处理接口的错误信息
 */
public abstract class ResultObserver<T> implements Observer<BaseResultBean> {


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

    /**
     * The url and owner are the request's own; only the modes and the view reach this observer.
     */
    public ResultObserver(LoadingMode loadingMode, ErrorMode errorMode, String url, LifecycleOwner owner, BaseView view) {
        this(view, loadingMode, errorMode);
    }

    private BaseView view;


    /**
     * T as the subclass chain binds it, as in new ResultObserver<UserInfoBean>(...) { } or a
     * subclass of a subclass that names it further down. A raw subclass, or one whose T stays a
     * type variable, gets Object: the data as Gson read it.
     */
    static Type getResultType(Class<?> subclass) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = subclass;
        while (current.getSuperclass() != null && current != ResultObserver.class) {
            Type superclass = current.getGenericSuperclass();
            current = current.getSuperclass();
            if (superclass instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superclass).getActualTypeArguments();
                TypeVariable<?>[] variables = current.getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    bound.put(variables[i], bound.containsKey(argument) ? bound.get(argument) : argument);
                }
            }
        }
        Type type = bound.get(ResultObserver.class.getTypeParameters()[0]);
        if (type == null || type instanceof TypeVariable) {
            return Object.class;
        }
        return $Gson$Types.canonicalize(type);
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

    /**
     * The names some callers give the modes above.
     */
    public interface ErrorType {
        ErrorMode TOAST_ERROR = ErrorMode.TOAST_ERROR;
        ErrorMode VIEW_ERROR = ErrorMode.VIEW_ERROR;
    }

    public interface LoadingType {
        LoadingMode VIEW_LOADING = LoadingMode.VIEW_LOADING;
        LoadingMode DIALOG_LOADING = LoadingMode.DIALOG_LOADING;
        LoadingMode NO_LOADING = LoadingMode.NO_LOADING;
    }

    public interface LoadType extends LoadingType {
    }


    @Override
    public void onComplete() {
        if (view != null) {
            view.onSuccess();
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
        ErrorMsgBean errorMsgBean;
        // The application sets its converter on BaseObserver, so a code such as 4700 is treated
        // alike by both observers.
        ErrorMsgConverter errorMsgConverter = BaseObserver.errorMsgConverter;
        if (errorMsgConverter != null) {
            // The last argument is true only for ExceptionHandle.ServerException. Without a
            // converter the bean is never marked special.
            errorMsgBean = errorMsgConverter.converterError(responseThrowable.code, responseThrowable.message, (e instanceof ExceptionHandle.ServerException));
        } else {
            errorMsgBean = new ErrorMsgBean();
            errorMsgBean.setErrorCode(responseThrowable.code);
            errorMsgBean.setErrorMsg(responseThrowable.message);
        }

        onError(e, errorMsgBean);
        onFinish();
    }

    /**
     * Shows the error as the error mode says; a subclass may take it over.
     */
    public void onError(Throwable e, ErrorMsgBean errorMsgBean) {
        showError(e, errorMsgBean);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null) {
            if (loadingMode == LoadingMode.DIALOG_LOADING) {
                view.onLoadByDialog();
            } else if (loadingMode == LoadingMode.VIEW_LOADING) {
                view.onLoadByView();
            }
        }
        onStart();
    }

    public void onStart() {
    }

    /**
     * Runs once the request has ended, with its data or with an error.
     */
    public void onFinish() {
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
            // The data goes out to JSON and back, so whatever structure getData() holds is rebuilt
            // as T. For example, a map with id 1 becomes a T whose id is 1. Null data is read as
            // an empty list or object.
            gson = new Gson();
            String jsonStr;
            if (dataObj == null) {
                if (List.class.isAssignableFrom($Gson$Types.getRawType(type))) {
                    jsonStr = "[]";
                } else {
                    jsonStr = "{}";
                }
            } else {
                jsonStr = gson.toJson(dataObj);
            }
            LogUtils.debug("json", type);
            T t = gson.fromJson(jsonStr, type);
            handleData(t);
        }
    }

    public void handleData(T data) {
        onSuccess(data);
    }

    public void onSuccess(T data) {
    }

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
