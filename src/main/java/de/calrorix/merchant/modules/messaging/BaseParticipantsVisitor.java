/*
 * Walks a conversation's participants and sorts the groups found into merchant accounts, a
 * customer, a merchant and an appointment, then reports which conversation format they imply.
 * process hands each participant's own group and every sender group to accept with this visitor,
 * and the visit overloads record what they receive. The recorded state is never reset, so an
 * instance serves one conversation. Subclasses read this state after process to build titles and
 * icons.
 */
package de.calrorix.merchant.modules.messaging;

import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Group;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.Participant;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BaseParticipantsVisitor implements GroupVisitor {
    /**
     * Keyed by id, so an account seen both as a group and as a sender is kept once; a later
     * account with an equal id replaces the earlier one.
     */
    private HashMap<String, MerchantAccount> merchantAccounts = new HashMap<>();
    private CustomerV1 customer;
    private Merchant merchant;
    private AppointmentV1 appointment;

    @Inject
    public BaseParticipantsVisitor() {

    }

    public void process(Conversation conversation) {
        if (conversation == null) {
            return;
        }

        process(conversation.getParticipants());
    }

    public void process(List<Participant> participants) {
        if (participants == null) {
            return;
        }

        for (Participant participant : participants) {
            Group group = participant.getGroup();
            if (group != null) {
                group.accept(this);
            }

            if (participant.getSenders() == null)
                continue;

            for (Group senderGroup : participant.getSenders()) {
                senderGroup.accept(this);
            }
        }
    }

    @Override
    public void visit(MerchantAccount item) {
        merchantAccounts.put(item.id(), item);
    }

    @Override
    public void visit(CustomerV1 item) {
        // Only the last customer visited is kept; merchant and appointment behave the same way.
        customer = item;
    }

    @Override
    public void visit(Merchant item) {
        merchant = item;
    }

    @Override
    public void visit(AppointmentV1 item) {
        appointment = item;
    }

    public ConversationFormat getFormat() {
        // An appointment wins over a customer; with neither, the format is INTERNAL, even when
        // nothing was processed.
        if (appointment != null) {
            return ConversationFormat.APPOINTMENT;
        }

        if (customer != null) {
            return ConversationFormat.CUSTOMER;
        }

        return ConversationFormat.INTERNAL;
    }

    public List<MerchantAccount> getMerchantAccounts() {
        return new ArrayList<>(merchantAccounts.values());
    }

    public AppointmentV1 getAppointment() {
        return appointment;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public CustomerV1 getCustomer() {
        return customer;
    }

    public enum ConversationFormat {
        CUSTOMER, INTERNAL, APPOINTMENT
    }
}
