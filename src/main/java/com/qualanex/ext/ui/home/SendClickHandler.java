/*
 * Handles taps on the popup's send button by posting the typed text either as a reply or as a new
 * comment, chosen by whether the popup's video id is empty. Each path fills a RequestCallbacks
 * with a request builder, a success callback and a stop-event supplier. It then resolves error
 * mode, loading mode and stop event from those callbacks with fixed fallbacks, and builds the
 * RequestBean. Finally it subscribes a ReplyObserver or CommentObserver to the lifecycle-bound
 * request. The popup supplies the ids, the LifecycleOwner and the BaseView the observer reports
 * to.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.view.View;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.kt.BaseResultTransformer;
import com.qualanex.ext.kt.BindLifecycleKt;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.utils.ClickUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class SendClickHandler<T>
implements ClickUtils.ClickConsumer<View> {
   /**
    * Popup whose fields and views each send reads; the request builders and success callbacks
    * reach it through this handler.
    */
   final VideoCommentPushPop popup;

   @Override
   public final void accept(View value) {
      // The handler is only built in onCreate after subText is assigned, so the field is set here;
      // the text is read at tap time.
      String content = VideoCommentPushPop.getSubText(this.popup).getText().toString();
      // Whitespace counts: "  " has length 2 and is sent; only an empty field stops here.
      if (content.length() > 0) {
         // An empty video id selects the reply request, which uses commentId and replyPid instead.
         if (this.popup.getVideoid().length() == 0) {
            LifecycleOwner owner = this.popup.getOwner();
            VideoCommentPushPop pop = this.popup;
            RequestCallbacks callbacks = new RequestCallbacks<>();
            callbacks.setRequestAction(new ReplyRequestBuilder(this, content));
            callbacks.setSuccessAction(new ReplySuccessCallback(this, content));
            callbacks.setStopEventProvider(ReplyStopEventSupplier.INSTANCE);
            Function0 stateProvider = callbacks.getStateProvider();
            ResultObserver.ErrorMode errorMode;
            // Unless the callbacks provide an ErrorMode, errors use TOAST_ERROR; LoadingMode below
            // likewise falls back to DIALOG_LOADING.
            if (stateProvider == null || (errorMode = (ResultObserver.ErrorMode) stateProvider.invoke()) == null) {
               errorMode = ResultObserver.ErrorMode.TOAST_ERROR;
            }

            Function0 extraProvider = callbacks.getExtraProvider();
            ResultObserver.LoadingMode loadingMode;
            if (extraProvider == null || (loadingMode = (ResultObserver.LoadingMode) extraProvider.invoke()) == null) {
               loadingMode = ResultObserver.LoadingMode.DIALOG_LOADING;
            }

            Function0 tagProvider = callbacks.getTagProvider();
            if (tagProvider != null) {
               tagProvider.invoke();
            }

            RequestBean bean = new RequestBean();
            Function0 stopEventProvider = callbacks.getStopEventProvider();
            Lifecycle.Event stopEvent;
            // ReplyStopEventSupplier was set above, so this resolves to ON_DESTROY; ON_STOP
            // applies only without a provider or when it yields null.
            if (stopEventProvider == null || (stopEvent = (Lifecycle.Event) stopEventProvider.invoke()) == null) {
               stopEvent = Lifecycle.Event.ON_STOP;
            }

            // Fills the bean; this has to happen before getRequestBody below reads it.
            Function1 requestAction = callbacks.getRequestAction();
            if (requestAction != null) {
               requestAction.invoke(bean);
            }

            // The URL string is empty, so postBody is used. The call runs on the io scheduler,
            // passes through BaseResultTransformer and is observed on the Android main thread, so
            // the observer's callbacks can touch views.
            Observable observable = ("".length() == 0 ? ApiClient.getMainService().postBody(bean.getRequestBody()) : ApiClient.getMainService().postToUrl("", bean.getRequestBody())).subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread());
            // The popup serves as the BaseView for loading and error display, and the stream is
            // tied to owner until stopEvent.
            BindLifecycleKt.bindLifecycle(observable, owner, stopEvent).subscribe(new ReplyObserver(callbacks, loadingMode, errorMode, pop, loadingMode, errorMode, "", owner, pop, this, content));
         } else {
            LifecycleOwner owner = this.popup.getOwner();
            VideoCommentPushPop pop = this.popup;
            RequestCallbacks callbacks = new RequestCallbacks<>();
            // Same steps as the reply path, with CommentRequestBuilder, CommentSuccessCallback and
            // CommentStopEventSupplier; setter order does not matter since nothing is read until
            // all three are set.
            callbacks.setRequestAction(new CommentRequestBuilder(this, content));
            callbacks.setStopEventProvider(CommentStopEventSupplier.INSTANCE);
            callbacks.setSuccessAction(new CommentSuccessCallback(this, content));
            Function0 stateProvider = callbacks.getStateProvider();
            ResultObserver.ErrorMode errorMode;
            if (stateProvider == null || (errorMode = (ResultObserver.ErrorMode) stateProvider.invoke()) == null) {
               errorMode = ResultObserver.ErrorMode.TOAST_ERROR;
            }

            Function0 extraProvider = callbacks.getExtraProvider();
            ResultObserver.LoadingMode loadingMode;
            if (extraProvider == null || (loadingMode = (ResultObserver.LoadingMode) extraProvider.invoke()) == null) {
               loadingMode = ResultObserver.LoadingMode.DIALOG_LOADING;
            }

            Function0 tagProvider = callbacks.getTagProvider();
            if (tagProvider != null) {
               tagProvider.invoke();
            }

            RequestBean bean = new RequestBean();
            Function0 stopEventProvider = callbacks.getStopEventProvider();
            Lifecycle.Event stopEvent;
            if (stopEventProvider == null || (stopEvent = (Lifecycle.Event) stopEventProvider.invoke()) == null) {
               stopEvent = Lifecycle.Event.ON_STOP;
            }

            Function1 requestAction = callbacks.getRequestAction();
            if (requestAction != null) {
               requestAction.invoke(bean);
            }

            Observable observable = ("".length() == 0 ? ApiClient.getMainService().postBody(bean.getRequestBody()) : ApiClient.getMainService().postToUrl("", bean.getRequestBody())).subscribeOn(Schedulers.io()).compose(BaseResultTransformer.instance).observeOn(AndroidSchedulers.mainThread());
            BindLifecycleKt.bindLifecycle(observable, owner, stopEvent).subscribe(new CommentObserver(callbacks, loadingMode, errorMode, pop, loadingMode, errorMode, "", owner, pop, this, content));
         }
      } else {
         // No request is made for empty text; the user only gets a toast.
         ToastUtils.showText("请输入内容");
      }

   }

   SendClickHandler(VideoCommentPushPop popup) {
      this.popup = popup;
   }
}
