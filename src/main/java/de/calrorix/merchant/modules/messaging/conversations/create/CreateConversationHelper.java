/*
 * Builds a ConversationRequest for a new conversation and turns it into a Retrofit Call through
 * the conversation service. Each public method sets the request's merchant from the injected
 * selected merchant id and adds two participants. For an appointment or a customer, those are the
 * merchant and the other party; for an employee, they are the given account and the account whose
 * id is read from preferences. Every path ends in createCall, and nothing is sent until the caller
 * executes or enqueues the returned Call.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.Participant;
import com.brivotra.api.domain.components.ConversationRequest;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;
import com.brivotra.api.querybuilders.ConversationApiQueryFactory;
import com.brivotra.api.services.ConversationService;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Inject;

import retrofit2.Call;

public class CreateConversationHelper {

    /**
     * These three fields are set by field injection after the constructor has run, so they are
     * still null inside the constructor and must not be used there.
     */
    @Inject
    ShorePreferences shorePreferences;

    @Inject
    ConversationService conversationService;

    @Inject
    MerchantUUID selectedMerchantId;

    @Inject
    public CreateConversationHelper() {

    }

    /**
     * Participants are added in a fixed order, the merchant owner first and the appointment
     * second, and the appointment carries nothing but its id. Example: for id "a1" the request
     * holds two participants, merchant(selected uuid) then appointment("a1").
     */
    public Call<JSONAPIDocument<Conversation>> createAppointmentConversation(String appointmentId) {
        ConversationRequest request = new ConversationRequest();
        Participant owner = new Participant();
        Merchant merchant = new Merchant();
        // The same Merchant object serves as the owner's group and as the request's merchant, so
        // both point to one instance.
        merchant.setId(selectedMerchantId.getUuid());
        owner.setGroup(merchant);
        request.setMerchant(merchant);
        request.addParticipant(owner);

        Participant appointmentParticipant = new Participant();
        AppointmentV1 appointment = new AppointmentV1();
        appointment.setId(appointmentId);
        appointmentParticipant.setGroup(appointment);
        request.addParticipant(appointmentParticipant);

        return createCall(request);
    }

    /**
     * Wraps the bare id in a CustomerV1 with only its id set, then hands it to the overload below
     * so both customer paths build the same request.
     */
    public Call<JSONAPIDocument<Conversation>> createCustomerConversation(String customerId) {
        CustomerV1 customer = new CustomerV1();
        customer.setId(customerId);
        return createCustomerConversation(customer);
    }

    public Call<JSONAPIDocument<Conversation>> createCustomerConversation(CustomerV1 customer) {
        ConversationRequest request = new ConversationRequest();
        Participant owner = new Participant();
        Merchant merchant = new Merchant();
        merchant.setId(selectedMerchantId.getUuid());
        owner.setGroup(merchant);
        request.setMerchant(merchant);
        request.addParticipant(owner);

        Participant customerParticipant = new Participant();
        customerParticipant.setGroup(customer);
        request.addParticipant(customerParticipant);

        return createCall(request);
    }

    /**
     * Unlike the other builders, the merchant is set on the request but is not added as a
     * participant. The selected employee goes in first and the current user second.
     */
    public Call<JSONAPIDocument<Conversation>> createEmployeeConversation(MerchantAccount merchantAccount) {
        ConversationRequest request = new ConversationRequest();

        Merchant merchant = new Merchant();
        merchant.setId(selectedMerchantId.getUuid());
        request.setMerchant(merchant);

        // Selected employee
        Participant owner = new Participant();
        owner.setGroup(merchantAccount);
        request.addParticipant(owner);

        // Current logged in user / participant
        Participant user = new Participant();
        MerchantAccount account = new MerchantAccount();
        // The user id is read from preferences on every call rather than kept in a field.
        account.setId(shorePreferences.userId().get());
        user.setGroup(account);
        request.addParticipant(user);

        return createCall(request);
    }

    /**
     * This is the single point where requests reach the service. The default item query is built
     * again on each call rather than shared.
     */
    private Call<JSONAPIDocument<Conversation>> createCall(ConversationRequest request) {
        return conversationService.create(request, ConversationApiQueryFactory.buildDefaultItem().build());
    }
}
