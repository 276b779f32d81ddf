/*
 * Process-wide event bus on RxJava: post pushes any object, and subscribers get an Observable
 * filtered to one class.
 */
package com.qualanex.toolslibrary.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线，按类型订阅
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * toSerialized makes onNext safe to call from several threads; a PublishSubject delivers only
     * events posted after a subscriber joins.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType drops events of other classes and casts the rest, so subclasses of eventType also
        // pass.
        return bus.ofType(eventType);
    }
}
