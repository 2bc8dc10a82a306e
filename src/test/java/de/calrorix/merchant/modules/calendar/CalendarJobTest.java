/*
 * Robolectric tests of the dashboard calendar against BackendStandIn. They cover what a day shows,
 * switching views, paging and the date picker, the offline banner, the resource filter, taps on
 * events, and live server changes through Pusher. Each test opens a logged-in dashboard through
 * DashboardScreens and acts on views or menu items. It then waits with AppTestSupport.settleUntil
 * until the screen reaches the expected state before asserting. The seeded HAIRCUT and BREAK
 * events serve as markers for which days and columns are on screen.
 */
package de.calrorix.merchant.modules.calendar;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.brivotra.api.util.ISO8601;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.base.components.drawables.FilterDrawable;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment;
import de.calrorix.merchant.modules.appointments.ClosingTimeEditFragment;
import de.calrorix.merchant.modules.agenda.AgendaListFragment;
import de.calrorix.merchant.modules.dashboard.CalendarType;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.util.ShorePreferences;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.dashboard.DashboardScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The calendar, its filters and live updates, from a logged-in dashboard against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {
    /**
     * Ids of a seeded appointment and a seeded closing time, passed to columnOf to find the column
     * that holds each event.
     */
    static final String HAIRCUT = "70000000-0000-4000-8000-000000000001";
    static final String BREAK = "80000000-0000-4000-8000-000000000001";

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
     * A new ShorePreferences over the application on each call, so each read sees what the app
     * last stored.
     */
    private static ShorePreferences prefs() {
        return new ShorePreferences(RuntimeEnvironment.getApplication());
    }

    private static String title(DashboardActivity dashboard) {
        return ((TextView) dashboard.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Packs year and day of year into one number, so two calendars compare by date alone and the
     * time of day is ignored. For example, day 45 of year Y gives Y*1000+45.
     */
    private static int day(Calendar c) {
        return c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void dashboardShowsSeededAppointmentsAndClosingTimesOfTheDay() {
        DashboardActivity dashboard = dashboard();
        // Events arrive after the columns are laid out, so the test waits for both markers before
        // it looks them up.
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null && columnOf(dashboard, BREAK) != null);
        ColumnCustomView today = columnOf(dashboard, HAIRCUT);
        assertNotNull("today's appointment is shown", today);
        assertSame("the closing time is in the same day's column", today, columnOf(dashboard, BREAK));
        assertEquals(day(Calendar.getInstance()), day(today.getColumn().getCalendar()));
        // A fresh dashboard shows seven day columns.
        assertEquals(7, columns(dashboard).size());
        // Bookable ranges can load after the events, so the test waits for them separately.
        AppTestSupport.settleUntil(() -> columns(dashboard).stream().anyMatch(c -> !c.getColumn().getRanges().isEmpty()));
        assertTrue("bookable ranges are shown", columns(dashboard).stream().anyMatch(c -> !c.getColumn().getRanges().isEmpty()));
    }

    @Test
    public void menuSwitchesViewsAndTheChoiceSurvivesARestart() {
        DashboardActivity dashboard = dashboard();
        shadowOf(dashboard).clickMenuItem(R.id.action_tag);
        AppTestSupport.settleUntil(() -> columns(dashboard).size() == 1 && columnOf(dashboard, HAIRCUT) != null);
        // The chosen view is stored in preferences at once; the restart at the end of the test
        // relies on this.
        assertEquals(CalendarType.DAY, prefs().calendarType().get());
        assertNotNull(columnOf(dashboard, HAIRCUT));

        shadowOf(dashboard).clickMenuItem(R.id.action_3days);
        AppTestSupport.settleUntil(() -> columns(dashboard).size() == 3);
        assertEquals(3, columns(dashboard).size());

        shadowOf(dashboard).clickMenuItem(R.id.action_resource);
        // The resource view has one column per resource, each named by its subtitle; HAIRCUT must
        // sit in its own resource's column.
        AppTestSupport.settleUntil(() -> columns(dashboard).size() > 1 && columnOf(dashboard, HAIRCUT) != null);
        List<String> names = columns(dashboard).stream().map(c -> c.getColumn().getSubtitle()).collect(Collectors.toList());
        assertTrue(names.toString(), names.containsAll(List.of("anna", "ben", "treatment room")));
        assertEquals("anna", columnOf(dashboard, HAIRCUT).getColumn().getSubtitle());

        shadowOf(dashboard).clickMenuItem(R.id.action_agenda);
        AppTestSupport.settle();
        assertTrue(page(dashboard) instanceof AgendaListFragment);
        assertEquals(CalendarType.LIST, prefs().calendarType().get());

        // A second activity built from the same intent reads the stored LIST choice and opens on
        // the agenda.
        DashboardActivity restarted = Robolectric.buildActivity(DashboardActivity.class, dashboard.getIntent()).setup().get();
        AppTestSupport.settle();
        assertTrue(String.valueOf(page(restarted)), page(restarted) instanceof AgendaListFragment);
    }

    @Test
    public void swipingPagesAndTheDatePickerMoveThroughDays() {
        DashboardActivity dashboard = dashboard();
        ViewPager pager = dashboard.findViewById(R.id.calendarViewPager);
        Calendar first = columns(dashboard).get(0).getColumn().getCalendar();
        List<CalendarGridView> grids = new ArrayList<>();
        // Gathers every CalendarGridView under the current page, so the first grid's vertical
        // scroll view can be moved.
        collect(page(dashboard).requireView(), CalendarGridView.class, grids);
        ((ScrollView) grids.get(0).findViewById(R.id.scrollVertical)).scrollTo(0, 300);
        grids.get(0).onScrollChanged(); // as the view tree reports a scroll when it draws
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        AppTestSupport.settleUntil(() -> columns(dashboard).size() == 7);
        Calendar next = columns(dashboard).get(0).getColumn().getCalendar();
        // An hour is added before dividing by a day, so a week containing a 23- or 25-hour day
        // still gives 7. For example, 7 days minus one hour, plus one hour, divides to exactly 7.
        assertEquals(7, (next.getTimeInMillis() - first.getTimeInMillis() + 3_600_000) / 86_400_000);
        // A page made after the scroll starts at the same hour.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertTrue(AppTestSupport.settleUntil(() -> ((ScrollView) page(dashboard).requireView().findViewById(R.id.scrollVertical)).getScrollY() == 300));

        // A tap on the toolbar opens the date picker dialog.
        dashboard.findViewById(R.id.toolbar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2027, Calendar.MARCH, 10);
        // Confirming moves the first column to the picked date and puts its year into the title.
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        Calendar shown = columns(dashboard).get(0).getColumn().getCalendar();
        assertEquals(2027, shown.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, shown.get(Calendar.MONTH));
        assertTrue(title(dashboard), title(dashboard).contains("2027"));

        // A second toolbar tap reopens the picker. Its neutral button jumps back to today, the day
        // HAIRCUT is seeded on.
        dashboard.findViewById(R.id.toolbar).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_NEUTRAL).performClick();
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null);
        assertNotNull("today is shown again", columnOf(dashboard, HAIRCUT));
    }

    @Test
    public void offlineBannerShowsAndAReconnectSyncsChangesIntoTheCalendar() throws Exception {
        DashboardActivity dashboard = dashboard();
        View banner = dashboard.findViewById(R.id.internetAlert);
        assertEquals(View.GONE, banner.getVisibility());
        ConnectivityManager cm = (ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the real network can be restored after the simulated outage.
        NetworkInfo active = cm.getActiveNetworkInfo();
        // Robolectric now reports Wi-Fi as disconnected; the app only notices after the
        // connectivity broadcast that follows.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.settle();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Deleted on the server while offline: no live update can fetch it, the next sync removes it.
        BackendStandIn.change("appointments", HAIRCUT, "{\"deleted\":true}");
        // Restoring the saved network and broadcasting again hides the banner and starts the sync.
        shadowOf(cm).setActiveNetworkInfo(active);
        dashboard.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Requiring BREAK to remain shows the calendar holds reloaded data, not an empty grid,
        // once HAIRCUT is gone.
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) == null && columnOf(dashboard, BREAK) != null);
        assertEquals(View.GONE, banner.getVisibility());
        assertNull("the deleted appointment left the calendar", columnOf(dashboard, HAIRCUT));
        assertNotNull(columnOf(dashboard, BREAK));
    }

    @Test
    public void filterHidesAResourceKeepsTheChoiceAndCountsIt() {
        DashboardActivity dashboard = dashboard();
        shadowOf(dashboard).clickMenuItem(R.id.action_resource);
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null);
        shadowOf(dashboard).clickMenuItem(R.id.action_filter_resource);
        AppTestSupport.settle();
        // The filter item opens an AlertDialog listing each resource plus an entry for unassigned
        // events.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View list = dialog.findViewById(R.id.rv_resources);
        for (String name : List.of("anna", "ben", "treatment room", dashboard.getString(R.string.not_assigned))) {
            assertNotNull(name + " is listed", text(list, name));
        }
        // Unticks the first resource; the text helper finds its row by the shown text.
        text(list, "anna").performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) == null && !columns(dashboard).isEmpty());

        // The stored choice leaves that resource out and keeps three entries, the same count the
        // filter icon then shows.
        assertFalse(prefs().shownResources().get().stream().anyMatch(r -> r.getName().equals("anna")));
        assertEquals(3, prefs().shownResources().get().size());
        List<String> names = columns(dashboard).stream().map(c -> c.getColumn().getSubtitle()).collect(Collectors.toList());
        assertFalse(names.toString(), names.contains("anna"));
        assertNull("anna's appointment is hidden", columnOf(dashboard, HAIRCUT));
        Menu menu = ((Toolbar) dashboard.findViewById(R.id.toolbar)).getMenu();
        assertEquals(3, ((FilterDrawable) menu.findItem(R.id.action_filter_resource).getIcon()).getCount());
    }

    @Test
    public void tappingAnAppointmentOpensItsDetailsAndAClosingTimeItsEditor() {
        DashboardActivity dashboard = dashboard();
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null && columnOf(dashboard, BREAK) != null);
        tapEvent(dashboard, HAIRCUT);
        // openStarted builds the activity the tap started, here the appointment details.
        NavActivity details = openStarted();
        assertTrue(details.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST) instanceof AppointmentDetailFragment);
        // The details load the customer asynchronously, so the name is waited for before it is
        // checked.
        AppTestSupport.settleUntil(() -> text(details.getWindow().getDecorView(), "Clara Berger") != null);
        assertNotNull(text(details.getWindow().getDecorView(), "Clara Berger"));

        tapEvent(dashboard, BREAK);
        NavActivity editor = openStarted();
        assertTrue(editor.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST) instanceof ClosingTimeEditFragment);
    }

    @Test
    public void changesMadeOnTheServerReachTheCalendarThroughPusher() throws Exception {
        DashboardActivity dashboard = dashboard();
        ShorePreferences prefs = prefs();
        // Built from today's date and the stored user and merchant ids. It has to match the
        // channel the dashboard subscribes to for the day shown.
        String channel = String.format("private-channel.calendar.date=%s,merchant_accounts=%s,merchants=%s",
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.userId().get(), prefs.selectedMerchantUuid().get());
        // A one-element array, so the lambdas passed to getPusher can write the result.
        boolean[] subscribed = {false};
        ((MerchantApplication) dashboard.getApplication()).getPusher(p -> {
            subscribed[0] = p.getPrivateChannel(channel) != null && p.getPrivateChannel(channel).isSubscribed();
            // getPusher takes a Kotlin function, so the lambda has to return Unit.
            return kotlin.Unit.INSTANCE;
        });
        // Polled until the private channel reports it is subscribed, before any server change is
        // made.
        assertTrue("subscribed to " + channel, AppTestSupport.settleUntil(() -> {
            ((MerchantApplication) dashboard.getApplication()).getPusher(p -> {
                subscribed[0] = p.getPrivateChannel(channel) != null && p.getPrivateChannel(channel).isSubscribed();
                return kotlin.Unit.INSTANCE;
            });
            return subscribed[0];
        }));

        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 16);
        at.set(Calendar.MINUTE, 0);
        // Creates an appointment at 16:00 through the API, as another device would, and keeps its
        // id from the JSON response.
        String created = new ObjectMapper().readTree(otherDevice("POST", "v2/appointments", "{\"data\":{\"type\":\"appointments\",\"attributes\":{"
                + "\"title\":\"Walk-in\",\"starts_at\":\"" + ISO8601.fromCalendar(at) + "\",\"participant_count\":\"1\",\"steps\":[{\"service_id\":"
                + "\"50000000-0000-4000-8000-000000000001\",\"duration\":30,\"with_customer\":true,\"resource_ids\":[\"40000000-0000-4000-8000-000000000002\"]}]}}}"))
                .path("data").path("id").asText();
        // Moves HAIRCUT to 15:00 on the same day and deletes BREAK, so a create, a change and a
        // delete all have to arrive live.
        at.set(Calendar.HOUR_OF_DAY, 15);
        BackendStandIn.change("appointments", HAIRCUT, "{\"starts_at\":\"" + ISO8601.fromCalendar(at) + "\"}");
        otherDevice("DELETE", "v2/closing_times/" + BREAK, null);

        // Passes only when the new appointment appears, BREAK is gone and HAIRCUT's event starts
        // at hour 15.
        assertTrue(AppTestSupport.settleUntil(() -> columnOf(dashboard, created) != null && columnOf(dashboard, BREAK) == null
                && columnOf(dashboard, HAIRCUT).getColumn().getEvents().stream()
                .anyMatch(e -> e.getId().equals(HAIRCUT) && e.getStartsAt().get(Calendar.HOUR_OF_DAY) == 15)));
    }
}
