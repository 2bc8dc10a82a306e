/*
 * Checks the columns CalendarViewModel builds for each calendar type. page stores the type in
 * preferences and creates a fresh view model that observes from a given day. It then syncs the
 * model and waits until the latest emitted column list holds every requested event id, and returns
 * that list. The tests log in first so the app has a session and preferences, and each test
 * restarts the backend and drops the application around it.
 */
package de.calrorix.merchant.modules.calendar;

import com.brivotra.api.util.ISO8601;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.modules.appointments.AppointmentJobTest;
import de.calrorix.merchant.modules.dashboard.CalendarType;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.util.ShorePreferences;
import standin.backend.BackendStandIn;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CalendarViewModelTest {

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

    /**
     * The columns a page of this calendar type shows from a day on, as the view model builds them,
     * once they hold each awaited event (the months of a page sync at the same time).
     */
    static List<Column> page(DashboardActivity owner, CalendarType type, Calendar from, String... waitFor) {
        // The model receives no type argument, so the type must be in preferences before the model
        // is built.
        new ShorePreferences(RuntimeEnvironment.getApplication()).calendarType().set(type);
        CalendarViewModel model = new CalendarViewModel(RuntimeEnvironment.getApplication());
        List<List<Column>> states = new ArrayList<>();
        // Every emission is kept but only the last is used, since earlier ones may come before a
        // month has synced.
        model.observe(from, owner, state -> states.add(state.getColumns()));
        model.sync();
        // With no ids, allMatch over an empty stream is true, so this waits only for a first
        // emission. The result of settleUntil is ignored, so a timeout still returns the last
        // state.
        AppTestSupport.settleUntil(() -> !states.isEmpty() && java.util.Arrays.stream(waitFor).allMatch(id -> states.get(states.size() - 1)
                .stream().anyMatch(c -> c.getEvents().stream().anyMatch(e -> e.getId().equals(id)))));
        return states.get(states.size() - 1);
    }

    @Test
    public void aPageHasAColumnPerDayOfItsTypeOrPerShownResource() {
        DashboardActivity owner = DashboardScreens.dashboard();
        Calendar wednesday = new GregorianCalendar(2027, Calendar.MARCH, 10, 15, 0);
        // A week page has seven columns even when it starts from a Wednesday afternoon.
        assertEquals(7, page(owner, CalendarType.WEEK, wednesday).size());
        List<Column> three = page(owner, CalendarType.THREE_DAYS, wednesday);
        // Three-day columns are titled by day of month, beginning with the given day.
        assertEquals(List.of("10", "11", "12"), three.stream().map(Column::getTitle).collect(java.util.stream.Collectors.toList()));
        assertEquals(1, page(owner, CalendarType.DAY, wednesday).size());
        int shown = new ShorePreferences(RuntimeEnvironment.getApplication()).shownResources().get().size();
        assertEquals(4, shown); // three resources and "unassigned"
        assertEquals(shown, page(owner, CalendarType.RESOURCES, wednesday).size());
    }

    @Test
    public void aPageAcrossAMonthEndSyncsBothMonths() throws Exception {
        DashboardActivity owner = DashboardScreens.dashboard();
        // The page starts the day before the month ends, so column 1 is that month's last day and
        // column 2 the next month's first day.
        Calendar march31 = new GregorianCalendar(2027, Calendar.MARCH, 31, 10, 0);
        Calendar april1 = new GregorianCalendar(2027, Calendar.APRIL, 1, 10, 0);
        String inMarch = AppointmentJobTest.createOnServer(ISO8601.fromCalendar(march31), 0);
        String inApril = AppointmentJobTest.createOnServer(ISO8601.fromCalendar(april1), 0);
        // Both ids are awaited because the two months sync separately and can arrive in different
        // emissions.
        List<Column> columns = page(owner, CalendarType.THREE_DAYS, new GregorianCalendar(2027, Calendar.MARCH, 30), inMarch, inApril);
        assertTrue(columns.get(1).getEvents().stream().anyMatch(e -> e.getId().equals(inMarch)));
        assertTrue(columns.get(2).getEvents().stream().anyMatch(e -> e.getId().equals(inApril)));
    }
}
