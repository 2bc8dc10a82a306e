/*
 * conversation() builds a JSON:API conversation document whose participants relationship names the
 * given ids. All four participants, their groups and their senders are always in "included". It
 * parses the document with the v1 response converter. The first test passes one conversation to
 * ParticipantsPresenter through its arguments bundle and records each View call as a string. The
 * second test reads the format from BaseParticipantsVisitor and the title text from
 * ParticipantsTitleVisitor, with the user id set to a1.
 */
package de.calrorix.merchant.modules.messaging.participants;

import android.app.Application;
import android.widget.TextView;

import com.brivotra.api.core.ResourceUtil;
import com.brivotra.api.domain.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.R;
import de.calrorix.merchant.modules.messaging.BaseParticipantsVisitor;
import de.calrorix.merchant.modules.messaging.BaseParticipantsVisitor.ConversationFormat;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;
import de.calrorix.merchant.util.ShorePreferences;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The participants of a conversation as its visitors sort them: customers, then the merchant side; its format and title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParticipantsVisitorsTest {

    /**
     * A conversation as the app reads it, of the participants given: p1 the merchant (senders a1, a2),
     * p2 customer c1, p3 customer c2 (since deleted, so unresolved), p4 an appointment.
     */
    private static Conversation conversation(String... participants) {
        StringBuilder refs = new StringBuilder();
        // The comma is added only once refs holds an entry, so the ids come out as a plain
        // comma-separated array.
        for (String p : participants) refs.append(refs.length() == 0 ? "" : ",").append("{'type':'participants','id':'").append(p).append("'}");
        // Only the participants named in refs belong to the conversation. The other included
        // resources are present but unreferenced.
        String json = "{'data':{'type':'conversations','id':'v1','relationships':{'participants':{'data':[" + refs + "]}}},'included':["
                + "{'type':'participants','id':'p1','relationships':{'group':{'data':{'type':'merchants','id':'m1'}},"
                + "'senders':{'data':[{'type':'merchant_accounts','id':'a1'},{'type':'merchant_accounts','id':'a2'}]}}},"
                + "{'type':'participants','id':'p2','relationships':{'group':{'data':{'type':'customers','id':'c1'}},"
                + "'senders':{'data':[{'type':'customers','id':'c1'}]}}},"
                + "{'type':'participants','id':'p3','relationships':{'group':{'data':{'type':'customers','id':'c2'}},'senders':{'data':[]}}},"
                + "{'type':'participants','id':'p4','relationships':{'group':{'data':{'type':'appointments','id':'ap1'}},'senders':{'data':[]}}},"
                + "{'type':'merchants','id':'m1','attributes':{'name':'Studio'}},"
                + "{'type':'merchant_accounts','id':'a1','attributes':{'display_name':'Anna'}},"
                + "{'type':'merchant_accounts','id':'a2','attributes':{'display_name':'Ben'}},"
                + "{'type':'appointments','id':'ap1','attributes':{}},"
                + "{'type':'customers','id':'c1','attributes':{'first_name':'Clara','last_name':'Berger'}},"
                + "{'type':'customers','id':'c2','meta':{'unresolved':true}}]}";
        // Single quotes are turned into double quotes, which works because no value here contains
        // an apostrophe.
        return ResourceUtil.getResponseConverterV1().readDocument(json.replace('\'', '"').getBytes(), Conversation.class).get();
    }

    @Test
    public void presenterListsCustomersThenEmployees() {
        List<String> shown = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        ParticipantsContract.View view = new ParticipantsContract.View() {
            // The title is not checked here, so setTitle records nothing.
            @Override
            public void setTitle() {
            }

            @Override
            public void addSection(int resource) {
                shown.add("# " + app.getString(resource));
            }

            @Override
            public void addMerchantParticipant(int icon, String name) {
                shown.add(name);
            }

            @Override
            public void addMerchantParticipant(int icon, int name) {
                shown.add(app.getString(name));
            }

            @Override
            public void addCustomerParticipant(String id, String name) {
                shown.add(id + " " + name);
            }

            @Override
            public void addCustomerParticipant(String id, int name) {
                shown.add(id + " " + app.getString(name));
            }
        };
        ParticipantsPresenter presenter = new ParticipantsPresenter();
        presenter.create(view);
        // The conversation travels through a Bundle, as the screen's arguments do, with the
        // merchant and two customers.
        presenter.setArguments(new ParticipantsArguments(new ParticipantsArgumentsBuilder().setConversation(conversation("p1", "p2", "p3")).getBundle()));
        presenter.populateView();
        // the unique groups and senders, by id: a1, a2, c1, c2, m1; a section for each customer, the deleted one unnamed
        String customers = "# " + app.getString(R.string.tab_customers);
        // A customers heading comes before each customer. The unresolved c2 is shown with the
        // deleted-customer text. Then a single employees heading is followed by Anna, Ben and the
        // merchant Studio.
        assertEquals(asList(customers, "c1 Clara Berger", customers, "c2 " + app.getString(R.string.deleted_customer),
                "# " + app.getString(R.string.tab_employees), "Anna", "Ben", "Studio"), shown);
    }

    /** An appointment makes the format, before a customer; the merchant side alone is internal, titled by the others' names. */
    @Test
    public void formatAndTitleFollowTheParticipants() {
        // A merchant with a customer gives CUSTOMER.
        assertEquals(ConversationFormat.CUSTOMER, format(conversation("p1", "p2")));
        // Adding an appointment changes the format to APPOINTMENT, even though a customer is
        // present.
        assertEquals(ConversationFormat.APPOINTMENT, format(conversation("p1", "p2", "p4")));
        assertEquals(ConversationFormat.INTERNAL, format(conversation("p1")));
        BaseParticipantsVisitor visitor = new BaseParticipantsVisitor();
        // p1 is listed twice but still yields two merchant accounts, a1 and a2, so repeated
        // participants do not double their senders.
        visitor.process(conversation("p1", "p1"));
        assertEquals(2, visitor.getMerchantAccounts().size());

        Application app = RuntimeEnvironment.getApplication();
        ShorePreferences preferences = new ShorePreferences(app);
        // The logged-in user is a1, so the title leaves that account out.
        preferences.userId().set("a1");
        // An internal conversation is titled by the only other sender, Ben.
        assertEquals("Ben", title(preferences, conversation("p1")));
        assertEquals("Clara Berger", title(preferences, conversation("p1", "p2")));
        // An unresolved customer is titled with the deleted-customer text.
        assertEquals(app.getString(R.string.deleted_customer), title(preferences, conversation("p1", "p3")));
    }

    private static ConversationFormat format(Conversation conversation) {
        BaseParticipantsVisitor visitor = new BaseParticipantsVisitor();
        visitor.process(conversation);
        return visitor.getFormat();
    }

    private static String title(ShorePreferences preferences, Conversation conversation) {
        ParticipantsTitleVisitor title = new ParticipantsTitleVisitor(preferences);
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        // process must run before load, which then writes the collected title into the TextView.
        title.process(conversation);
        title.load(text);
        return text.getText().toString();
    }
}
