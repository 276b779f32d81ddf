/*
 * Supplies one shared zero-argument callback that does nothing and returns Unit, so the like
 * listener can be called without a null check.
 */
package com.qualanex.ext.widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpLikeListener extends Lambda implements Function0 {
    public static final NoOpLikeListener INSTANCE = new NoOpLikeListener();

    public final void doNothing() {
    }

    @Override
    public Object invoke() {
        doNothing();
        return Unit.INSTANCE;
    }

    NoOpLikeListener() {
        super(0);
    }
}
