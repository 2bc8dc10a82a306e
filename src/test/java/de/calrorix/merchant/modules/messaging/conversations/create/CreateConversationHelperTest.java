/*
 * Wires a CreateConversationHelper by hand. Its preferences select merchant "m1" with user "a1",
 * and a MerchantUUID reads those preferences. A ConversationService proxy stores its first two
 * arguments, the ConversationRequest and the query map, in fields and returns null. Each create
 * call leaves its request there, and participants() reads the participants back as "type:id"
 * strings in their order.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import android.app.Application;

import com.brivotra.api.domain.Group;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.Participant;
import com.brivotra.api.domain.components.ConversationRequest;
import com.brivotra.api.querybuilders.ConversationApiQueryFactory;
import com.brivotra.api.services.ConversationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The conversations the helper asks the backend to create, for the selected merchant. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreateConversationHelperTest {

    private final CreateConversationHelper helper = new CreateConversationHelper();
    private ConversationRequest request;
    /**
     * The query map passed with the most recent service call.
     */
    private Map<?, ?> query;

    @Before
    public void setUp() {
        ShorePreferences preferences = new ShorePreferences(RuntimeEnvironment.getApplication());
        preferences.selectedMerchantUuid().set("m1");
        preferences.userId().set("a1");
        helper.shorePreferences = preferences;
        // MerchantUUID reads the selected merchant from the same preferences, which is why the
        // request's merchant is "m1".
        helper.selectedMerchantId = new MerchantUUID(preferences);
        helper.conversationService = (ConversationService) Proxy.newProxyInstance(ConversationService.class.getClassLoader(),
                new Class[]{ConversationService.class}, (proxy, method, args) -> {
                    // Each call overwrites request and query, so the assertions always see the
                    // latest create call.
                    request = (ConversationRequest) args[0];
                    query = (Map<?, ?>) args[1];
                    return null;
                });
    }

    /** The participants' groups as "type:id", in order. */
    private List<String> participants() {
        List<String> out = new ArrayList<>();
        for (Participant participant : request.getParticipants()) {
            Group group = participant.getGroup();
            // Each participant is identified by its group's type and id, not by the participant
            // itself.
            out.add(group.type() + ":" + group.id());
        }
        return out;
    }

    @Test
    public void customerAndAppointmentConversationsHaveTheMerchantFirst() {
        helper.createCustomerConversation("c1");
        assertEquals("m1", request.getMerchant().getId());
        assertEquals(asList("merchants:m1", "customers:c1"), participants());
        // The query matches the default single-item query built by ConversationApiQueryFactory.
        assertEquals(ConversationApiQueryFactory.buildDefaultItem().build(), query);

        // Same helper, second call: the merchant still comes first, followed by the appointment.
        helper.createAppointmentConversation("ap1");
        assertEquals(asList("merchants:m1", "appointments:ap1"), participants());
    }

    @Test
    public void employeeConversationIsBetweenTheEmployeeAndTheUser() {
        MerchantAccount employee = new MerchantAccount();
        employee.setId("a2");
        helper.createEmployeeConversation(employee);
        assertEquals("m1", request.getMerchant().getId());
        // The chosen employee comes first, then the logged-in user taken from userId().
        assertEquals(asList("merchant_accounts:a2", "merchant_accounts:a1"), participants());
    }
}
