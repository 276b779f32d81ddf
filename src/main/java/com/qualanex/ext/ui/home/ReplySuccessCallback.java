package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.VideoReplyBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReplySuccessCallback
extends Lambda
implements Function1 {
   final SendClickHandler handler;

   /**
    * Notifies the listener with the constructor's pos, then calls dismiss(). dismiss() runs even when no
    * listener is set.
    */
   public final void handleReply(VideoReplyBean reply) {
      VideoCommentPushPop.CommentPushListener listener = this.handler.popup.getListener();
      if (listener != null) {
         listener.onReplySuccess(this.handler.popup.getPos(), reply);
      }

      this.handler.popup.dismiss();
   }

   @Override
   public Object invoke(Object reply) {
      this.handleReply((VideoReplyBean)reply);
      return Unit.INSTANCE;
   }

   ReplySuccessCallback(SendClickHandler handler, String content) {
      super(1);
      this.handler = handler;
   }
}
