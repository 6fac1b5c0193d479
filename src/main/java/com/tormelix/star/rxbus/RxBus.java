package com.tormelix.star.rxbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * desc   : 事件总线. register() subscribes every public @Subscribe method of an object to the events
 * with its code; events are delivered on the main thread. unRegister() drops them again.
 */
public class RxBus {

    private static volatile RxBus sInstance;

    private final Subject<Event> mBus = PublishSubject.<Event>create().toSerialized();
    private final Map<Object, CompositeDisposable> mSubscriptions = new HashMap<>();

    public static RxBus get() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * Registering an object that is already registered does nothing, so no event is delivered
     * twice.
     */
    public synchronized void register(Object subscriber) {
        if (subscriber == null || mSubscriptions.containsKey(subscriber)) {
            return;
        }
        CompositeDisposable disposables = new CompositeDisposable();
        for (Method method : subscriber.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe == null || method.getParameterTypes().length > 1) {
                continue;
            }
            final int code = subscribe.code();
            disposables.add(mBus.filter(event -> event.code == code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> invoke(subscriber, method, event),
                            Throwable::printStackTrace));
        }
        mSubscriptions.put(subscriber, disposables);
    }

    public synchronized void unRegister(Object subscriber) {
        CompositeDisposable disposables = mSubscriptions.remove(subscriber);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void send(int code) {
        send(code, null);
    }

    public void send(int code, Object payload) {
        mBus.onNext(new Event(code, payload));
    }

    /**
     * A method with one parameter gets the payload; a method without gets nothing. An exception in
     * the method is printed and does not end the subscription.
     */
    private static void invoke(Object subscriber, Method method, Event event) {
        try {
            if (method.getParameterTypes().length == 1) {
                method.invoke(subscriber, event.payload);
            } else {
                method.invoke(subscriber);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Event {
        final int code;
        final Object payload;

        Event(int code, Object payload) {
            this.code = code;
            this.payload = payload;
        }
    }
}
