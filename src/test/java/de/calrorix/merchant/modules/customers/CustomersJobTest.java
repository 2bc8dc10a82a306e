/*
 * Robolectric tests of the customer screens. Each test walks the app as a user would from a
 * logged-in dashboard and checks the results both on screen and in BackendStandIn. Each
 * NavActivity a navigation starts is built by next and recorded through keep, so endProcess can
 * close them after the test. listScreen and lastScreen point at the list and the newest screen,
 * for tests that drive a lifecycle or deliver a result. Views are found by their shown text
 * through find and texts. Actions are followed by AppTestSupport.settle or settleUntil, so
 * background work finishes before any assertion. The nested Contacts provider supplies fixed
 * device contacts for the import test.
 */
package de.calrorix.merchant.modules.customers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.querybuilders.base.ApiQuery;
import com.brivotra.api.services.CustomerService;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;


import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.backend.restapi.RestApi;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.di.NewApiModule;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.commons.adapters.ViewType;
import de.calrorix.merchant.commons.extensions.CustomersExt;
import de.calrorix.merchant.modules.customers.adapters.CustomerListAdapter;
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.CustomerViewTypeItem;
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.SectionTitleViewTypeItem;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragment;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;
import de.calrorix.merchant.modules.customers.form.components.EditableCustomerAttributesRowView;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivity;
import de.calrorix.merchant.modules.customers.history.CustomerHistoryFragment;
import de.calrorix.merchant.modules.images.ImagePreviewActivity;
import com.brivotra.api.domain.FileUploadLink;
import com.brivotra.api.domain.request.FileEntityScope;
import com.brivotra.api.domain.request.FileGenerateRequest;
import com.brivotra.api.services.FilesService;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer jobs, from the drawer's customers page, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CustomersJobTest {

    /**
     * listScreen is the controller of the customers list; lastScreen is the controller of the most
     * recent screen next built.
     */
    private static ActivityController<NavActivity> listScreen, lastScreen;
    /**
     * Every controller built through keep; AppTestSupport.endProcess gets the list after each
     * test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Ids of the seeded merchant and three seeded customers, used to create data and to read it
     * back from BackendStandIn.
     */
    private static final String MERCHANT = "10000000-0000-4000-8000-000000000001";
    private static final String BERGER = "60000000-0000-4000-8000-000000000001";
    private static final String KOCH = "60000000-0000-4000-8000-000000000002";
    private static final String SCHULZ = "60000000-0000-4000-8000-000000000003";

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    /** Each test is a fresh start: the stand-in from its seed. */
    @Before
    public void freshProcess() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void endProcess() {
        AppTestSupport.endProcess(screens);
    }

    /** 14.1: sorted by surname in sections, 50 a page as it scrolls, searched on the stand-in, server changes at the next refresh. */
    @Test
    public void listAndSearch() throws Exception {
        Intent dashboard = logIn();
        // A customers service wired the way the app's module wires it, over the authenticated
        // client, so customers are created directly on the backend.
        CustomerService service = new NewApiModule().providesNewCustomersService(restApi(), restApi().getAuthOkHttpClient());
        // Creates 52 customers, Test10 to Test61, all with one surname. With the 3 seeded ones
        // that makes 55, more than one page of 50.
        for (int i = 10; i < 62; i++) {
            Customer customer = new Customer();
            customer.setGivenName("Test" + i);
            customer.setSurname("Zimmer");
            Merchant merchant = new Merchant();
            merchant.setId(MERCHANT);
            customer.setMerchant(merchant);
            assertTrue(service.create(customer, ApiQuery.empty()).execute().isSuccessful());
        }
        NavActivity list = customersPage(dashboard);
        CustomerListAdapter adapter = (CustomerListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        // The first page holds 50 of the 55 customers.
        assertTrue(AppTestSupport.settleUntil(() -> adapter.getAllCustomersData().size() == 50));
        // Sorted by surname, so the three seeded customers come before the 52 added ones.
        assertEquals(List.of("Clara Berger", "David Koch", "Eva Maria Schulz", "Test10 Zimmer"), names(adapter).subList(0, 4));
        // A section title goes before each new surname initial, and the titles are in lower case.
        assertEquals(List.of("b", "Clara Berger", "k", "David Koch", "s"), rows(adapter).subList(0, 5));

        ((RecyclerView) list.findViewById(R.id.recyclerView)).scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row loads the second page, which brings the count to all 55.
        assertTrue(AppTestSupport.settleUntil(() -> adapter.getAllCustomersData().size() == 55));

        ((EditText) list.findViewById(R.id.search_src_text)).setText("koch");
        // Typing into the search field replaces the rows with the matches; clearing the field
        // brings back all 55.
        assertTrue(AppTestSupport.settleUntil(() -> names(adapter).equals(List.of("David Koch"))));
        ((EditText) list.findViewById(R.id.search_src_text)).setText("");
        assertTrue(AppTestSupport.settleUntil(() -> names(adapter).size() == 55));

        // Changes made on the server behind the app's back: KOCH is renamed and SCHULZ is deleted.
        BackendStandIn.change("customers", KOCH, "{\"surname\":\"Kocher\"}");
        BackendStandIn.change("customers", SCHULZ, "{\"deleted\":true}");
        // Taking the list through stop and restart makes it refresh, which picks up both changes:
        // 55 minus the deleted one gives 54.
        listScreen.pause().stop().restart().start().resume();
        assertTrue(AppTestSupport.settleUntil(() -> names(adapter).contains("David Kocher")));
        assertFalse(names(adapter).contains("Eva Maria Schulz"));
        assertEquals(54, names(adapter).size());
    }

    /** 14.2: VIP on and off, call, edit, create an appointment, message, delete; phone and email actions only where there is one. */
    @Test
    public void rowActions() {
        NavActivity list = customersPage();
        assertTrue(String.valueOf(texts(list)), AppTestSupport.settleUntil(() -> texts(list).contains("Eva Maria Schulz")));
        // The row menu offers call or message only where the customer has that contact: KOCH gets
        // message but no call, SCHULZ the reverse.
        Menu koch = rowMenu(list, "David Koch").getMenu();
        assertNull(koch.findItem(R.id.action_call));
        assertNotNull(koch.findItem(R.id.action_message));
        Menu schulz = rowMenu(list, "Eva Maria Schulz").getMenu();
        assertNotNull(schulz.findItem(R.id.action_call));
        assertNull(schulz.findItem(R.id.action_message));

        // Toggling VIP is written to the backend, and the menu item's title turns into the remove
        // wording.
        pick(list, "David Koch", R.id.action_vip);
        assertTrue(AppTestSupport.settleUntil(() -> customer(KOCH).get("attributes").get("vip").asBoolean()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.customer_context_action_favorite_remove),
                rowMenu(list, "David Koch").getMenu().findItem(R.id.action_vip).getTitle().toString());
        pick(list, "David Koch", R.id.action_vip);
        assertTrue(AppTestSupport.settleUntil(() -> !customer(KOCH).get("attributes").get("vip").asBoolean()));

        pick(list, "Eva Maria Schulz", R.id.action_call);
        // The dial intent is started on the application, so it is read there instead of being
        // built by next.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+491515550303", dial.getData().toString());

        pick(list, "David Koch", R.id.action_edit);
        // next builds the form the edit action started; the first name field fills in once the
        // customer has loaded.
        NavActivity form = next();
        assertTrue(fragment(form) instanceof FormCustomerFragment);
        assertTrue(AppTestSupport.settleUntil(() -> "David".equals(((EditText) form.findViewById(R.id.edit_text_first_name)).getText().toString())));

        pick(list, "Clara Berger", R.id.action_create_appointment);
        assertTrue(fragment(next()) instanceof AppointmentEditFragment);

        pick(list, "Clara Berger", R.id.action_message);
        NavActivity messages = next();
        assertTrue(fragment(messages) instanceof MessagesListFragment);
        assertTrue(AppTestSupport.settleUntil(() -> texts(messages).contains("Of course, 15:00 is free. Shall I book it?")));

        pick(list, "David Koch", R.id.action_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the MaterialDialog marks the customer deleted on the backend, and the row
        // then leaves the list.
        assertTrue(AppTestSupport.settleUntil(() -> customer(KOCH).get("attributes").get("deleted").asBoolean()));
        assertTrue(AppTestSupport.settleUntil(() -> !texts(list).contains("David Koch")));
    }

    /** 14.3: contact data, address, custom attributes, tags, notes, attachments and history; appointment, message and call; the attachment's preview. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void details() throws Exception {
        // The Config qualifiers give a 3000dp-tall screen, so the long details page has room to
        // lay out all its sections.
        Intent dashboard = logIn();
        // Uploaded before the details open, so the attachment is already listed when they load.
        attach(BERGER, "receipt.jpg");
        NavActivity detail = detailsOf(customersPage(dashboard), "Clara Berger");
        List<String> shown = texts(detail);
        for (String text : List.of("Clara Berger", "+49 170 5550101", "clara.berger@mail.example", "1988-04-12", "Hair type", "curly",
                "VIP", "Prefers appointments in the morning.", "receipt.jpg", "Hi, could I move tomorrow's appointment to the afternoon?")) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }

        // The three bottom buttons: the right one dials, the left opens an appointment form, the
        // middle opens the messages.
        detail.findViewById(R.id.buttonRight).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("tel:+491705550101", dial.getData().toString());
        detail.findViewById(R.id.buttonLeft).performClick();
        assertTrue(fragment(next()) instanceof AppointmentEditFragment);
        detail.findViewById(R.id.buttonMiddle).performClick();
        assertTrue(fragment(next()) instanceof MessagesListFragment);

        // Tapping the attachment's name starts the image preview activity.
        click(detail, "receipt.jpg");
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    /** 14.6: from the details, the customer's history and the month agenda of their appointments. */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void historyAndAgenda() {
        NavActivity detail = detailsOf(customersPage(), "Clara Berger");
        click(detail, detail.getString(R.string.customer_detail_action_agenda));
        Intent agendaIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The agenda is not a NavActivity, so it is built here from the started intent and
        // recorded through keep for cleanup.
        CustomerAgendaActivity agenda = keep(Robolectric.buildActivity(CustomerAgendaActivity.class, agendaIntent).setup()).get();
        assertEquals("Clara Berger", ((TextView) agenda.findViewById(R.id.customerNameTextView)).getText().toString());
        assertTrue(AppTestSupport.settleUntil(() -> texts(agenda).contains("Haircut Clara")));

        click(detail, detail.getString(R.string.customer_detail_action_history));
        NavActivity history = next();
        assertTrue(fragment(history) instanceof CustomerHistoryFragment);
        assertEquals(detail.getString(R.string.customer_detail_section_history),
                ((Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView events = history.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.settleUntil(() -> texts(events).contains("Hi, could I move tomorrow's appointment to the afternoon?")));
        // The seed's two appointments of hers and the two messages of her conversation.
        assertEquals(4, IntStream.range(0, events.getChildCount()).filter(i -> events.getChildAt(i) instanceof CustomerEventRowView).count());
        // Each message names its sender: hers, then the studio's answer.
        List<String> rows = IntStream.range(0, events.getChildCount()).mapToObj(i -> texts(events.getChildAt(i)).toString()).collect(Collectors.toList());
        // List.toString joins a row's texts as "[first, ..., last]", so each check reads a sender
        // at the start of a row and the message at its end.
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("[Clara Berger") && r.endsWith("tomorrow's appointment to the afternoon?]")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("[Studio Lindenhof") && r.endsWith("Shall I book it?]")));
    }

    /** 14.4 and 14.5: a new customer with every part of the form (groups from the tag picker) is saved on the stand-in; editing changes it. */
    @Test
    public void createAndEdit() throws Exception {
        NavActivity list = customersPage();
        AppTestSupport.settleUntil(() -> texts(list).contains("Clara Berger"));
        // The create button opens an empty customer form.
        list.findViewById(R.id.fab_create_customer).performClick();
        AppTestSupport.settle();
        NavActivity form = next();
        // Kept so pickImage can deliver the picker's result to the form's own activity.
        ActivityController<NavActivity> formScreen = lastScreen;
        // The salutation for Ms is sent as gender female, as the check after saving shows.
        type(form, R.id.edit_text_salutation, form.getString(R.string.ms));
        type(form, R.id.edit_text_first_name, "Greta");
        type(form, R.id.edit_text_last_name, "Hahn");
        type(form, R.id.edit_text_email, "greta.hahn@mail.example");
        type(form, R.id.edit_text_mobile, "+49 160 5550404");
        // The birthday is typed unpadded and is checked later in exactly that form.
        type(form, R.id.edit_text_birthday, "1991-3-8");
        type(form, R.id.edit_text_address_line, "Kastanienallee 7");
        type(form, R.id.edit_text_zip, "10435");
        type(form, R.id.edit_text_city, "Berlin");
        // The form adds one custom attribute row after it loads; its text field gets the value
        // checked after saving.
        assertTrue(AppTestSupport.settleUntil(() -> ((ViewGroup) form.findViewById(R.id.content_additional_info)).getChildCount() == 1));
        ((EditableCustomerAttributesRowView) ((ViewGroup) form.findViewById(R.id.content_additional_info)).getChildAt(0)).getEditText().setText("fine");

        // The group picker is its own NavActivity; accepting it puts the chosen tag into the
        // form's tag area.
        form.findViewById(R.id.action_add_group).performClick();
        NavActivity groups = next();
        assertTrue(AppTestSupport.settleUntil(() -> texts(groups).containsAll(List.of("VIP", "Newsletter"))));
        click(groups, "Newsletter");
        accept(groups);
        assertTrue(AppTestSupport.settleUntil(() -> texts(form.findViewById(R.id.content_tags)).equals(List.of("Newsletter"))));

        form.findViewById(R.id.action_add_notes).performClick();
        AlertDialog note = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(note.getWindow().getDecorView()).setText("Likes short hair");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The note is saved on the backend as soon as the dialog is confirmed, before the form
        // itself is accepted.
        assertTrue(AppTestSupport.settleUntil(() -> BackendStandIn.resources("customer_notes").stream()
                .anyMatch(n -> n.get("attributes").get("content").asText().equals("Likes short hair"))));

        // The avatar and the attachment go through the same picker, but only the attachment
        // appears in the attachments list.
        pickImage(formScreen, form.findViewById(R.id.image_avatar), "portrait.jpg");
        pickImage(formScreen, form.findViewById(R.id.action_add_attachment), "contract.jpg");
        assertTrue(AppTestSupport.settleUntil(() -> ((RecyclerView) form.findViewById(R.id.recycler_view_attachments)).getAdapter().getItemCount() == 1));

        accept(form);
        // Accepting saves the customer and closes the form.
        assertTrue(AppTestSupport.settleUntil(() -> form.isFinishing()));
        ObjectNode greta = BackendStandIn.resources("customers").stream()
                .filter(c -> c.get("attributes").get("surname").asText().equals("Hahn")).findFirst().orElseThrow();
        String attributes = greta.get("attributes").toString();
        for (String part : List.of("\"given_name\":\"Greta\"", "\"gender\":\"female\"", "greta.hahn@mail.example", "+49 160 5550404",
                "\"birthdate\":\"1991-3-8\"", "Kastanienallee 7", "10435", "\"tags\":[\"Newsletter\"]", "\"value\":\"fine\"")) {
            assertTrue(part + " in " + attributes, attributes.contains(part));
        }
        String id = greta.get("id").asText();
        // Uploads can finish after the form has closed, so the test waits until the bytes of both
        // documents arrived, one scoped avatar and one scoped customer.
        AppTestSupport.settleUntil(() -> documents(id).size() == 2);
        assertEquals(Set.of("avatar", "customer"), new HashSet<>(documents(id)));
        assertTrue(AppTestSupport.settleUntil(() -> texts(list).contains("Greta Hahn")));

        // The new row is edited from the list; only the surname changes, and the given name must
        // stay the same.
        pick(list, "Greta Hahn", R.id.action_edit);
        NavActivity edit = next();
        assertTrue(AppTestSupport.settleUntil(() -> "Hahn".equals(((EditText) edit.findViewById(R.id.edit_text_last_name)).getText().toString())));
        type(edit, R.id.edit_text_last_name, "Hahn-Berg");
        accept(edit);
        assertTrue(AppTestSupport.settleUntil(() -> customer(id).get("attributes").get("surname").asText().equals("Hahn-Berg")));
        assertEquals("Greta", customer(id).get("attributes").get("given_name").asText());
    }

    /** 14.4: a malformed first email and a blank name are refused with their messages, nothing sent; leaving with changes asks first. */
    @Test
    public void formRefusesAndAsks() {
        NavActivity list = customersPage();
        list.findViewById(R.id.fab_create_customer).performClick();
        AppTestSupport.settle();
        NavActivity form = next();
        // The count before the attempts, to show that neither refused attempt created a customer.
        int customers = BackendStandIn.resources("customers").size();
        type(form, R.id.edit_text_first_name, "Greta");
        // An email with nothing after the at sign is refused with the email message.
        type(form, R.id.edit_text_email, "greta@");
        accept(form);
        assertTrue(AppTestSupport.settleUntil(() -> texts(form).contains(form.getString(R.string.error_email_not_valid))));
        // The first message runs out before the second is asked for: a snackbar queued behind a
        // showing one is only weakly held and can be collected before its turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // With every name field and the email blank, the general invalid-form message is shown
        // instead.
        type(form, R.id.edit_text_first_name, "");
        type(form, R.id.edit_text_email, "");
        accept(form);
        assertTrue(AppTestSupport.settleUntil(() -> texts(form).contains(form.getString(R.string.snackbar_message_create_customer_invalid))));
        assertEquals(customers, BackendStandIn.resources("customers").size());

        type(form, R.id.edit_text_last_name, "Hahn");
        // Leaving with a typed last name asks first, and the form stays open until there is an
        // answer.
        form.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(form.isFinishing());
        // The negative button leaves without saving.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppTestSupport.settleUntil(form::isFinishing));
    }

    /** 14.7: the device's contacts are listed, the picked ones created as customers on the stand-in; the list shows them and their count. */
    @Test
    public void importContacts() {
        // Registers Contacts under the contacts authority so the app's contact reads reach it,
        // then grants the permission those reads need.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        NavActivity list = customersPage();
        AppTestSupport.settleUntil(() -> texts(list).contains("Clara Berger"));
        list.findViewById(R.id.fab_import_contacts).performClick();
        NavActivity importer = next();
        // All three device contacts are listed, and two of them are picked.
        assertTrue(AppTestSupport.settleUntil(() -> texts(importer).containsAll(List.of("Ida Lenz", "Jonas Vogt", "Karl Ott"))));
        click(importer, "Ida Lenz");
        click(importer, "Karl Ott");
        accept(importer);
        assertTrue(AppTestSupport.settleUntil(importer::isFinishing));
        // The list reports how many contacts were imported, and only the two picked ones exist on
        // the backend.
        assertTrue(AppTestSupport.settleUntil(() -> texts(list).contains("2 contacts imported")));
        List<String> names = new ArrayList<>();
        BackendStandIn.resources("customers").forEach(c -> names.add(c.get("attributes").get("given_name").asText()));
        assertTrue(names.toString(), names.containsAll(List.of("Ida", "Karl")));
        assertFalse(names.contains("Jonas"));
        CustomerListAdapter adapter = (CustomerListAdapter) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter();
        assertTrue(AppTestSupport.settleUntil(() -> names(adapter).containsAll(List.of("Ida Lenz", "Karl Ott"))));
    }

    /** The device's contacts, as ContactLoader reads them from the contacts provider: a name, a phone, an email each. */
    public static class Contacts extends ContentProvider {
        /**
         * Each row holds an id, given name, surname, phone and email, in that order.
         */
        private static final String[][] PEOPLE = {{"1", "Ida", "Lenz", "+49 171 5550501", "ida@mail.example"},
                {"2", "Jonas", "Vogt", "+49 171 5550502", "jonas@mail.example"}, {"3", "Karl", "Ott", "+49 171 5550503", "karl@mail.example"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection; the rows below are filled by position in it.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] p : PEOPLE) {
                // The contacts list query gets one row per person, holding only the id.
                if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                    cursor.addRow(new Object[]{p[0]});
                } else if (projection.length == 2 && p[0].equals(args[1])) {
                    cursor.addRow(new Object[]{p[1], p[2]});
                } else if (projection.length > 2 && p[0].equals(args[0])) {
                    Object[] phone = new Object[projection.length], email = new Object[projection.length];
                    phone[1] = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
                    phone[2] = p[3];
                    email[1] = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
                    email[2] = p[4];
                    cursor.addRow(phone);
                    cursor.addRow(email);
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // The provider holds no state to set up, so it always reports a successful start.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---- helpers: the screens as a user reaches them ----

    private static Intent logIn() {
        // Logs in with the test account and returns the intent that opens the dashboard.
        return AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
    }

    private static NavActivity customersPage() {
        return customersPage(logIn());
    }

    private static NavActivity customersPage(Intent dashboard) {
        // The dashboard is built and recorded for cleanup; its customers button then starts the
        // list.
        DashboardActivity activity = keep(Robolectric.buildActivity(DashboardActivity.class, dashboard).setup()).get();
        activity.findViewById(R.id.buttonCustomers).performClick();
        NavActivity list = next();
        // Remembered so listAndSearch can take the list's activity through a restart.
        listScreen = lastScreen;
        return list;
    }

    /**
     * Generic, so callers keep the controller's own type while it is recorded.
     */
    private static <T extends ActivityController<?>> T keep(T screen) {
        screens.add(screen);
        return screen;
    }

    /** Opens a customer's details by a tap on the list's row. */
    private static NavActivity detailsOf(NavActivity list, String name) {
        assertTrue(AppTestSupport.settleUntil(() -> texts(list).contains(name)));
        click(list, name);
        NavActivity detail = next();
        // The history section's title shows that the details have finished loading.
        assertTrue(AppTestSupport.settleUntil(() -> texts(detail).contains(RuntimeEnvironment.getApplication()
                .getString(R.string.customer_detail_section_history))));
        return detail;
    }

    /** A file attached to the customer as the app's form does it: an upload link from the stand-in, then the bytes to it. */
    private static void attach(String customerId, String name) throws Exception {
        // The same module wiring as the app uses, over the authenticated client.
        FilesService files = new NewApiModule().providesFilesService(restApi(), restApi().getAuthOkHttpClient());
        // Asks the backend for an upload link scoped to the customer.
        FileUploadLink link = files.generateUploadLink(new FileGenerateRequest(MERCHANT, name, true, "image/jpg",
                List.of(new FileEntityScope(customerId, "customer")))).execute().body();
        // A plain OkHttpClient PUTs three bytes to the link; the response is closed at once
        // because only the upload matters.
        new OkHttpClient().newCall(new Request.Builder().url(link.getUploadUrl())
                .put(RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1, 2, 3})).build()).execute().close();
    }

    /**
     * Replacing the text goes through the field's text watchers, just as typing would.
     */
    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** The toolbar's confirm action. */
    private static void accept(Activity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_accept, 0);
        // Lets the action's work finish before the caller asserts.
        AppTestSupport.settle();
    }

    /** Picks an image from the gallery through the photo picker that the view opens. */
    private static void pickImage(ActivityController<NavActivity> screen, View opener, String name) throws Exception {
        opener.performClick();
        ListView sources = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The second entry of the sources dialog is tapped by position, so this relies on the
        // gallery source staying second.
        sources.performItemClick(sources.getAdapter().getView(1, null, sources), 1, 1);
        // A small file in the cache directory serves as the picked image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2});
        // The picker's request is answered with RESULT_OK and the file's URI, so the form receives
        // the result as it would from the system picker.
        Intent request = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        shadowOf(screen.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        AppTestSupport.settle();
    }

    /** The scopes of the customer's documents on the stand-in whose bytes arrived. */
    private static List<String> documents(String customerId) {
        List<String> out = new ArrayList<>();
        for (ObjectNode d : BackendStandIn.resources("attachments")) {
            for (com.fasterxml.jackson.databind.JsonNode e : d.get("attributes").path("entities")) {
                // An entity is counted only when the attachment's bytes have arrived
                // (BackendStandIn.file is not null). One attachment can add several scopes.
                if (e.path("id").asText().equals(customerId) && BackendStandIn.file(d.get("id").asText()) != null) out.add(e.path("scope").asText());
            }
        }
        return out;
    }

    /** Taps the row or button that shows the text. */
    private static void click(Activity activity, String text) {
        // Finds the view showing exactly this text, then climbs to its nearest ancestor with a
        // click listener, so a tap on a row's label reaches the row.
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppTestSupport.settle();
    }

    /** The NavActivity the last navigation started. */
    private static NavActivity next() {
        Application app = RuntimeEnvironment.getApplication();
        // Waits until some activity was started, then takes its intent off the queue and builds it
        // as a NavActivity.
        AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        lastScreen = keep(Robolectric.buildActivity(NavActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        return lastScreen.get();
    }

    private static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST);
    }

    private static RestApi restApi() {
        // The backend's address comes from the backend.url system property.
        return new RestApi(RuntimeEnvironment.getApplication(), HttpUrl.parse(System.getProperty("backend.url")));
    }

    private static List<String> names(CustomerListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Customer c : adapter.getAllCustomersData()) out.add(CustomersExt.getFullName(c));
        return out;
    }

    /** Section titles and customer names, as the list's rows stand. */
    private static List<String> rows(CustomerListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (ViewType item : adapter.getItems()) {
            // Any item that is not a section title is taken to be a customer row.
            out.add(item instanceof SectionTitleViewTypeItem ? ((SectionTitleViewTypeItem) item).getTitle()
                    : CustomersExt.getFullName(((CustomerViewTypeItem) item).getCustomer()));
        }
        return out;
    }

    private static PopupMenu rowMenu(Activity activity, String name) {
        View title = find(activity.findViewById(R.id.recyclerView), name);
        // Climbs from the name up to its card, whose actions button opens the row's popup menu.
        View card = title;
        while (card.getId() != R.id.cardView) card = (View) card.getParent();
        card.findViewById(R.id.textViewActions).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void pick(Activity activity, String name, int action) {
        PopupMenu menu = rowMenu(activity, name);
        // Calls the popup's listener directly with the chosen item, as a tap on that item would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(action));
        AppTestSupport.settle();
    }

    private static ObjectNode customer(String id) {
        // Returns null when no customer on the backend has the id.
        return BackendStandIn.resources("customers").stream().filter(c -> c.get("id").asText().equals(id)).findFirst().orElse(null);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // Depth-first search that returns the first EditText it finds, or null if there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String text) {
        // The whole text has to match exactly, and the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // INVISIBLE and GONE views are skipped together with all their children, so only visible
        // text is collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
