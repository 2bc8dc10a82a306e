/*
 * Drives the appointment screens end to end under Robolectric: a logged-in dashboard from
 * DashboardScreens, fragments opened in NavActivity instances of their own, and views found and
 * clicked as a user would. Every result is read back from the records in BackendStandIn. Static
 * helpers find text views, form rows and dialogs, create appointments as another device through
 * otherDevice, pick times in a TimePickerDialog, add a photo by answering the picker's result, and
 * drag calendar cells with synthetic touch events. The backend is started before each test and the
 * application forgotten after each. Other test classes reuse at, createOnServer and pickTime.
 */
package de.calrorix.merchant.modules.appointments;

import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment;
import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.api.util.ISO8601;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.calendar.CalendarGridView;
import de.calrorix.merchant.modules.calendar.CalendarPusherTest;
import de.calrorix.merchant.modules.calendar.ColumnCustomView;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.modules.images.ImagePreviewActivity;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.dashboard.DashboardScreens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Appointments (details, requests, delete, create, edit, move) from a logged-in dashboard against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentJobTest {
    /**
     * Ids the backend already holds: HAIRCUT is the appointment most tests open or change, REQUEST
     * is one still awaiting acceptance, and MERCHANT is the owner under which attachments are
     * uploaded.
     */
    static final String HAIRCUT = "70000000-0000-4000-8000-000000000001";
    static final String COLOURING = "70000000-0000-4000-8000-000000000002";
    static final String REQUEST = "70000000-0000-4000-8000-000000000003";
    static final String MERCHANT = "10000000-0000-4000-8000-000000000001";

    @BeforeClass
    public static void backendUrl() throws Exception {
        AppTestSupport.startBackend();
    }

    @Before
    public void backend() throws Exception {
        // Started again before every test, on top of the class-level start, and followed by
        // setFreeProduct(false).
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetProcessSingletons() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /** Opens a fragment as the app's navigateTo does on a phone: in a NavActivity of its own. */
    static NavActivity open(CoreFragment fragment) {
        // The key_fragment_holder_id extra carries the id that Navigator.Holder.store returns for
        // the fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavActivity.class)
                .putExtra("key_fragment_holder_id", Navigator.Holder.store(fragment));
        // setup drives the activity through creation up to visible, and settle lets pending
        // main-thread work run before the caller looks at views.
        NavActivity activity = Robolectric.buildActivity(NavActivity.class, intent).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    static View root(NavActivity activity) {
        return activity.getWindow().getDecorView();
    }

    static boolean shows(NavActivity activity, String text) {
        // True once text finds the string under the activity's window, false if settleUntil stops
        // waiting first.
        return AppTestSupport.settleUntil(() -> text(root(activity), text) != null);
    }

    static List<String> texts(NavActivity activity) {
        List<android.widget.TextView> all = new java.util.ArrayList<>();
        collect(root(activity), android.widget.TextView.class, all);
        // Only views that are shown count, so the list reflects what the screen displays;
        // assertion messages print it.
        return all.stream().filter(View::isShown).map(t -> t.getText().toString()).collect(Collectors.toList());
    }

    static String attr(String type, String id, String name) {
        // asText(null) yields null for an attribute that is absent, instead of an empty string.
        return stored(type, id).path("attributes").path(name).asText(null);
    }

    /**
     * Today plus the given number of days, at hour:00:00 in the default zone, as ISO 8601 text;
     * milliseconds keep their current value. For example, at(-1, 9) is yesterday at 9:00.
     */
    public static String at(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return ISO8601.fromCalendar(c);
    }

    /** An appointment created on the stand-in as another device would (a daily series when count > 0); returns its id. */
    public static String createOnServer(String startsAt, int count) throws Exception {
        // count > 0 adds a daily rule with interval 1 and that count, so count 3 gives three daily
        // appointments sharing one series, while 0 sends no rules at all. The body also holds one
        // 30-minute step with the customer, for a fixed service and resource.
        String rules = count > 0 ? ",\"rules\":[{\"frequency\":\"daily\",\"interval\":1,\"count\":" + count + "}]" : "";
        return new ObjectMapper().readTree(otherDevice("POST", "v2/appointments", "{\"data\":{\"type\":\"appointments\",\"attributes\":{"
                + "\"title\":\"Series\",\"starts_at\":\"" + startsAt + "\",\"participant_count\":\"1\",\"steps\":[{\"service_id\":"
                + "\"50000000-0000-4000-8000-000000000001\",\"duration\":30,\"with_customer\":true,\"resource_ids\":"
                + "[\"40000000-0000-4000-8000-000000000001\"]}]" + rules + "},\"relationships\":{\"customer\":{\"data\":"
                + "{\"type\":\"customers\",\"id\":\"60000000-0000-4000-8000-000000000002\"}}}}}")).path("data").path("id").asText();
    }

    static void chooseMenu(NavActivity activity, int itemId) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item's action as a tap would, without opening the menu
        // first.
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        AppTestSupport.settle();
    }

    @Test
    public void detailsShowTheAppointmentAndOpenItsCustomerAndAttachment() throws Exception {
        DashboardActivity dashboard = dashboard();
        // The photo is uploaded as a document and then linked to HAIRCUT by a PATCH from another
        // device, so the app learns of it only from the server.
        String document = upload(MERCHANT, "appointment", HAIRCUT, "photo.jpg");
        otherDevice("PATCH", "v2/appointments/" + HAIRCUT, "{\"data\":{\"type\":\"appointments\",\"id\":\"" + HAIRCUT
                + "\",\"relationships\":{\"attachments\":{\"data\":[{\"type\":\"attachments\",\"id\":\"" + document + "\"}]}}}}");

        // the dashboard's month syncs are done, so none of them stores the appointment again over the details' resolved attachment
        CalendarRepository repository = CalendarPusherTest.repository();
        // Waits both for the event's cell on the calendar and for the repository to stop loading,
        // then settles once more before tapping.
        assertTrue(AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null && !repository.isLoading().getValue()));
        AppTestSupport.settle();
        tapEvent(dashboard, HAIRCUT);
        NavActivity details = openStarted();
        AppTestSupport.settleUntil(() -> shows(details, "photo.jpg"));
        // Every listed text must appear; if one is missing, the failure message lists all visible
        // texts.
        for (String text : List.of("Clara Berger", "Haircut", "anna", "1", "Haircut Clara", "photo.jpg")) {
            assertTrue(text + " is shown in " + texts(details), shows(details, text));
        }
        // Tapping the attachment starts ImagePreviewActivity, read from the activities the shadow
        // application recorded.
        text(root(details), "photo.jpg").performClick();
        Intent preview = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());

        // Tapping the customer's name opens a new NavActivity whose first content fragment is the
        // customer's details.
        text(root(details), "Clara Berger").performClick();
        NavActivity customer = openStarted();
        assertTrue(customer.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST) instanceof CustomerDetailFragment);
    }

    @Test
    public void aPendingRequestIsAccepted() {
        dashboard();
        NavActivity details = open(AppointmentDetailFragment.Companion.newInstance(REQUEST, null));
        // The accept and reject buttons sit in acceptanceContainer, which turns visible once the
        // pending request has loaded.
        AppTestSupport.settleUntil(() -> details.findViewById(R.id.acceptanceContainer).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.acceptButton).performClick();
        // The result is checked on the server: the request's state attribute becomes accepted.
        assertTrue(AppTestSupport.settleUntil(() -> "accepted".equals(attr("appointments", REQUEST, "state"))));
    }

    @Test
    public void aDeclineAsksAReasonThenCancelsAndDeletes() {
        dashboard();
        NavActivity details = open(AppointmentDetailFragment.Companion.newInstance(REQUEST, null));
        AppTestSupport.settleUntil(() -> details.findViewById(R.id.acceptanceContainer).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.rejectButton).performClick();
        // Reject opens a dialog with a reason field, and its positive button confirms.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.text_dialog_reason)).setText("Fully booked");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Declining both flags the record deleted and sets its state to canceled; the typed reason
        // is expected as cancel_reason at the top level of the record, not under attributes.
        assertTrue(AppTestSupport.settleUntil(() -> stored("appointments", REQUEST).path("attributes").path("deleted").asBoolean()));
        assertEquals("canceled", attr("appointments", REQUEST, "state"));
        assertEquals("Fully booked", stored("appointments", REQUEST).path("cancel_reason").asText());
    }

    @Test
    public void aSingleAppointmentIsDeletedAfterAConfirmation() throws Exception {
        dashboard();
        // A single appointment created yesterday with count 0, so deleting it only asks for a
        // confirmation, not for a strategy.
        String past = createOnServer(at(-1, 9), 0);
        NavActivity details = open(AppointmentDetailFragment.Companion.newInstance(past, null));
        assertTrue(shows(details, "Series"));
        chooseMenu(details, R.id.action_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is deleted before the confirmation is given.
        assertFalse(stored("appointments", past).path("attributes").path("deleted").asBoolean());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.settleUntil(() -> stored("appointments", past).path("attributes").path("deleted").asBoolean()));
    }

    @Test
    public void aRecurringAppointmentIsDeletedFromThisOneOn() throws Exception {
        dashboard();
        String first = createOnServer(at(1, 9), 3);
        // Series members are the records whose series field equals the first member's id, and
        // index 1 is used as the middle member.
        List<String> series = BackendStandIn.resources("appointments").stream()
                .filter(a -> first.equals(a.path("series").asText())).map(a -> a.path("id").asText()).collect(Collectors.toList());
        assertEquals(3, series.size());
        NavActivity details = open(AppointmentDetailFragment.Companion.newInstance(series.get(1), null));
        assertTrue(shows(details, "Series"));
        chooseMenu(details, R.id.action_delete);
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = options.getListView();
        // The first option of the strategy list is chosen. The asserts show it deletes the chosen
        // appointment and every later one but keeps the first.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(AppTestSupport.settleUntil(() -> stored("appointments", series.get(2)).path("attributes").path("deleted").asBoolean()));
        assertTrue(stored("appointments", series.get(1)).path("attributes").path("deleted").asBoolean());
        assertFalse(stored("appointments", series.get(0)).path("attributes").path("deleted").asBoolean());
    }

    /** The shown text view whose hint is this one (an empty row of a form), or null. */
    static TextView hinted(View root, String hint) {
        List<TextView> all = new java.util.ArrayList<>();
        collect(root, TextView.class, all);
        // contentEquals compares the hint CharSequence by content, so a hint that is not a String
        // still matches.
        return all.stream().filter(t -> t.isShown() && t.getHint() != null && hint.contentEquals(t.getHint())).findFirst().orElse(null);
    }

    /** Clicks the list row holding a text (the row view a RecyclerView holds). */
    static void clickRow(View root, String containing) {
        List<TextView> all = new java.util.ArrayList<>();
        collect(root, TextView.class, all);
        // orElseThrow fails the test when no shown text contains the string.
        View row = all.stream().filter(t -> t.isShown() && t.getText().toString().contains(containing)).findFirst().orElseThrow();
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        AppTestSupport.settle();
    }

    /** A row of the appointment form by its type, in order (0 = first of that type). */
    static View row(NavActivity activity, AppointmentEditAdapter.ViewType type, int index) {
        // The enum's ordinal is passed as the adapter view type, and index counts only rows of
        // that type.
        return formRow(activity, AppointmentEditAdapter.class, type.ordinal(), index);
    }

    /** Waits until the edit screen holds its appointment. */
    static void loaded(NavActivity edit) {
        // The model is taken from the activity's ViewModelStore, and its view state must arrive
        // within settleUntil.
        AppointmentEditViewModel form = new ViewModelProvider(edit).get(AppointmentEditViewModel.class);
        assertTrue(AppTestSupport.settleUntil(() -> form.getViewStateLiveData().getValue() != null));
        AppTestSupport.settle();
    }

    /** Picks a time in the time dialog shown last, as a user would, and confirms it. */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.onAttachedToWindow(); // as the window would: MinuteTimePickerDialog finds its picker there
        // A finger never focuses the header's number fields; focused (the emulated device is not in touch
        // mode), they would restore their earlier value when the dialog clears focus on OK.
        for (String field : List.of("hours", "minutes")) {
            // Resolves the platform ids of the hour and minute fields in the header; a field that
            // is not found is skipped.
            View number = picker.findViewById(android.content.res.Resources.getSystem().getIdentifier(field, "id", "android"));
            if (number != null) number.setFocusable(false);
        }
        // updateTime sets the picker, and the positive button hands the chosen time to the
        // dialog's listener.
        picker.updateTime(hour, minute);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
    }

    @Test
    public void anAppointmentIsCreatedFromTheDashboardsButton() throws Exception {
        DashboardActivity dashboard = dashboard();
        // The floating action button starts the create screen, which openStarted returns.
        dashboard.findViewById(R.id.fab).performClick();
        NavActivity create = openStarted();
        assertNotNull(create);

        // An empty form row is found by its hint; tapping it opens the customer list in an
        // activity of its own.
        hinted(root(create), create.getString(R.string.appointment_select_customer)).performClick();
        NavActivity customers = openStarted();
        AppTestSupport.settleUntil(() -> texts(customers).stream().anyMatch(t -> t.contains("Berger")));
        clickRow(root(customers), "Berger");
        // Picking the row returns to the form, which then shows the chosen customer's full name.
        AppTestSupport.settleUntil(() -> text(root(create), "Clara Berger") != null);

        // The service row works the same way: the list opens in its own activity, and the picked
        // service appears in the form.
        hinted(root(create), create.getString(R.string.appointment_select_service)).performClick();
        NavActivity services = openStarted();
        clickRow(root(services), "Colouring");
        AppTestSupport.settleUntil(() -> text(root(create), "Colouring") != null);

        // Colouring has three steps: the first one's resource is picked on its own line.
        row(create, AppointmentEditAdapter.ViewType.MULTI_STEPS, 0).<android.view.ViewGroup>findViewById(R.id.steps).getChildAt(0).findViewById(R.id.tv_subtitle).performClick();
        AppTestSupport.settle();
        // The resource dialog lists resources in rv_resources; one of them is ticked and then
        // confirmed.
        AlertDialog resources = (AlertDialog) ShadowDialog.getLatestDialog();
        text(resources.findViewById(R.id.rv_resources), "ben").performClick();
        resources.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // The first DOUBLE_HORIZONTAL row's subtitle opens the start-time picker; 15:00 is checked
        // below as the start hour.
        row(create, AppointmentEditAdapter.ViewType.DOUBLE_HORIZONTAL, 0).findViewById(R.id.tv_subtitle).performClick();
        pickTime(15, 0);
        // INPUT rows in order are participant count, title and subject, matching the server fields
        // asserted below.
        row(create, AppointmentEditAdapter.ViewType.INPUT, 0).<EditText>findViewById(R.id.input).setText("2");
        row(create, AppointmentEditAdapter.ViewType.INPUT, 1).<EditText>findViewById(R.id.input).setText("Bring the colour chart");
        row(create, AppointmentEditAdapter.ViewType.INPUT, 2).<EditText>findViewById(R.id.input).setText("See you at three");
        List<View> colours = new java.util.ArrayList<>();
        collect(row(create, AppointmentEditAdapter.ViewType.COLOR, 0), View.class, colours);
        // The first clickable view in the colour row picks the first entry of appointment_colors,
        // which is the stored colour checked below.
        colours.stream().filter(View::hasOnClickListeners).findFirst().orElseThrow().performClick();
        pickPhoto(create);
        row(create, AppointmentEditAdapter.ViewType.LABEL, 2).findViewById(R.id.tv_title).performClick(); // repeat
        // Frequency index 1, end index 2 and a count of 2 give the daily series of two that is
        // checked below.
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.Spinner) repeat.findViewById(R.id.frequencySpinner)).setSelection(1); // days
        ((android.widget.Spinner) repeat.findViewById(R.id.endSpinner)).setSelection(2); // after
        ((EditText) repeat.findViewById(R.id.eventTimesInput)).setText("2");
        repeat.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();
        // Saving sends the appointment; everything after this is read from the server records
        // rather than the screen.
        chooseMenu(create, R.id.action_accept);

        assertTrue(AppTestSupport.settleUntil(() -> BackendStandIn.resources("appointments").stream()
                .anyMatch(a -> "Bring the colour chart".equals(a.path("attributes").path("title").asText()))));
        ObjectNode created = BackendStandIn.resources("appointments").stream() // the first of its series
                .filter(a -> "Bring the colour chart".equals(a.path("attributes").path("title").asText())
                        && a.path("id").asText().equals(a.path("series").asText())).findFirst().get();
        // Relationships are stored as type:id strings.
        assertEquals("customers:60000000-0000-4000-8000-000000000001", created.path("relationships").path("customer").asText());
        assertEquals("services:50000000-0000-4000-8000-000000000002", created.path("relationships").path("services").path(0).asText());
        assertEquals("See you at three", created.path("attributes").path("subject").asText());
        assertEquals("[\"40000000-0000-4000-8000-000000000002\"]", created.path("attributes").path("steps").path(0).path("resource_ids").toString());
        assertEquals("2", created.path("attributes").path("participant_count").asText());
        assertEquals(15, ISO8601.toCalendar(created.path("attributes").path("starts_at").asText()).get(Calendar.HOUR_OF_DAY));
        assertEquals(create.getResources().getStringArray(R.array.appointment_colors)[0], created.path("attributes").path("color").asText());
        assertEquals("a daily series of two", 2, BackendStandIn.resources("appointments").stream()
                .filter(a -> created.path("id").asText().equals(a.path("series").asText())).count());
        // The attachment relationship holds "attachments:" plus an id; stripping the prefix gives
        // the id used for the file lookup.
        String document = created.path("relationships").path("attachments").path(0).asText().replace("attachments:", "");
        assertNotNull("the photo is uploaded for it", BackendStandIn.file(document));
        // The form finishes after saving, and the dashboard shows a cell for the new appointment.
        boolean closed = AppTestSupport.settleUntil(create::isFinishing);
        assertTrue("the screen closes", closed);
        assertTrue("the calendar shows it", AppTestSupport.settleUntil(() -> columnOf(dashboard, created.path("id").asText()) != null));
    }

    /** Adds a photo from the gallery through the form's add-attachment row and the picker it opens. */
    static void pickPhoto(NavActivity form) throws Exception {
        String add = form.getString(R.string.appointment_add_attachment);
        View title = null;
        // The loop has no upper bound: it ends only when a LABEL row's title equals the
        // add-attachment text.
        for (int i = 0; title == null; i++) {
            View row = row(form, AppointmentEditAdapter.ViewType.LABEL, i).findViewById(R.id.tv_title);
            if (add.equals(((android.widget.TextView) row).getText().toString())) title = row;
        }
        title.performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Source index 1 is chosen; getView builds the row view that is passed as the clicked
        // item.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        java.io.File image = new java.io.File(form.getCacheDir(), "picked.jpg");
        // A few bytes written to the cache directory serve as the file the picker returns.
        java.nio.file.Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2});
        // The pending startActivityForResult intent is answered with RESULT_OK and the file's Uri.
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(request, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        // The form is expected to list the attachment as photo.jpg, although the file on disk is
        // picked.jpg.
        assertTrue("the form lists the photo", AppTestSupport.settleUntil(() -> text(root(form), "photo.jpg") != null));
    }

    /** Long-presses an event's cell and drags it: to content height top in the column at index toColumn. */
    static void drag(DashboardActivity dashboard, String eventId, int toColumn, Integer top) {
        ColumnCustomView from = columnOf(dashboard, eventId);
        float[] centre = cellCentre(from, eventId);
        ColumnCustomView.CellEvent cell = from.getCells$merchant().stream().filter(c -> c.getEvent().getId().equals(eventId)).findFirst().get();
        // The CalendarGridView is taken as four parents above the column view, so this helper
        // depends on the current view nesting.
        CalendarGridView grid = (CalendarGridView) from.getParent().getParent().getParent().getParent();
        ScrollView scroll = grid.findViewById(R.id.scrollVertical);
        View container = grid.findViewById(R.id.gridContainer);
        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN lands at the centre x of the cell, 5 px below the cell's top.
        from.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], cell.getY() + 5, 0));
        // Idling the main looper for one second lets the long-press timeout pass, so the gesture
        // becomes a drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ColumnCustomView to = columns(dashboard).get(toColumn);
        // A null top keeps the cell's own y, so the drop lands where the drag started.
        int target = top == null ? cell.getY() : top;
        // Scrolls so the target sits about 150 px below the top of the visible area, never
        // scrolling above 0.
        scroll.scrollTo(0, Math.max(0, target - 150));
        float x = container.getX() + to.getLeft() + to.getWidth() / 2f;
        // Converts from column content coordinates to grid coordinates: x is the target column's
        // centre inside gridContainer, and y adds the 5 px offset, subtracts the scroll and adds
        // the scroll view's own offset. For example, target 1344, scrollY 1194 and scroll y 100
        // give y = 1344 + 5 - 1194 + 100 = 255.
        float y = target + 5 - scroll.getScrollY() + scroll.getY();
        // MOVE and UP keep the DOWN time as the gesture's start time.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        AppTestSupport.settle();
    }

    @Test
    public void draggingMovesToAnotherTimeOrResourceAndADropInPlaceChangesNothing() {
        DashboardActivity dashboard = dashboard();
        // Switches the dashboard to one column per resource.
        shadowOf(dashboard).clickMenuItem(R.id.action_resource);
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null);
        String before = attr("appointments", HAIRCUT, "updated_at");
        // Dropping in its own column at its own height must neither open the move dialog nor
        // change updated_at on the server.
        drag(dashboard, HAIRCUT, columns(dashboard).indexOf(columnOf(dashboard, HAIRCUT)), null);
        assertNull("no move dialog", ShadowDialog.getLatestDialog());
        assertEquals(before, attr("appointments", HAIRCUT, "updated_at"));

        // Index of the column whose subtitle names the second resource.
        int ben = columns(dashboard).stream().map(c -> c.getColumn().getSubtitle()).collect(Collectors.toList()).indexOf("ben");
        drag(dashboard, HAIRCUT, ben, null);
        // A drop into that column changes the first step's resource ids to that resource.
        assertTrue(AppTestSupport.settleUntil(() -> stored("appointments", HAIRCUT).path("attributes").path("steps").path(0)
                .path("resource_ids").toString().contains("40000000-0000-4000-8000-000000000002")));

        // action_tag switches to a single-column view; the wait also covers the progress dialog
        // closing.
        shadowOf(dashboard).clickMenuItem(R.id.action_tag);
        AppTestSupport.settleUntil(() -> columns(dashboard).size() == 1 && columnOf(dashboard, HAIRCUT) != null
                && dashboard.getSupportFragmentManager().findFragmentByTag("TAG_PROGRESS_DIALOG") == null);
        AppTestSupport.settle();
        // The column height minus one is split into 48 half-hour rows, so 14 * 2 * rowHeight is
        // 14:00. For example, height 2401 gives rowHeight 50 and top 1400.
        int rowHeight = (columns(dashboard).get(0).getHeight() - 1) / 48;
        drag(dashboard, HAIRCUT, 0, 14 * 2 * rowHeight);
        AlertDialog move = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the move dialog asks", move);
        // The move dialog's notify switch starts checked.
        assertTrue(((CompoundButton) move.findViewById(R.id.notifySwitch)).isChecked());
        move.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Any start within 15 minutes of 14:00 passes, allowing for rounding of the drop position.
        assertTrue(AppTestSupport.settleUntil(() -> {
            Calendar start = ISO8601.toCalendar(attr("appointments", HAIRCUT, "starts_at"));
            int minutes = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
            return Math.abs(minutes - 14 * 60) < 15;
        }));
    }

    @Test
    public void aLongPressOnAnEmptySlotPresetsItsTimeAndResource() {
        DashboardActivity dashboard = dashboard();
        shadowOf(dashboard).clickMenuItem(R.id.action_resource);
        AppTestSupport.settleUntil(() -> columnOf(dashboard, HAIRCUT) != null);
        ColumnCustomView ben = columns(dashboard).stream().filter(c -> "ben".equals(c.getColumn().getSubtitle())).findFirst().get();
        int rowHeight = (ben.getHeight() - 1) / 48;
        // A long touch in the middle of the 16:00 row, at 16 * 2 rows plus half a row, with
        // rowHeight again from the column height split into 48 rows.
        touch(ben, ben.getWidth() / 2f, 16 * 2 * rowHeight + rowHeight / 2f, true);
        NavActivity create = openStarted();
        AppointmentEditViewModel form = new ViewModelProvider(create).get(AppointmentEditViewModel.class);
        AppTestSupport.settleUntil(() -> form.getViewStateLiveData().getValue() != null);
        com.brivotra.api.domain.Appointment preset = form.getViewStateLiveData().getValue().getAppointment();
        // The new appointment starts at 16:00 sharp, and its first step holds the touched column's
        // resource id.
        assertEquals(16, preset.getStartsAtAsCalendar().get(Calendar.HOUR_OF_DAY));
        assertEquals(0, preset.getStartsAtAsCalendar().get(Calendar.MINUTE));
        assertEquals(List.of("40000000-0000-4000-8000-000000000002"), preset.getServices().get(0).getSteps().get(0).getResourceIds());
        assertTrue(shows(create, "ben"));
    }

    @Test
    public void editingChangesTimeServiceAndResourceAndRemovingAnAttachmentDeletesIt() throws Exception {
        DashboardActivity dashboard = dashboard();
        String document = upload(MERCHANT, "appointment", HAIRCUT, "photo.jpg");
        otherDevice("PATCH", "v2/appointments/" + HAIRCUT, "{\"data\":{\"type\":\"appointments\",\"id\":\"" + HAIRCUT
                + "\",\"relationships\":{\"attachments\":{\"data\":[{\"type\":\"attachments\",\"id\":\"" + document + "\"}]}}}}");
        NavActivity details = open(AppointmentDetailFragment.Companion.newInstance(HAIRCUT, null));
        assertTrue(shows(details, "photo.jpg"));
        details.findViewById(R.id.editButton).performClick();
        NavActivity edit = openStarted();
        loaded(edit);
        // The attachment is the third LABEL row, as the comment on the removal below lists.
        assertEquals("photo.jpg", ((TextView) row(edit, AppointmentEditAdapter.ViewType.LABEL, 2).findViewById(R.id.tv_title)).getText().toString());

        row(edit, AppointmentEditAdapter.ViewType.DOUBLE_HORIZONTAL, 0).findViewById(R.id.tv_subtitle).performClick();
        pickTime(17, 0);
        // The first DOUBLE_VERTICAL row is the service line: its title opens the service list and
        // its subtitle opens the resource dialog.
        row(edit, AppointmentEditAdapter.ViewType.DOUBLE_VERTICAL, 0).findViewById(R.id.tv_title).performClick();
        NavActivity services = openStarted();
        clickRow(root(services), "Manicure");
        AppTestSupport.settleUntil(() -> text(root(edit), "Manicure") != null);
        row(edit, AppointmentEditAdapter.ViewType.DOUBLE_VERTICAL, 0).findViewById(R.id.tv_subtitle).performClick();
        AppTestSupport.settle();
        AlertDialog resources = (AlertDialog) ShadowDialog.getLatestDialog();
        text(resources.findViewById(R.id.rv_resources), "treatment room").performClick();
        resources.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();

        row(edit, AppointmentEditAdapter.ViewType.LABEL, 2).findViewById(R.id.action).performClick(); // customer, add service, photo.jpg
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the removal deletes the document on the server at once, before the
        // appointment itself is saved.
        assertTrue("the document is deleted", AppTestSupport.settleUntil(() -> stored("attachments", document) == null));

        chooseMenu(edit, R.id.action_accept);
        // After saving, the start hour, service and resource have changed and no attachment stays
        // linked.
        assertTrue(AppTestSupport.settleUntil(() -> ISO8601.toCalendar(attr("appointments", HAIRCUT, "starts_at")).get(Calendar.HOUR_OF_DAY) == 17));
        JsonNode step = stored("appointments", HAIRCUT).path("attributes").path("steps").path(0);
        assertEquals("50000000-0000-4000-8000-000000000003", step.path("service_id").asText());
        assertTrue(step.path("resource_ids").toString(), step.path("resource_ids").toString().contains("40000000-0000-4000-8000-000000000003"));
        assertEquals(0, stored("appointments", HAIRCUT).path("relationships").path("attachments").size());
    }

    @Test
    public void editingARecurringAppointmentAsksTheStrategy() throws Exception {
        dashboard();
        // A daily series of three from tomorrow at 9:00; its middle member is edited directly
        // below.
        String first = createOnServer(at(1, 9), 3);
        List<String> series = BackendStandIn.resources("appointments").stream()
                .filter(a -> first.equals(a.path("series").asText())).map(a -> a.path("id").asText()).collect(Collectors.toList());
        NavActivity edit = open(AppointmentEditFragment.Companion.newInstance(series.get(1)));
        loaded(edit);
        row(edit, AppointmentEditAdapter.ViewType.DOUBLE_HORIZONTAL, 0).findViewById(R.id.tv_subtitle).performClick();
        pickTime(11, 0);
        // Saving a series member first opens a list of three strategies.
        chooseMenu(edit, R.id.action_accept);
        AlertDialog strategies = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, strategies.getListView().getCount());
        strategies.getListView().performItemClick(null, 1, 1); // all
        // Every member's start moves to 11:00.
        assertTrue(AppTestSupport.settleUntil(() -> series.stream().allMatch(id ->
                ISO8601.toCalendar(attr("appointments", id, "starts_at")).get(Calendar.HOUR_OF_DAY) == 11)));
    }

    @Test
    public void leavingTheEditorWithUnsavedChangesAsksFirst() {
        dashboard();
        NavActivity edit = open(AppointmentEditFragment.Companion.newInstance(HAIRCUT));
        loaded(edit);
        // With no changes, back closes the editor at once.
        edit.onBackPressed();
        assertTrue("nothing changed: it closes", edit.isFinishing());

        NavActivity again = open(AppointmentEditFragment.Companion.newInstance(HAIRCUT));
        loaded(again);
        // The second INPUT row is the title; changing it gives the editor unsaved changes.
        row(again, AppointmentEditAdapter.ViewType.INPUT, 1).<EditText>findViewById(R.id.input).setText("Changed my mind");
        again.onBackPressed();
        assertFalse(again.isFinishing());
        // Back now keeps the screen open and shows a dialog, whose negative button discards the
        // changes.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // discard
        AppTestSupport.settle();
        assertTrue(again.isFinishing());
        // The server's title is unchanged, because nothing was saved.
        assertEquals("Haircut Clara", attr("appointments", HAIRCUT, "title"));
    }
}
