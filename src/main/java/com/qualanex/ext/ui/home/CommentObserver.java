/*
 * Delivers the outcome of the new-comment request to the actions stored in a RequestCallbacks. On
 * subscribe the parent ResultObserver runs first and then the start action. A returned
 * VideoTextCommentBean goes to the success action. Completion and errors go to the complete or
 * error action when one is set, and otherwise to the parent's own handling. SendClickHandler
 * builds it with callbacks whose success action is a CommentSuccessCallback.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;

import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.VideoTextCommentBean;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CommentObserver
extends ResultObserver<VideoTextCommentBean> {
   final RequestCallbacks requestCallbacks;

   public CommentObserver(RequestCallbacks requestCallbacks, ResultObserver.LoadingMode loadingMode, ResultObserver.ErrorMode errorMode, BaseView view, ResultObserver.LoadingMode observerLoadingMode, ResultObserver.ErrorMode observerErrorMode, String tag, LifecycleOwner owner, BaseView baseView, SendClickHandler<?> handler, String content) {
      super(view, observerLoadingMode, observerErrorMode);
      this.requestCallbacks = requestCallbacks;
   }

   @Override
   public void handleData(VideoTextCommentBean data) {
      // With no success action the bean is simply dropped; there is no fallback to the parent
      // here.
      Function1 successAction = this.requestCallbacks.getSuccessAction();
      if (successAction != null) {
         successAction.invoke(data);
      }

   }

   @Override
   public void onComplete() {
      // A complete action replaces the parent's onComplete instead of running after it.
      if (this.requestCallbacks.getCompleteAction() != null) {
         Function0 completeAction = this.requestCallbacks.getCompleteAction();
         if (completeAction != null) {
            completeAction.invoke();
         }
      } else {
         super.onComplete();
      }

   }

   @Override
   public void onSubscribe(Disposable d) {
      // The parent sees the Disposable before the start action runs.
      super.onSubscribe(d);
      Function0 startAction = this.requestCallbacks.getStartAction();
      if (startAction != null) {
         startAction.invoke();
      }

   }

   @Override
   public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
      if (this.requestCallbacks.getErrorAction() == null) {
         super.showError(e, errorMsgBean);
      } else {
         Function2 errorAction = this.requestCallbacks.getErrorAction();
         if (errorAction == null) {
            throw new NullPointerException();
         }

         errorAction.invoke(e, errorMsgBean);
      }

   }
}
