/*
 * Holds a view reference from setView until detachView nulls it, and shows toasts for subclasses.
 */
package com.qualanex.toolslibrary.base;

import com.qualanex.toolslibrary.utils.ToastUtils;

/**
 * Presenter基类
 */
public class BasePresenter<T extends BaseView> {
    //view
    public T view;

    /**
     * 绑定view
     * @param view view
     */
    public void setView(T view) {
        this.view = view;
    }

    /**
     * 解綁view
     */
    public void detachView() {
        // Subclasses reading view after this get null.
        this.view = null;
    }

    public void showToast(String msg){
        ToastUtils.showText(msg);
    }
}
