/*
 * Passes items from an upstream Observable only while a LifecycleObservable reports its owner at
 * least CREATED, and ends the stream when the configured stop event arrives. Equality and hashing
 * follow the wrapped observable, so two transformers built on the same source compare equal.
 */
package com.qualanex.ext.kt;

import android.arch.lifecycle.Lifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Predicate;

public final class LifecycleTransformer2 implements ObservableTransformer {
    private final LifecycleObservable observable;
    private final Observable<Lifecycle.Event> inactive;

    public LifecycleTransformer2(LifecycleObservable observable) {
        super();
        this.observable = observable;
        // The stop-event stream only emits events equal to the stop event, for example only
        // ON_DESTROY when that is the configured event.
        this.inactive = this.observable.filter(new Predicate<Lifecycle.Event>() {
            @Override
            public final boolean test(Lifecycle.Event it) {
                return LifecycleTransformer2.this.observable.isStopEvent(it);
            }
        });

    }

    private final boolean isObservableActive() {
        return this.observable.isAtLeastCreated();
    }

    // Passes items only while the owner is at least CREATED and ends at the stop event.
    @Override
    public ObservableSource apply(Observable upstream) {
        // The state is checked at each item's emission, so items arriving while the owner is below
        // CREATED are dropped rather than buffered.
        Observable filtered = upstream.filter(new Predicate() {
            @Override
            public final boolean test(Object it) {
                return LifecycleTransformer2.this.isObservableActive();
            }
        }).takeUntil(this.inactive);
        return filtered;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && LifecycleTransformer2.class == o.getClass()) {
            // The class check above guarantees the cast succeeds, so the comparison is between the
            // two wrapped observables.
            LifecycleTransformer2 that = (LifecycleTransformer2) (!(o instanceof LifecycleTransformer2) ? null : o);
            return this.observable.equals(that != null ? that.observable : null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing the same observable that equals compares keeps hash codes consistent with
        // equality.
        return this.observable.hashCode();
    }

    @Override
    public String toString() {
        return "LifecycleTransformer{observable= " + this.observable + " }";
    }
}
