package de.calrorix.merchant.modules.openAppointments.list;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brivotra.api.util.ISO8601;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment;
import de.calrorix.merchant.modules.appointments.AppointmentJobTest;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.modules.dashboard.navigation.DrawerButtonView;
import de.calrorix.merchant.modules.openAppointments.views.OpenAppointmentStripeButtonsView;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.dashboard.DashboardScreens.*;
import static org.junit.Assert.*;

/** The open booking requests from the drawer, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OpenRequestsJobTest {
    static final String OPEN = "70000000-0000-4000-8000-000000000003";
    static final String PROPOSED = "70000000-0000-4000-8000-000000000004";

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
     * Kept so the badge test can reach the drawer of the dashboard behind the open page.
     */
    private DashboardActivity dashboard;

    /** Opens the drawer's open-requests page; waits for its two sections. */
    private NavActivity openRequests() {
        dashboard = dashboard();
        dashboard.findViewById(R.id.buttonOpenAppointments).performClick();
        NavActivity page = openStarted();
        // The result of the wait is not asserted here; each test asserts the counts itself
        // afterwards.
        AppTestSupport.settleUntil(() -> openCount(page) == 1);
        return page;
    }

    private static int openCount(NavActivity page) {
        ViewPager pager = page.findViewById(R.id.viewPager);
        // A hidden section, or one without an adapter, counts as 0, so an emptied section reads 0
        // whatever its adapter still holds.
        return pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null ? pager.getAdapter().getCount() : 0;
    }

    private static int proposedCount(NavActivity page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null ? list.getAdapter().getItemCount() : 0;
    }

    /** The stripe button of the open request: 0 accept, 1 propose a new time, 2 decline. */
    private static void stripe(NavActivity page, int button) {
        List<OpenAppointmentStripeButtonsView> stripes = new ArrayList<>();
        // All stripe views inside the pager are collected and the first is used; with one open
        // request that is its stripe, whose image buttons are taken in view order.
        collect(page.findViewById(R.id.viewPager), OpenAppointmentStripeButtonsView.class, stripes);
        List<ImageButton> buttons = new ArrayList<>();
        collect(stripes.get(0), ImageButton.class, buttons);
        buttons.get(button).performClick();
        AppTestSupport.settle();
    }

    private static String state(String id) {
        // path() gives a missing node rather than null, so a record without a state makes the
        // comparison fail instead of throwing.
        return stored("appointments", id).path("attributes").path("state").asText();
    }

    @Test
    public void theTwoSectionsRefreshAndOpenDetails() throws Exception {
        NavActivity page = openRequests();
        assertEquals(1, openCount(page));
        assertEquals(1, proposedCount(page));

        // PROPOSED is cancelled behind the app's back; after a refresh it must leave the proposed
        // section while OPEN stays.
        otherDevice("PATCH", "v2/appointments/" + PROPOSED + "/cancel", "{\"data\":{\"type\":\"appointments\",\"meta\":{\"reason\":\"Cannot come\"}}}");
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipeContainer);
        // The refresh listener is read from SwipeRefreshLayout's private field mListener and
        // called directly, as a pull gesture would; this depends on that field name in the
        // AndroidX version in use.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh(); // the pull
        assertTrue(AppTestSupport.settleUntil(() -> proposedCount(page) == 0));
        assertEquals(1, openCount(page));

        page.findViewById(R.id.detailView).performClick();
        NavActivity details = openStarted();
        // The details page must show the appointment detail as its first content fragment.
        assertTrue(details.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST) instanceof AppointmentDetailFragment);
    }

    @Test
    public void acceptingARequestEmptiesTheSectionAndTheDrawerBadgeFollows() {
        NavActivity page = openRequests();
        DrawerButtonView badge = dashboard.findViewById(R.id.buttonOpenAppointments);
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // A badge of 2 counts both the open and the proposed request.
        assertTrue(AppTestSupport.settleUntil(() -> badge.getBadgeCounter() == 2));

        stripe(page, 0);
        assertTrue(AppTestSupport.settleUntil(() -> "accepted".equals(state(OPEN))));
        assertTrue(AppTestSupport.settleUntil(() -> openCount(page) == 0));
        // The drawer is closed and opened again, so the badge is read after a fresh opening, once
        // the accept has been stored.
        drawer.closeDrawer(GravityCompat.START, false);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(AppTestSupport.settleUntil(() -> badge.getBadgeCounter() == 1));
    }

    @Test
    public void proposingANewTimeMovesTheRequest() {
        NavActivity page = openRequests();
        stripe(page, 1);
        // The target is five days ahead; the check below compares day of year, hour and minute of
        // the stored start.
        Calendar target = Calendar.getInstance();
        target.add(Calendar.DATE, 5);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(target.get(Calendar.YEAR), target.get(Calendar.MONTH), target.get(Calendar.DAY_OF_MONTH));
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // After the date dialog comes a time picker, set to 15:30 through AppointmentJobTest's
        // helper.
        AppointmentJobTest.pickTime(15, 30);
        assertTrue(AppTestSupport.settleUntil(() -> {
            Calendar start = ISO8601.toCalendar(stored("appointments", OPEN).path("attributes").path("starts_at").asText());
            return start.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) && start.get(Calendar.HOUR_OF_DAY) == 15
                    && start.get(Calendar.MINUTE) == 30;
        }));
        // now it waits for the customer: it moves to the proposed section
        assertTrue(AppTestSupport.settleUntil(() -> openCount(page) == 0 && proposedCount(page) == 2));
    }

    @Test
    public void decliningAsksAReasonAndCancelsTheRequest() {
        NavActivity page = openRequests();
        stripe(page, 2);
        // Declining opens a dialog with a reason field; the text typed here is expected back as
        // the record's cancel_reason.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_dialog_reason)).setText("On holiday");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait is on the deleted flag. The state sits under attributes, but cancel_reason is
        // read at the top level of the record.
        assertTrue(AppTestSupport.settleUntil(() -> stored("appointments", OPEN).path("attributes").path("deleted").asBoolean()));
        assertEquals("canceled", state(OPEN));
        assertEquals("On holiday", stored("appointments", OPEN).path("cancel_reason").asText());
        assertTrue(AppTestSupport.settleUntil(() -> openCount(page) == 0));
    }
}
