/*
 * Drives the closing-time screens end to end under Robolectric and checks the records that
 * BackendStandIn holds afterwards. Each test opens the dashboard, works the form through row
 * lookups by view type and index, then polls with AppTestSupport.settleUntil until the change
 * shows up in the stored resources or on the calendar. The series tests create their data through
 * otherDevice calls instead of the UI. These tests then open the edit fragment directly to check
 * how a recurring delete option spreads over the series.
 */
package de.calrorix.merchant.modules.appointments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.brivotra.api.util.ISO8601;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.appointments.AppointmentJobTest.*;
import static de.calrorix.merchant.modules.dashboard.DashboardScreens.*;
import static org.junit.Assert.*;

/** Closing times, created, repeated, edited and deleted, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClosingTimeJobTest {
    /**
     * Id of a closing time that the dashboard must already show, since the edit test waits for its
     * column and taps it.
     */
    static final String BREAK = "80000000-0000-4000-8000-000000000001";
    /**
     * Ordinals of the adapter's view types, so a row is found as the n-th row of one type rather
     * than by its absolute position.
     */
    static final int LABEL = ClosingTimeEditAdapter.ViewType.LABEL.ordinal();
    static final int TIMES = ClosingTimeEditAdapter.ViewType.DOUBLE_HORIZONTAL.ordinal();

    @BeforeClass
    public static void backendUrl() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * Each test starts from a backend marked as not on the free product, and the application is
     * forgotten after each test so no process singleton carries over.
     */
    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetProcessSingletons() throws Exception {
        AppTestSupport.forgetApplication();
    }

    static View row(NavActivity activity, int type, int index) {
        return formRow(activity, ClosingTimeEditAdapter.class, type, index);
    }

    /**
     * Soft-deleted records stay in the resource list, so only those whose deleted_at is JSON null
     * or absent count as live; path returns a missing node when the key is absent.
     */
    static List<ObjectNode> live(String type) {
        return BackendStandIn.resources(type).stream().filter(c -> c.path("attributes").path("deleted_at").isNull()
                || c.path("attributes").path("deleted_at").isMissingNode()).collect(Collectors.toList());
    }

    /** The creation screen's closing-time tab, with reason vacation, ben only, 13:00 to 14:00 today. */
    static NavActivity closingTimeForm(DashboardActivity dashboard) {
        // The second ViewPager page is the closing-time form; each settle lets the click's dialog
        // or rebinding happen before the next lookup.
        dashboard.findViewById(R.id.fab).performClick();
        NavActivity create = openStarted();
        ((ViewPager) create.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppTestSupport.settle();
        // Label row 0 is the reason picker and label row 1 the resource picker; the two resource
        // clicks toggle entries, and the creation test then expects exactly one resource relation.
        row(create, LABEL, 0).findViewById(R.id.tv_title).performClick();
        AppTestSupport.settle();
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Vacation");
        row(create, LABEL, 1).findViewById(R.id.tv_title).performClick();
        AppTestSupport.settle();
        AlertDialog resources = (AlertDialog) ShadowDialog.getLatestDialog();
        text(resources.findViewById(R.id.rv_resources), "anna").performClick();
        text(resources.findViewById(R.id.rv_resources), "treatment room").performClick();
        resources.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // Times rows 0 and 1 are the start and end pickers.
        row(create, TIMES, 0).findViewById(R.id.tv_subtitle).performClick();
        pickTime(13, 0);
        row(create, TIMES, 1).findViewById(R.id.tv_subtitle).performClick();
        pickTime(14, 0);
        return create;
    }

    @Test
    public void aClosingTimeIsCreatedFromTheSecondTab() {
        DashboardActivity dashboard = dashboard();
        NavActivity create = closingTimeForm(dashboard);
        chooseMenu(create, R.id.action_accept);
        // Saving is asynchronous, so the test waits for a live vacation record before reading it.
        assertTrue(AppTestSupport.settleUntil(() -> live("closing_times").stream().anyMatch(c -> "vacation".equals(c.path("attributes").path("reason").asText()))));
        ObjectNode created = live("closing_times").stream().filter(c -> "vacation".equals(c.path("attributes").path("reason").asText())).findFirst().get();
        // The relationship is serialized as a JSON array of "type:id" strings, compared as its
        // exact text.
        assertEquals("[\"resources:40000000-0000-4000-8000-000000000002\"]", created.path("relationships").path("resources").toString());
        assertEquals(13, ISO8601.toCalendar(created.path("attributes").path("starts_at").asText()).get(Calendar.HOUR_OF_DAY));
        assertEquals(14, ISO8601.toCalendar(created.path("attributes").path("ends_at").asText()).get(Calendar.HOUR_OF_DAY));
        // The form closes only after a successful save, and the new record must then appear as a
        // calendar column entry.
        assertTrue(AppTestSupport.settleUntil(create::isFinishing));
        assertTrue("the calendar shows it", AppTestSupport.settleUntil(() -> columnOf(dashboard, created.path("id").asText()) != null));
    }

    @Test
    public void aRecurringClosingTimeIsCreatedAsATemplate() {
        DashboardActivity dashboard = dashboard();
        NavActivity create = closingTimeForm(dashboard);
        row(create, LABEL, 2).findViewById(R.id.tv_title).performClick(); // repeat
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) repeat.findViewById(R.id.frequencySpinner)).setSelection(1); // days
        ((android.widget.Spinner) repeat.findViewById(R.id.endSpinner)).setSelection(2); // after
        ((EditText) repeat.findViewById(R.id.eventTimesInput)).setText("3");
        repeat.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        chooseMenu(create, R.id.action_accept);
        assertTrue(AppTestSupport.settleUntil(() -> BackendStandIn.resources("closing_time_templates").size() == 1));
        ObjectNode template = BackendStandIn.resources("closing_time_templates").get(0);
        String rule = template.path("attributes").path("recurrence_rule").asText();
        assertTrue(rule, rule.contains("FREQ=DAILY") && rule.contains("COUNT=3"));
        // The duration is derived from the form's times: 14:00 minus 13:00 gives 60 minutes.
        assertEquals(60, template.path("attributes").path("duration_in_minutes").asInt());
        // Only the template is posted, yet three live vacation closing times must exist, one for
        // each COUNT=3 occurrence.
        assertEquals(3, live("closing_times").stream().filter(c -> "vacation".equals(c.path("attributes").path("reason").asText())).count());
    }

    @Test
    public void aClosingTimeOpenedFromTheCalendarIsEditedAndDeleted() {
        DashboardActivity dashboard = dashboard();
        // The edit screen is reached by tapping the existing event, so its column must be rendered
        // first.
        AppTestSupport.settleUntil(() -> columnOf(dashboard, BREAK) != null);
        tapEvent(dashboard, BREAK);
        NavActivity edit = openStarted();
        // Times row 1 is the end time; moving it to 13:30 is checked by the stored end's minute
        // becoming 30.
        AppTestSupport.settleUntil(() -> row(edit, TIMES, 1) != null);
        row(edit, TIMES, 1).findViewById(R.id.tv_subtitle).performClick();
        pickTime(13, 30);
        chooseMenu(edit, R.id.action_accept);
        assertTrue(AppTestSupport.settleUntil(() -> ISO8601.toCalendar(stored("closing_times", BREAK).path("attributes").path("ends_at").asText())
                .get(Calendar.MINUTE) == 30));

        // In this non-recurring edit form, label row 2 is delete, confirmed by the dialog's
        // positive button.
        NavActivity again = open(ClosingTimeEditFragment.Companion.newInstance(BREAK));
        row(again, LABEL, 2).findViewById(R.id.tv_title).performClick(); // delete
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion is soft: the record is still stored, and its deleted_at becomes non-null.
        assertTrue(AppTestSupport.settleUntil(() -> !stored("closing_times", BREAK).path("attributes").path("deleted_at").isNull()));
        assertTrue(AppTestSupport.settleUntil(() -> columnOf(dashboard, BREAK) == null));
    }

    /** A daily series of three lunch breaks from tomorrow, made on the stand-in; returns its closing times by start. */
    static List<String> seriesOnServer() throws Exception {
        // The parsed response is discarded, but readTree still throws if the reply is not JSON.
        new ObjectMapper().readTree(otherDevice("POST", "v2/closing_time_templates", "{\"data\":{\"type\":\"closing_time_templates\",\"attributes\":{"
                + "\"reason\":\"lunch\",\"starts_at\":\"" + at(1, 12) + "\",\"duration_in_minutes\":60,\"recurrence_rule\":\"FREQ=DAILY;COUNT=3\","
                + "\"resource_ids\":[\"40000000-0000-4000-8000-000000000001\"]}}}"));
        // The returned ids are sorted by starts_at text, which follows time order only while every
        // value shares one ISO 8601 format and offset.
        return live("closing_times").stream().filter(c -> "lunch".equals(c.path("attributes").path("reason").asText()))
                .sorted((x, y) -> x.path("attributes").path("starts_at").asText().compareTo(y.path("attributes").path("starts_at").asText()))
                .map(c -> c.path("id").asText()).collect(Collectors.toList());
    }

    static void deleteRecurring(NavActivity edit, int option) {
        // Settling first binds the form, whose recurring layout puts delete at label row 3.
        AppTestSupport.settle();
        List<View> labels = new java.util.ArrayList<>();
        row(edit, LABEL, 3).findViewById(R.id.tv_title).performClick(); // reason, resources, repeat, delete
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // A recurring delete offers exactly three choices; option is the list position, where 1
        // removed the whole series and 0 removed this one and later in the tests below.
        assertEquals(3, options.getListView().getCount());
        options.getListView().performItemClick(null, option, option);
    }

    @Test
    public void deletingARecurringClosingTimeWithAllRemovesTheSeries() throws Exception {
        // The dashboard is opened only to start the app; the series is made afterwards.
        dashboard();
        List<String> series = seriesOnServer();
        assertEquals(3, series.size());
        // Deleting from the middle occurrence with option 1 must still remove all three.
        deleteRecurring(open(ClosingTimeEditFragment.Companion.newInstance(series.get(1))), 1);
        assertTrue(AppTestSupport.settleUntil(() -> live("closing_times").stream().noneMatch(c -> series.contains(c.path("id").asText()))));
    }

    @Test
    public void deletingARecurringClosingTimeFromThisOneOnKeepsTheEarlierOnes() throws Exception {
        dashboard();
        List<String> series = seriesOnServer();
        // The second one was moved on its own an hour later.
        otherDevice("PATCH", "v2/closing_times/" + series.get(1), "{\"data\":{\"type\":\"closing_times\",\"id\":\"" + series.get(1)
                + "\",\"attributes\":{\"starts_at\":\"" + at(2, 13) + "\",\"ends_at\":\"" + at(2, 14) + "\"}}}");
        // Deleting from the third occurrence with option 0 must leave the first two live in series
        // order, since equals compares the lists in order.
        deleteRecurring(open(ClosingTimeEditFragment.Companion.newInstance(series.get(2))), 0);
        assertTrue(AppTestSupport.settleUntil(() -> live("closing_times").stream().map(c -> c.path("id").asText())
                .filter(series::contains).collect(Collectors.toList()).equals(series.subList(0, 2))));
        // The moved second occurrence keeps its own 13:00 start rather than the series' 12:00.
        assertEquals(ISO8601.toCalendar(at(2, 13)).getTimeInMillis(),
                ISO8601.toCalendar(stored("closing_times", series.get(1)).path("attributes").path("starts_at").asText()).getTimeInMillis());
    }
}
