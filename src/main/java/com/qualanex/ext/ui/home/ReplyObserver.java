/*
 * Mirrors CommentObserver for the reply request, handing a VideoReplyBean and each stage of the
 * request to the actions in a RequestCallbacks. The parent ResultObserver handles subscription
 * before the start action runs. It handles completion and errors itself only when the matching
 * action is absent. SendClickHandler subscribes it to the reply request with a
 * ReplySuccessCallback as the success action.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;

import com.qualanex.ext.api.ResultObserver;
import com.qualanex.ext.bean.VideoReplyBean;
import com.qualanex.ext.kt.RequestCallbacks;
import com.qualanex.toolslibrary.base.BaseView;
import com.qualanex.toolslibrary.net.ErrorMsgBean;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReplyObserver
extends ResultObserver<VideoReplyBean> {
   final RequestCallbacks requestCallbacks;

   public ReplyObserver(RequestCallbacks requestCallbacks, ResultObserver.LoadingMode loadingMode, ResultObserver.ErrorMode errorMode, BaseView view, ResultObserver.LoadingMode observerLoadingMode, ResultObserver.ErrorMode observerErrorMode, String tag, LifecycleOwner owner, BaseView baseView, SendClickHandler<?> handler, String content) {
      super(view, observerLoadingMode, observerErrorMode);
      this.requestCallbacks = requestCallbacks;
   }

   @Override
   public void handleData(VideoReplyBean data) {
      // The reply bean reaches the popup only through this success action; if none is set it is
      // ignored.
      Function1 successAction = this.requestCallbacks.getSuccessAction();
      if (successAction != null) {
         successAction.invoke(data);
      }

   }

   @Override
   public void onComplete() {
      // When set, the complete action runs in place of super.onComplete(), so the parent's
      // completion handling is skipped.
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
      super.onSubscribe(d);
      Function0 startAction = this.requestCallbacks.getStartAction();
      if (startAction != null) {
         startAction.invoke();
      }

   }

   @Override
   public void showError(Throwable e, ErrorMsgBean errorMsgBean) {
      // Without an error action the error goes to the parent's showError, which got the popup as
      // its BaseView and the chosen ErrorMode.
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
