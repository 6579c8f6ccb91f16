package com.belravel.common.android.util;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus. The last posted event stays sticky: a later register for its class receives
 * it at once, until removeLastStickyEvent drops it.
 */
public class RxBus
{
    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object, Object> bus = new SerializedSubject<Object, Object>(PublishSubject.create());
    private volatile Object lastStickyEvent;

    public static RxBus getInstance()
    {
        return INSTANCE;
    }

    public void post(Object event)
    {
        lastStickyEvent = event;
        bus.onNext(event);
    }

    public <E> Subscription register(Class<E> eventClass, Action1<E> action)
    {
        Object sticky = lastStickyEvent;
        Observable<Object> events = eventClass.isInstance(sticky) ? bus.startWith(sticky) : bus;
        return events.ofType(eventClass).subscribe(action);
    }

    public void removeLastStickyEvent()
    {
        lastStickyEvent = null;
    }
}
