/*
 * Lists customer senders in the participants view. Visiting a CustomerV1 adds a customers section
 * and then one customer row keyed by its id. Merchant, merchant account and appointment groups are
 * ignored.
 */
package de.calrorix.merchant.modules.messaging.participants;

import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;

import de.calrorix.merchant.R;

class CustomerVisitor implements GroupVisitor {

    private ParticipantsContract.View view;

    public CustomerVisitor(ParticipantsContract.View view) {
        this.view = view;
    }

    @Override
    public void visit(CustomerV1 item) {
        // The section is added on every customer visit, so each customer row is preceded by its
        // own heading.
        view.addSection(R.string.tab_customers);
        // For an unresolved customer, the row keeps the id but shows a fixed string resource in
        // place of getFullName().
        if (item.isUnresolved())
            view.addCustomerParticipant(item.getId(), R.string.deleted_customer);
        else
            view.addCustomerParticipant(item.getId(), item.getFullName());
    }

    @Override
    public void visit(Merchant item) {

    }

    @Override
    public void visit(MerchantAccount item) {

    }

    @Override
    public void visit(AppointmentV1 item) {

    }
}
