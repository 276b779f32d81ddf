/*
 * Turns a LifecycleOwner's lifecycle events into an Observable. Each subscription registers an
 * inner observer on the owner's lifecycle, and that observer forwards events until it is disposed.
 * Disposal removes the observer again. The stream never calls onComplete. It also exposes the
 * stop-event test and the CREATED-state check used by LifecycleTransformer2.
 */
package com.qualanex.ext.kt;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.disposables.Disposables;

public final class LifecycleObservable extends Observable<Lifecycle.Event> {

    private final LifecycleOwner owner;
    private final Lifecycle.Event stopEvent;

    public LifecycleObservable(LifecycleOwner owner, Lifecycle.Event stopEvent) {
        super();
        this.owner = owner;
        this.stopEvent = stopEvent;
    }


    // Lifecycle observers may only be registered from the main thread.
    @Override
    protected void subscribeActual(Observer<? super Lifecycle.Event> observer) {
        Thread currentThread = Thread.currentThread();
        Looper mainLooper = Looper.getMainLooper();
        // A subscriber that is not on the main thread gets an empty disposable first, as the Rx
        // contract requires onSubscribe before onError. It then receives an IllegalStateException
        // naming the current thread.
        if (!currentThread.equals(mainLooper.getThread())) {
            observer.onSubscribe(Disposables.empty());
            currentThread = Thread.currentThread();
            String message = "Expected to be called on the main thread but was " + currentThread.getName();
            observer.onError(new IllegalStateException(message));
        } else {
            // The inner observer is also the subscriber's disposable, so disposing the
            // subscription unregisters it from the lifecycle.
            LifecycleObservable.LifecycleObserver lifecycleObserver = new LifecycleObservable.LifecycleObserver(observer);
            observer.onSubscribe(lifecycleObserver);
            // Registration happens after onSubscribe, so the lifecycle's catch-up events delivered
            // on add already have a subscriber able to dispose.
            this.owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    public final boolean isStopEvent(Lifecycle.Event event) {
        return this.stopEvent == event;
    }

    /**
     * True for CREATED, STARTED and RESUMED, and false for INITIALIZED and DESTROYED.
     */
    public final boolean isAtLeastCreated() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    /**
     * The class is an inner class so that onDispose can reach the enclosing owner's lifecycle.
     */
    public final class LifecycleObserver extends MainThreadDisposable implements GenericLifecycleObserver {
        private final Observer<? super Lifecycle.Event> observer;

        public LifecycleObserver(Observer<? super Lifecycle.Event> observer) {
            super();
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Events arriving after disposal are dropped rather than passed on.
            if (!this.isDisposed()) {
                this.observer.onNext(event);

            }
        }

        @Override
        protected void onDispose() {
            // MainThreadDisposable runs this on the main thread, which satisfies the lifecycle's
            // rule for removing observers.
            LifecycleObservable.this.owner.getLifecycle().removeObserver(this);
        }
    }
}
