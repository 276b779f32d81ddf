/*
 * Fills the RequestBean for a reply: module "Comment", interface "videoCommentReply", the popup's
 * comment id and the typed text. SendClickHandler runs it on a fresh bean before reading the
 * request body.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.RequestBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReplyRequestBuilder
extends Lambda
implements Function1 {
   final SendClickHandler handler;
   final String content;

   public final void buildRequest(RequestBean receiver) {
      receiver.module = "Comment";
      receiver.interfaceString = "videoCommentReply";
      receiver.put("commentId", this.handler.popup.getCommentid());
      receiver.put("replyContent", this.content);
      // replyPId is added only for a non-empty replyPid, so an empty one leaves just commentId and
      // replyContent.
      if (this.handler.popup.getReplyPid().length() > 0) {
         receiver.put("replyPId", this.handler.popup.getReplyPid());
      }
   }

   @Override
   public Object invoke(Object request) {
      this.buildRequest((RequestBean)request);
      return Unit.INSTANCE;
   }

   ReplyRequestBuilder(SendClickHandler handler, String content) {
      super(1);
      this.handler = handler;
      this.content = content;
   }
}
