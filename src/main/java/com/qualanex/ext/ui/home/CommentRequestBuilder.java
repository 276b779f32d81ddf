/*
 * Fills the empty RequestBean for posting a new comment: module "Comment", interface
 * "videoCommentAdd", the popup's video id and the typed text. SendClickHandler sets it as the
 * request action and runs it on the bean before the request body is read.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.RequestBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentRequestBuilder
extends Lambda
implements Function1 {
   final SendClickHandler handler;
   final String content;

   public final void buildRequest(RequestBean receiver) {
      receiver.module = "Comment";
      receiver.interfaceString = "videoCommentAdd";
      receiver.put("videoId", this.handler.popup.getVideoid());
      receiver.put("commentContent", this.content);
   }

   @Override
   public Object invoke(Object request) {
      this.buildRequest((RequestBean)request);
      return Unit.INSTANCE;
   }

   CommentRequestBuilder(SendClickHandler handler, String content) {
      super(1);
      this.handler = handler;
      this.content = content;
   }
}
