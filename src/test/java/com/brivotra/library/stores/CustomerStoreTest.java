/*
 * Tests CustomerStore's sync, observable and get against an in-memory database source held in a
 * LinkedHashMap and an API source whose answers each test sets through the changed and deleted
 * fields. The API fake records the start time of every query in askedFrom, so tests can check
 * where a sync begins. Each test seeds db with put, sets the API answers, then calls the store and
 * compares customer ids in the map's order.
 */
package com.brivotra.library.stores;

import static org.junit.Assert.assertEquals;

import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.util.ISO8601;
import com.brivotra.library.stores.sources.ApiSource;
import com.brivotra.library.stores.sources.DatabaseSource;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

/** Store's sync and reads, through CustomerStore, over an in-memory database and API. */
public class CustomerStoreTest {

    /**
     * Insertion order is kept, so all() lists customers in the order they were first stored; the
     * list assertions by id depend on it, and putting an existing id keeps its place.
     */
    private final Map<String, Customer> db = new LinkedHashMap<>();
    /**
     * Milliseconds of each Calendar handed to either API query, in call order.
     */
    private final List<Long> askedFrom = new ArrayList<>();
    /**
     * Both answers default to empty lists, so a test only sets the query it cares about; the
     * fields are read when a query is made, not when the store is built.
     */
    private Single<List<Customer>> changed = Single.just(Collections.emptyList());
    private Single<List<Customer>> deleted = Single.just(Collections.emptyList());

    private final CustomerStore store = new CustomerStore(new DatabaseSource<Customer>() {
        public Single<Customer> add(Customer c) { db.put(c.getId(), c); return Single.just(c); }
        public Maybe<Customer> latest() {
            // The customer with the greatest updatedAt, or an empty Maybe for an empty db; the
            // sync tests expect the store to start its queries from this customer's time, or from
            // the epoch when there is none.
            return db.values().stream().max(Comparator.comparing(Customer::getUpdatedAt)).map(Maybe::just).orElse(Maybe.empty());
        }
        // fromCallable copies the map at subscription, so a subscriber sees the contents at that
        // moment rather than at the call.
        public Single<List<Customer>> all() { return Single.fromCallable(() -> new ArrayList<>(db.values())); }
        // A missing id makes db.get return null, which makes this Maybe complete empty.
        public Maybe<Customer> get(String id) { return Maybe.fromCallable(() -> db.get(id)); }
        public Single<Notification> remove(String id) { db.remove(id); return Single.just(Notification.INSTANCE); }
    }, new ApiSource<Customer>() {
        public Single<List<Customer>> queryAfterTimestamp(Calendar time) { askedFrom.add(time.getTimeInMillis()); return changed; }
        public Single<List<Customer>> queryDeletedAfterTimestamp(Calendar time) { askedFrom.add(time.getTimeInMillis()); return deleted; }
        // Answers any id with a non-deleted customer, so a result carrying an id that db lacks
        // must have come from the API.
        public Maybe<Customer> get(String id) { return Maybe.just(customer(id, "2020-01-01T00:00:00Z", false)); }
    });

    /**
     * Builds a Customer through the shared JSON mapper from id, updated_at and deleted; a parse
     * failure becomes an AssertionError, failing the test.
     */
    private static Customer customer(String id, String updatedAt, boolean deleted) {
        try {
            return JsonUtil.getMapper().readValue("{\"id\":\"" + id + "\",\"updated_at\":\"" + updatedAt + "\",\"deleted\":" + deleted + "}", Customer.class);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> ids(List<Customer> customers) {
        return customers.stream().map(Customer::getId).collect(Collectors.toList());
    }

    /**
     * Seeds db directly, without the store, so no store subscriber hears of it.
     */
    private void put(Customer... customers) {
        for (Customer c : customers) db.put(c.getId(), c);
    }

    /** An empty database asks for everything since the epoch; changes are stored, deleted ones dropped. */
    @Test
    public void firstSyncStartsAtEpoch() {
        // c2 comes back as a change but flagged deleted, and c3 only from the deleted query; the
        // expected result holds c1 alone.
        changed = Single.just(Arrays.asList(customer("c1", "2020-01-01T00:00:00Z", false), customer("c2", "2020-01-02T00:00:00Z", true)));
        deleted = Single.just(Collections.singletonList(customer("c3", "2020-01-03T00:00:00Z", true)));

        store.sync().test().assertValue(list -> ids(list).equals(Collections.singletonList("c1")));
        // Both queries ran, each from 0 ms.
        assertEquals(Arrays.asList(0L, 0L), askedFrom);
    }

    /** Later syncs start at the newest local change; a failed query does not stop the other one. */
    @Test
    public void syncStartsAtNewestLocalChangeAndSurvivesAFailedQuery() {
        put(customer("c1", "2020-01-01T00:00:00Z", false), customer("c2", "2020-02-01T00:00:00Z", false));
        // The change query fails while the deletion query still removes c1, leaving c2.
        changed = Single.error(new IOException("offline"));
        deleted = Single.just(Collections.singletonList(customer("c1", "2020-02-02T00:00:00Z", true)));

        store.sync().test().assertValue(list -> ids(list).equals(Collections.singletonList("c2")));
        long newest = ISO8601.toCalendar("2020-02-01T00:00:00Z").getTimeInMillis();
        // Both queries start at c2's time, the newer of the two local customers.
        assertEquals(Arrays.asList(newest, newest), askedFrom);
    }

    /** Subscribers get the cached list, then the synced one, then every local change. */
    @Test
    public void observableEmitsCacheThenSyncThenChanges() {
        put(customer("c1", "2020-01-01T00:00:00Z", false));
        changed = Single.just(Collections.singletonList(customer("c2", "2020-01-02T00:00:00Z", false)));
        TestObserver<List<Customer>> observer = store.getObservable().test();
        store.add(customer("c3", "2020-01-03T00:00:00Z", false)).test().assertComplete();
        store.remove("c1").test().assertComplete();

        // The cached [c1], then [c1, c2] after sync adds c2, then c3 added, then c1 removed.
        assertEquals(Arrays.asList(Arrays.asList("c1"), Arrays.asList("c1", "c2"), Arrays.asList("c1", "c2", "c3"), Arrays.asList("c2", "c3")),
                observer.values().stream().map(CustomerStoreTest::ids).collect(Collectors.toList()));
    }

    @Test
    public void getReadsTheDatabaseFirst() {
        Customer local = customer("c1", "2020-01-01T00:00:00Z", false);
        put(local);
        // A local hit returns the stored instance itself.
        store.get("c1").test().assertValue(local);
        store.get("c9").test().assertValue(c -> c.getId().equals("c9"));
    }
}
