/*
 * Robolectric tests that drive the messaging screens as a user would and check both the views and
 * the records held by BackendStandIn. Each test calls messagesPage() to log in, build the
 * dashboard and tap its messages button. From then on, every screen comes from next(), which
 * builds a NavActivity from the intent the last tap started. Every controller goes through keep()
 * into the shared screens list, which endProcess hands to AppTestSupport after each test. Loading
 * is asynchronous, so each assertion polls with AppTestSupport.settleUntil instead of reading the
 * views once.
 */
package de.calrorix.merchant.modules.messaging;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.pusher.client.channel.PrivateChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.navigation.DrawerButtonView;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessageRow;
import de.calrorix.merchant.modules.messaging.participants.ParticipantsFragment;
import kotlin.Unit;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messaging jobs, from the drawer's messages page, against the backend and Pusher stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MessagingJobTest {

    /**
     * Id of the conversation in the backend seed: receiveMessage writes into it and conversation()
     * looks it up, so it must match the seeded record.
     */
    private static final String CONVERSATION = "90000000-0000-4000-8000-000000000001";
    /**
     * Account id used both as the key under a conversation's read_at map and inside the private
     * Pusher channel name.
     */
    private static final String ANNA = "30000000-0000-4000-8000-000000000001";
    /**
     * Static because JUnit builds a new test instance per method while the helpers are static;
     * endProcess empties it through AppTestSupport after each test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set by messagesPage(); liveCounter reads the drawer's messages button from it.
     */
    private static DashboardActivity dashboard;

    /**
     * Starts the backend once before any test, and freshProcess restarts it before each one.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    /** Each test is a fresh start: the stand-in from its seed. */
    @Before
    public void freshProcess() throws Exception {
        AppTestSupport.startBackend();
        // BackendStandIn is set through static calls, so the flag is reset here for each test
        // instead of keeping a value from an earlier one.
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void endProcess() {
        // Tears down every controller that keep() collected, including screens a test left open.
        AppTestSupport.endProcess(screens);
    }

    /** 15.1: the conversations with their last message and the unread marker, which reading clears. */
    @Test
    public void inbox() {
        // The message arrives before the page opens, so the inbox loads with it as the last
        // message and marked unread.
        BackendStandIn.receiveMessage(CONVERSATION, "Could I bring my sister?");
        NavActivity inbox = messagesPage();
        assertTrue(AppTestSupport.settleUntil(() -> texts(inbox).contains("Could I bring my sister?")));
        assertTrue(texts(inbox).contains("Clara Berger"));
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.unreadMarker).getVisibility());

        click(inbox, "Clara Berger");
        NavActivity messages = next();
        assertTrue(AppTestSupport.settleUntil(() -> texts(messages).contains("Could I bring my sister?")));
        // The inbox activity is still alive in screens, so its marker is checked again after the
        // conversation was read in another activity.
        assertTrue(AppTestSupport.settleUntil(() -> inbox.findViewById(R.id.unreadMarker).getVisibility() != View.VISIBLE));
    }

    /** 15.2: with an employee from the new-conversation screen (own account left out) and with a customer; created, its messages open. */
    @Test
    public void startConversations() {
        NavActivity inbox = messagesPage();
        assertTrue(AppTestSupport.settleUntil(() -> texts(inbox).contains("Clara Berger")));
        // The floating button opens the new-conversation screen as a separate NavActivity.
        inbox.findViewById(R.id.fab).performClick();
        NavActivity create = next();
        assertTrue(AppTestSupport.settleUntil(() -> texts(create).contains("David Koch")));
        click(create, "David Koch");
        // Choosing a contact creates the conversation, finishes the create screen and starts the
        // messages screen, which next() then picks up.
        assertTrue(AppTestSupport.settleUntil(create::isFinishing));
        NavActivity withDavid = next();
        assertTrue(fragment(withDavid) instanceof MessagesListFragment);
        assertTrue(AppTestSupport.settleUntil(() -> "David Koch".equals(title(withDavid))));

        inbox.findViewById(R.id.fab).performClick();
        NavActivity create2 = next();
        ((com.google.android.material.tabs.TabLayout) create2.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertTrue(AppTestSupport.settleUntil(() -> texts(create2).contains("ben@studio-lindenhof.example")));
        // The account logged in with must not be offered as a participant.
        assertFalse(texts(create2).contains(AppTestSupport.EMAIL));
        click(create2, "Ben");
        NavActivity withBen = next();
        assertTrue(AppTestSupport.settleUntil(() -> "Ben".equals(title(withBen))));

        List<ObjectNode> conversations = BackendStandIn.resources("conversations");
        // Three records: the seeded conversation plus the two created above.
        assertEquals(3, conversations.size());
        // newest first: Ben, David, then the seeded one with Clara
        assertTrue(AppTestSupport.settleUntil(() -> titles(inbox).equals(List.of("Ben", "David Koch", "Clara Berger"))));
    }

    /** 15.3: 20 messages a page with date rows, older ones on scrolling up; read on the stand-in; send only with text; the menu; a failed send keeps its text. */
    @Test
    public void readAndSend() throws Exception {
        // Twenty-five incoming messages give the list more than one page of 20.
        for (int i = 1; i <= 25; i++) BackendStandIn.receiveMessage(CONVERSATION, "Question " + i);
        NavActivity inbox = messagesPage();
        assertTrue(AppTestSupport.settleUntil(() -> texts(inbox).contains("Clara Berger")));
        click(inbox, "Clara Berger");
        NavActivity messages = next();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        assertTrue(AppTestSupport.settleUntil(() -> messageRows(list) == 20));
        // Position 0 is the newest end, so the last adapter position is the oldest. Scrolling
        // there asks for the next page. The expected 27 counts every message the conversation
        // holds, the seeded ones included.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(AppTestSupport.settleUntil(() -> messageRows(list) == 27));
        // Opening the conversation records, under the account id, the created_at of its last
        // message as the read time.
        assertTrue(AppTestSupport.settleUntil(() -> readAt() != null && readAt().equals(lastMessageTime())));

        View send = messages.findViewById(R.id.buttonSend);
        ((EditText) messages.findViewById(R.id.editTextMessage)).setText("");
        // With empty text the send button stays disabled.
        assertFalse(send.isEnabled());
        ((EditText) messages.findViewById(R.id.editTextMessage)).setText("See you at three");
        assertTrue(send.isEnabled());
        send.performClick();
        // Checks the backend received the text, not just that the view shows it.
        assertTrue(AppTestSupport.settleUntil(() -> BackendStandIn.resources("messages").stream()
                .anyMatch(m -> m.get("attributes").get("content").asText().equals("See you at three"))));
        // Back to the newest end, where the sent message appears.
        list.scrollToPosition(0);
        assertTrue(AppTestSupport.settleUntil(() -> texts(messages).contains("See you at three")));

        List<String> menu = new ArrayList<>();
        Toolbar toolbar = messages.findViewById(R.id.toolbar);
        // Menu titles are collected in menu order, so the assertion below also fixes their order.
        for (int i = 0; i < toolbar.getMenu().size(); i++) menu.add(toolbar.getMenu().getItem(i).getTitle().toString());
        assertEquals(List.of(messages.getString(R.string.customer_context_action_call), messages.getString(R.string.customer_context_action_create_appointment),
                messages.getString(R.string.customer_context_action_details)), menu);
        ((MenuBuilder) toolbar.getMenu()).performItemAction(toolbar.getMenu().getItem(0), 0);
        // The call item starts a dial intent with a tel: URI. getNextStartedActivity removes it
        // from the queue, so the next call to next() sees the appointment screen instead.
        assertEquals("tel:+491705550101", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData().toString());
        ((MenuBuilder) toolbar.getMenu()).performItemAction(toolbar.getMenu().getItem(1), 0);
        assertTrue(fragment(next()) instanceof AppointmentEditFragment);
        ((MenuBuilder) toolbar.getMenu()).performItemAction(toolbar.getMenu().getItem(2), 0);
        assertTrue(fragment(next()) instanceof CustomerDetailFragment);

        // Offline, a message that cannot be sent keeps its text and says so.
        BackendStandIn.stop();
        ((EditText) messages.findViewById(R.id.editTextMessage)).setText("Running late");
        send.performClick();
        // The failed send shows a snackbar, so its text view exists only once the error has been
        // handled.
        assertTrue(AppTestSupport.settleUntil(() -> messages.findViewById(R.id.snackbar_text) != null));
        assertEquals(messages.getString(R.string.dialog_unknown_error_message), ((TextView) messages.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("Running late", ((EditText) messages.findViewById(R.id.editTextMessage)).getText().toString());
        AppTestSupport.startBackend(); // online again, so the live connection closes as the process ends
    }

    /** 15.4: the conversation's customers, then its employees. */
    @Test
    public void participants() {
        NavActivity inbox = messagesPage();
        assertTrue(AppTestSupport.settleUntil(() -> texts(inbox).contains("Clara Berger")));
        click(inbox, "Clara Berger");
        NavActivity messages = next();
        assertTrue(AppTestSupport.settleUntil(() -> "Clara Berger".equals(title(messages))));
        // Tapping the conversation title opens the participants screen.
        messages.findViewById(R.id.textViewTitle).performClick();
        NavActivity participants = next();
        assertTrue(fragment(participants) instanceof ParticipantsFragment);
        // by id: the merchant before its accounts
        assertEquals(List.of(messages.getString(R.string.tab_customers), "Clara Berger", messages.getString(R.string.tab_employees),
                "Studio Lindenhof", "Anna"), texts(fragment(participants).requireView().findViewById(R.id.container)));
    }

    /** 15.5: a message written elsewhere reaches PusherService through Pusher: the drawer marks it, an open conversation shows it. */
    @Test
    public void liveCounter() {
        NavActivity inbox = messagesPage();
        AppTestSupport.runStartedServices(); // PusherService, started as the app came to the foreground
        // Waits for the channel subscription before a message is sent; an event sent earlier could
        // arrive with no subscriber.
        assertTrue(AppTestSupport.settleUntil(PusherSubscribed::messages));
        DrawerButtonView drawerMessages = dashboard.findViewById(R.id.buttonMessages);
        assertTrue(AppTestSupport.settleUntil(() -> texts(inbox).contains("Clara Berger")));
        // The badge starts at zero although the seed has a conversation, so only events received
        // live count.
        assertEquals(0, drawerMessages.getBadgeCounter());

        BackendStandIn.receiveMessage(CONVERSATION, "Running ten minutes late");
        // One message through Pusher raises the drawer badge from 0 to 1 while the inbox is still
        // open.
        assertTrue(AppTestSupport.settleUntil(() -> drawerMessages.getBadgeCounter() == 1));

        click(inbox, "Clara Berger");
        NavActivity messages = next();
        assertTrue(AppTestSupport.settleUntil(() -> texts(messages).contains("Running ten minutes late")));
        BackendStandIn.receiveMessage(CONVERSATION, "Parking was hard to find");
        // The visible texts serve as the failure message, to show what the screen held when the
        // wait gave up.
        assertTrue(String.valueOf(texts(messages)), AppTestSupport.settleUntil(() -> texts(messages).contains("Parking was hard to find")));
    }

    /** Whether the app's Pusher has subscribed the logged-in account's messages channel. */
    private static final class PusherSubscribed {
        /**
         * getPusher takes a callback. The flag is a one-element array so the lambda can write it,
         * and it returns true only if the callback ran before this method returns. Otherwise it
         * returns false and settleUntil polls again.
         */
        static boolean messages() {
            boolean[] subscribed = {false};
            ((MerchantApplication) RuntimeEnvironment.getApplication()).getPusher(pusher -> {
                // The channel name ends with the account id, so this checks the subscription for
                // that one account.
                PrivateChannel channel = pusher.getPrivateChannel("private-channel.messages.merchant_accounts=" + ANNA);
                subscribed[0] = channel != null && channel.isSubscribed();
                // The callback is a Kotlin function type, so it must return Unit.
                return Unit.INSTANCE;
            });
            return subscribed[0];
        }
    }

    // ---- helpers: the screens as a user reaches them ----

    private static NavActivity messagesPage() {
        // logIn returns the intent for the screen that follows login, which is built here as the
        // dashboard.
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        dashboard = keep(Robolectric.buildActivity(DashboardActivity.class, next).setup()).get();
        dashboard.findViewById(R.id.buttonMessages).performClick();
        return next();
    }

    /** The NavActivity the last navigation started. */
    private static NavActivity next() {
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent queued, so this wait does not consume it. getNextStartedActivity
        // below then takes it, and the next call sees whatever is started later.
        AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return keep(Robolectric.buildActivity(NavActivity.class, shadowOf(app).getNextStartedActivity()).setup()).get();
    }

    /**
     * Returns the same controller so building, keeping and get() chain in one expression.
     */
    private static <T extends ActivityController<?>> T keep(T screen) {
        screens.add(screen);
        return screen;
    }

    private static Fragment fragment(NavActivity activity) {
        // The screen's main fragment is added under TAG_CONTENT_FIRST; null if none was added.
        return activity.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST);
    }

    private static String title(NavActivity messages) {
        return ((TextView) messages.findViewById(R.id.textViewTitle)).getText().toString();
    }

    private static List<String> titles(NavActivity inbox) {
        List<String> out = new ArrayList<>();
        RecyclerView list = inbox.findViewById(R.id.recyclerView);
        // Only attached child views are read, so this lists the rows laid out on screen, top to
        // bottom. Rows without a title view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textViewTitle);
            if (title != null) out.add(title.getText().toString());
        }
        return out;
    }

    private static int messageRows(RecyclerView list) {
        int rows = 0;
        // Counts adapter items rather than views, so rows scrolled off screen count too. Only
        // items of MessageRow.VIEW_TYPE count, so date rows are left out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == MessageRow.VIEW_TYPE) rows++;
        return rows;
    }

    private static ObjectNode conversation() {
        // findFirst().get() throws NoSuchElementException if the conversation is absent.
        return BackendStandIn.resources("conversations").stream().filter(c -> c.get("id").asText().equals(CONVERSATION)).findFirst().get();
    }

    private static String readAt() {
        // path() yields a missing node instead of null, and asText(null) then returns null. So a
        // conversation that was never read gives null, not an exception.
        return conversation().path("read_at").path(ANNA).asText(null);
    }

    private static String lastMessageTime() {
        // last_message holds a reference like "messages:X"; removing the prefix leaves "X", the
        // message id matched below.
        String last = conversation().get("relationships").get("last_message").asText().replace("messages:", "");
        return BackendStandIn.resources("messages").stream().filter(m -> m.get("id").asText().equals(last)).findFirst().get()
                .get("attributes").get("created_at").asText();
    }

    /** Taps the row or button that shows the text. */
    private static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Lets work posted by the click run before the caller asserts.
        AppTestSupport.settle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, and the first exact match of the whole text wins, so a text
        // shown twice resolves to the earlier view.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // An invisible or gone view drops its whole subtree, so hidden screens and rows do not add
        // texts.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // Parents come before their children, so the list follows the view tree from top to
        // bottom.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }
}
