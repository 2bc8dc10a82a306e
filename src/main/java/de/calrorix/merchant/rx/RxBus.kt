package de.calrorix.merchant.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * An event bus on RxJava: [post] hands an event to every current subscriber of its class.
 * The last event of each class is kept, so [registerSticky] delivers it at once; [register]
 * delivers only later events.
 */
class RxBus {

    private val bus = PublishSubject.create<Any>().toSerialized()

    private val lastEvents = ConcurrentHashMap<Class<*>, Any>()

    fun post(event: Any) {
        // Keyed by the exact class, so registerSticky on a supertype replays nothing, though
        // register also delivers subclasses.
        lastEvents[event.javaClass] = event
        bus.onNext(event)
    }

    fun <T> register(eventClass: Class<T>): Observable<T> = bus.ofType(eventClass)

    /**
     * defer reads the last event when someone subscribes, not when registerSticky is called.
     */
    fun <T> registerSticky(eventClass: Class<T>): Observable<T> = Observable.defer {
        val last = lastEvents[eventClass]
        if (last == null) register(eventClass) else register(eventClass).startWith(eventClass.cast(last))
    }
}
