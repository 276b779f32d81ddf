package com.qualanex.ext.kt;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.Observable;

public final class BindLifecycleKt {

    /**
     * The stream must be subscribed on the main thread, or it ends with an IllegalStateException.
     */
    public static final <T> Observable<T> bindLifecycle(Observable<T> $this$bindLifecycle, LifecycleOwner owner, Lifecycle.Event stopEvent) {
        return LifecycleBinder.bind2($this$bindLifecycle, owner, stopEvent);
    }

    // Default-argument entry point: bit 2 of the mask marks an omitted stop event, which then is ON_STOP.
    public static Observable bindLifecycle$default(Observable observable, LifecycleOwner owner, Lifecycle.Event stopEvent, int mask, Object marker) {
        // When bit 2 is set, any stopEvent passed in is ignored.
        return bindLifecycle(observable, owner, (mask & 2) != 0 ? Lifecycle.Event.ON_STOP : stopEvent);
    }
}
