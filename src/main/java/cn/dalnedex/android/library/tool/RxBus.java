/*
 * Carries events from post to every current subscriber through one shared subject; a typed
 * subscription sees only events of that class or its subclasses.
 */
package cn.dalnedex.android.library.tool;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An application-wide event bus: subscribers get the events posted after they subscribed.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so that posts from several threads reach subscribers one at a time; a
     * PublishSubject keeps no past events for late subscribers.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus singleton() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
