/*
 * Returns ON_DESTROY as the stop event for the reply request, overriding the ON_STOP that
 * SendClickHandler would use without a provider.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ReplyStopEventSupplier
extends Lambda<Lifecycle.Event>
implements Function0<Lifecycle.Event> {
   public static final ReplyStopEventSupplier INSTANCE = new ReplyStopEventSupplier();

   @Override
   public final Lifecycle.Event invoke() {
      return Lifecycle.Event.ON_DESTROY;
   }

   ReplyStopEventSupplier() {
      super(0);
   }
}
