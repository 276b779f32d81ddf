/*
 * Gives ON_DESTROY as the stop event for the new-comment request; SendClickHandler passes it to
 * bindLifecycle in place of its ON_STOP fallback.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CommentStopEventSupplier
extends Lambda<Lifecycle.Event>
implements Function0<Lifecycle.Event> {
   public static final CommentStopEventSupplier INSTANCE = new CommentStopEventSupplier();

   @Override
   public final Lifecycle.Event invoke() {
      return Lifecycle.Event.ON_DESTROY;
   }

   CommentStopEventSupplier() {
      super(0);
   }
}
