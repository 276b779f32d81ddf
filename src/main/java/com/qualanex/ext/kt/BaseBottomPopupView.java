/*
 * Gives a bottom popup its own RxJava subscription container tied to the popup's show and dismiss
 * cycle, and implements BaseView so the popup can stand where a view is expected. onCreate builds
 * the container if none exists, and onDismiss disposes it and clears the field. A later onCreate
 * therefore starts with a fresh container. The view callbacks have empty bodies, so calling them
 * does nothing here.
 */
package com.qualanex.ext.kt;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.NotImplementedError;

public class BaseBottomPopupView extends BottomPopupView implements BaseView {

    private CompositeDisposable compositeDisposable;


    public BaseBottomPopupView(Context context) {
        super(context);
    }

    public final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    /**
     * A container set before onCreate is kept by onCreate instead of being replaced.
     */
    public final void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }


    // Lazily creates the container for this popup's subscriptions.
    @Override
    protected void onCreate() {
        super.onCreate();
        // The null check keeps a container already supplied through the setter.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }

    }

    // Releases the subscription container.
    @Override
    protected void onDismiss() {
        CompositeDisposable disposable = this.compositeDisposable;
        if (disposable != null) {
            // Disposing cancels every subscription that was added to the container.
            disposable.dispose();
        }

        // Clearing the field makes the next onCreate() call build a fresh container instead of reusing a
        // released one.
        this.compositeDisposable = null;
        // The superclass dismiss runs only after all subscriptions are released.
        super.onDismiss();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent event) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedError(message);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle(ActivityEvent activityEvent, FragmentEvent event) {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedError(message);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        String message = "An operation is not implemented: " + "Not yet implemented";
        throw new NotImplementedError(message);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onLoadByDialog() {

    }

    @Override
    public void onLoadByView() {

    }

    @Override
    public void showToast(String error) {

    }

    @Override
    public void onReLoadErrorShow(ErrorMsgBean errorMsgBean) {

    }
}
