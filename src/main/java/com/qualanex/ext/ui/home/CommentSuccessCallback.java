/*
 * Acts as the success action for a new comment. CommentObserver.handleData passes the returned
 * VideoTextCommentBean here, and it forwards the bean to the popup's listener through
 * onCommentSuccess before closing the popup. The listener is read when the result arrives, so one
 * set while the request is in flight still receives it.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.VideoTextCommentBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentSuccessCallback
extends Lambda
implements Function1 {
   final SendClickHandler handler;

   /**
    * Hands the new comment to the listener if one is set, then calls dismiss() in every case.
    */
   public final void handleComment(VideoTextCommentBean comment) {
      VideoCommentPushPop.CommentPushListener listener = this.handler.popup.getListener();
      if (listener != null) {
         listener.onCommentSuccess(comment);
      }

      this.handler.popup.dismiss();
   }

   @Override
   public Object invoke(Object comment) {
      this.handleComment((VideoTextCommentBean)comment);
      return Unit.INSTANCE;
   }

   CommentSuccessCallback(SendClickHandler handler, String content) {
      super(1);
      this.handler = handler;
   }
}
