/*
 * Limits an Observable to a lifecycle owner's active period. bind composes the stream with a
 * LifecycleTransformer2 wrapped around a new LifecycleObservable for the given owner and stop
 * event.
 */
package com.qualanex.ext.kt;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

public final class LifecycleBinder {

    public static final LifecycleBinder instance = new LifecycleBinder();

    /**
     * Each call builds its own transformer and lifecycle source, so every bound stream registers
     * its own lifecycle observer when it is subscribed.
     */
    public static final <T> Observable<T> bind(Observable<T> observer, LifecycleOwner owner, Lifecycle.Event stopEvent) {
        return observer.compose(instance.createTransformer(owner, stopEvent));
    }

    /**
     * Use the static bind or the shared instance.
     */
    private LifecycleBinder() {
    }

    private final <T> LifecycleTransformer2 createTransformer(LifecycleOwner owner, Lifecycle.Event stopEvent) {
        return new LifecycleTransformer2(new LifecycleObservable(owner, stopEvent));
    }
}
