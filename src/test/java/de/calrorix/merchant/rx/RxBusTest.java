/*
 * Checks RxBus delivery: a post reaches only subscribers of its own class and not those that
 * register later, and registerSticky replays the last value posted for a class, or nothing if none
 * was posted.
 */
package de.calrorix.merchant.rx;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

public class RxBusTest {

    @Test
    public void postReachesSubscribersOfItsClassAndStickyReplaysTheLast() {
        RxBus bus = new RxBus();
        bus.post("before");
        TestObserver<String> strings = bus.register(String.class).test();
        TestObserver<Integer> numbers = bus.register(Integer.class).test();

        bus.post("first");
        bus.post(1);
        bus.post("second");

        strings.assertValues("first", "second");
        numbers.assertValues(1);
        bus.registerSticky(String.class).test().assertValues("second");
        bus.registerSticky(Long.class).test().assertNoValues();
    }
}
