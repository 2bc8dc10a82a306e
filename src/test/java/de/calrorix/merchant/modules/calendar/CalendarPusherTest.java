/*
 * Checks how CalendarPusher turns a day range plus account and merchant ids into private Pusher
 * channels, one per day, and how its events update the calendar repository. RecordingPusher
 * overrides connect to do nothing and logs every subscribe and unsubscribe name, so the channel
 * bookkeeping is visible without a network. repository() takes the application's own repository by
 * reflection, so a new CalendarPusher shares the data the dashboard shows. Every test first starts
 * the backend and clears the free-product flag, and drops the application afterwards.
 */
package de.calrorix.merchant.modules.calendar;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.dashboard.DashboardScreens.columnOf;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CalendarPusherTest {
    /**
     * The id of an event that the logged-in dashboard already shows; the event test tracks its
     * column.
     */
    static final String HAIRCUT = "70000000-0000-4000-8000-000000000001";

    @BeforeClass
    public static void backendUrl() throws Exception {
        AppTestSupport.startBackend();
    }

    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetProcessSingletons() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /** A Pusher that never connects and records the private channels asked for and left. */
    static class RecordingPusher extends Pusher {
        /**
         * Names are kept in call order and compared as whole lists, so a repeated subscription
         * would show up as an extra entry.
         */
        final List<String> subscribed = new ArrayList<>(), unsubscribed = new ArrayList<>();

        RecordingPusher() {
            // The authorizer answers every private channel with an empty JSON object, so
            // subscribing needs no auth server.
            super("key", new PusherOptions().setAuthorizer((channel, socket) -> "{}"));
        }

        @Override
        public void connect(ConnectionEventListener listener, ConnectionState... states) {
        }

        @Override
        public synchronized PrivateChannel subscribePrivate(String name, PrivateChannelEventListener listener, String... events) {
            subscribed.add(name);
            // Delegates after recording so that Pusher still keeps its own channel state.
            return super.subscribePrivate(name, listener, events);
        }

        @Override
        public synchronized void unsubscribe(String name) {
            unsubscribed.add(name);
            super.unsubscribe(name);
        }
    }

    public static CalendarRepository repository() throws Exception {
        // Reads the application's CalendarPusher and then its private calendarRepository field.
        // Renaming that field breaks this lookup.
        CalendarPusher appPusher = ((MerchantApplication) RuntimeEnvironment.getApplication()).calendarPusher;
        Field repository = CalendarPusher.class.getDeclaredField("calendarRepository");
        repository.setAccessible(true);
        return (CalendarRepository) repository.get(appPusher);
    }

    static Calendar march(int day) {
        // Midnight of a day in one fixed month and year, so the formatted channel dates are
        // predictable.
        return new GregorianCalendar(2027, Calendar.MARCH, day);
    }

    static String channel(String date) {
        // The expected channel name for one day, with account u1 and merchant m1.
        return "private-channel.calendar.date=" + date + ",merchant_accounts=u1,merchants=m1";
    }

    @Test
    public void aChannelPerDayOfAccountAndMerchantIsSubscribedOnce() throws Exception {
        // Logging in first creates the application's pusher and repository, which repository()
        // reads.
        DashboardScreens.dashboard();
        RecordingPusher pusher = new RecordingPusher();
        CalendarPusher calendarPusher = new CalendarPusher(repository());
        calendarPusher.connect(pusher);
        calendarPusher.subscribe(march(1), march(3), "u1", "m1");
        // The end day is excluded: days 1–2 and then 2–3 give three channels, with day 2
        // subscribed only once.
        calendarPusher.subscribe(march(2), march(4), "u1", "m1");
        // Subscribing is asynchronous, so the test waits for the count. The list is the failure
        // message.
        assertTrue(pusher.subscribed.toString(), AppTestSupport.settleUntil(() -> pusher.subscribed.size() == 3));
        assertEquals(List.of(channel("2027-03-01"), channel("2027-03-02"), channel("2027-03-03")), pusher.subscribed);

        // Unsubscribing days 1–2 drops only day 1. Subscribing that day again must reach Pusher a
        // second time, so the pusher forgets the days it has left.
        calendarPusher.unsubscribe(march(1), march(2), "u1", "m1");
        calendarPusher.subscribe(march(1), march(2), "u1", "m1");
        assertTrue(AppTestSupport.settleUntil(() -> pusher.subscribed.size() == 4));
        assertEquals(List.of(channel("2027-03-01")), pusher.unsubscribed);
        assertEquals(channel("2027-03-01"), pusher.subscribed.get(3));
    }

    @Test
    public void eventsFetchTheirItemOrRemoveIt() throws Exception {
        DashboardActivity dashboard = DashboardScreens.dashboard();
        CalendarRepository repository = repository();
        // the dashboard's month syncs are done, so none of them stores the item again after its deletion
        assertTrue(AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null && !repository.isLoading().getValue()));
        AppTestSupport.settle();
        CalendarPusher calendarPusher = new CalendarPusher(repository);
        // The payload holds only data.id. A deleted event removes the item from the repository,
        // and its column disappears.
        calendarPusher.onEvent("any", "appointments.v2.deleted", "{\"data\":{\"id\":\"" + HAIRCUT + "\"}}");
        assertTrue(AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) == null));
        // An updated event with the same id-only payload makes the pusher fetch the item by id, so
        // its column comes back.
        calendarPusher.onEvent("any", "appointments.v2.updated", "{\"data\":{\"id\":\"" + HAIRCUT + "\"}}");
        assertTrue("fetched again from the stand-in", AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null));
    }
}
