@file:JvmName("BindLifecycleKt")

package com.qualanex.ext.kt

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import io.reactivex.Observable

/**
 * The stream must be subscribed on the main thread, or it ends with an IllegalStateException.
 * An omitted stop event is ON_STOP.
 */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner, stopEvent: Lifecycle.Event = Lifecycle.Event.ON_STOP): Observable<T> {
    return LifecycleBinder.bind(this, owner, stopEvent)
}
