/*
 * Opens the app's own database through LocalDatabase.Companion.getDatabase and exercises three
 * DAOs: calendar events, bookable ranges and sync times. Writes and plain reads run on a
 * single-thread executor, and onIo blocks until each is done. LiveData queries are observed
 * forever, and AppTestSupport.settleUntil waits until a value arrives. Each test inserts rows,
 * changes some, then reads them back through the window queries to show which rows overlap, are
 * replaced or are kept per key.
 */
package de.calrorix.merchant.data.local;

import androidx.lifecycle.LiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity;
import de.calrorix.merchant.data.local.entities.CalendarEventEntity;
import de.calrorix.merchant.data.local.entities.SyncUpdatedTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The DAOs on the app's database (LocalDatabase.getDatabase, so LocalDatabase_Impl's schema), off the main thread as the app calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocalDatabaseTest {

    private static final String ME = "anna@example", MERCHANT = "m1";

    /**
     * One thread, so writes run in submission order; the get() calls below also rethrow any
     * failure in the test thread.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private LocalDatabase db;

    @Before
    public void open() {
        db = LocalDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
        io.shutdown();
    }

    /**
     * Two overloads: the Callable one returns the DAO result, the Runnable one serves DAO calls
     * that return nothing.
     */
    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private void onIo(Runnable work) throws Exception {
        io.submit(work).get();
    }

    /**
     * Returns the last value seen, so a value emitted after the first one is what the caller gets.
     */
    private static <T> T value(LiveData<T> data) {
        List<T> seen = new ArrayList<>();
        data.observeForever(seen::add);
        AppTestSupport.settleUntil(() -> !seen.isEmpty());
        return seen.get(seen.size() - 1);
    }

    /**
     * Only id, start, end, user, deleted flag and notes vary; every event belongs to MERCHANT and
     * resource r1.
     */
    private static CalendarEventEntity event(String id, long start, long end, String user, boolean deleted, String notes) {
        return new CalendarEventEntity(id, true, start, end, user, MERCHANT, null, List.of("r1"), null, List.of("info"),
                notes, null, null, null, null, deleted, false, false, null, null, List.of("{}"));
    }

    private List<String> ids(long from, long to) {
        return value(db.calendarEventsDao().fetch(from, to, ME, MERCHANT)).stream()
                .map(CalendarEventEntity::getId).collect(Collectors.toList());
    }

    @Test
    public void eventsOverlappingTheWindowOfTheUserAndMerchantAreFetchedUnlessDeleted() throws Exception {
        CalendarEventsDao dao = db.calendarEventsDao();
        onIo(() -> dao.insert(List.of(
                event("inside", 12, 14, ME, false, "a"),
                event("overlapping", 18, 25, ME, false, "b"),
                event("touching", 20, 30, ME, false, "c"),
                event("deleted", 12, 14, ME, true, "d"),
                event("other user", 12, 14, "ben@example", false, "e"))));
        // Window 10..20: 12..14 lies inside and 18..25 starts inside; the event starting at 20 is
        // left out, as are the deleted row and the other user's row.
        assertEquals(List.of("inside", "overlapping"), ids(10, 20));

        // Inserting an existing id replaces the row: the notes become "moved" and 15..16 still
        // lies inside the window.
        onIo(() -> dao.insert(event("inside", 15, 16, ME, false, "moved")));
        onIo(() -> dao.update(event("overlapping", 18, 19, ME, false, "edited")));
        // Updating an id that was never stored adds nothing, as the null below shows.
        onIo(() -> dao.update(event("never stored", 12, 14, ME, false, "x")));
        // Removes the row by id, although it was already flagged deleted.
        onIo(() -> dao.delete("deleted"));
        assertEquals(List.of("inside", "overlapping"), ids(10, 20));
        assertEquals("moved", value(dao.get("inside")).getNotes());
        assertEquals("edited", onIo(() -> dao.getObject("overlapping")).getNotes());
        assertNull(onIo(() -> dao.getObject("never stored")));
        assertNull(onIo(() -> dao.getObject("deleted")));
    }

    @Test
    public void rangesOfAResourceAreReplacedWithinTheWindow() throws Exception {
        CalendarBookableRangesDao dao = db.calendarBookableRangesDao();
        Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
        from.setTimeInMillis(100);
        to.setTimeInMillis(200);
        onIo(() -> dao.insert(List.of(new CalendarBookableRangeEntity(110, 120, MERCHANT, "r1"),
                new CalendarBookableRangeEntity(130, 140, MERCHANT, "r2"),
                new CalendarBookableRangeEntity(190, 250, MERCHANT, "r1"))));

        // Within 100..200 for r1, the range at 110..120 is replaced by 150..160; the r1 range
        // running 190..250 survives, and r2 is untouched.
        onIo(() -> dao.update(List.of(new CalendarBookableRangeEntity(150, 160, MERCHANT, "r1")), from, to, MERCHANT, "r1"));

        List<String> ranges = value(dao.fetchBookableRanges(100, 300, MERCHANT)).stream()
                .map(r -> r.getResourceId() + ":" + r.getStartsAtTime()).sorted().collect(Collectors.toList());
        assertEquals(List.of("r1:150", "r1:190", "r2:130"), ranges);
    }

    @Test
    public void syncTimesAreKeptPerMonthAndKindOfEvent() throws Exception {
        SyncEventsDao dao = db.syncEventsDao();
        onIo(() -> dao.insert(new SyncUpdatedTime(ME, MERCHANT, true, "Mar-2024", "2024-03-01T10:00:00Z")));
        // The same user, merchant, month and appointment flag, so this row replaces the previous
        // one.
        onIo(() -> dao.insert(new SyncUpdatedTime(ME, MERCHANT, true, "Mar-2024", "2024-03-02T10:00:00Z")));
        // The false flag is kept apart from the true one, and lastClosingTimeUpdate reads it back.
        onIo(() -> dao.insert(new SyncUpdatedTime(ME, MERCHANT, false, "Mar-2024", "2024-03-03T10:00:00Z")));

        assertEquals("2024-03-02T10:00:00Z", onIo(() -> dao.lastAppointmentUpdate("Mar-2024", ME, MERCHANT)).getLastUpdate());
        assertEquals("2024-03-03T10:00:00Z", onIo(() -> dao.lastClosingTimeUpdate("Mar-2024", ME, MERCHANT)).getLastUpdate());
        // A month with no stored row gives null.
        assertNull(onIo(() -> dao.lastAppointmentUpdate("Apr-2024", ME, MERCHANT)));
    }
}
