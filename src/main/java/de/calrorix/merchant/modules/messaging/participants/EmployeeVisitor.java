/*
 * Handles the staff side that CustomerVisitor skips. Merchant and MerchantAccount groups each
 * become a merchant row with the same placeholder drawable, while customer and appointment groups
 * add nothing. It adds no section itself, because ParticipantsPresenter adds the employees heading
 * before visiting.
 */
package de.calrorix.merchant.modules.messaging.participants;

import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;

import de.calrorix.merchant.R;

class EmployeeVisitor implements GroupVisitor {
    private ParticipantsContract.View view;

    public EmployeeVisitor(ParticipantsContract.View view) {
        this.view = view;
    }

    @Override
    public void visit(Merchant item) {
        view.addMerchantParticipant(R.drawable.placeholder_merchant, item.getName());
    }

    @Override
    public void visit(MerchantAccount item) {
        view.addMerchantParticipant(R.drawable.placeholder_merchant, item.getDisplayName());
    }

    @Override
    public void visit(AppointmentV1 item) {

    }

    @Override
    public void visit(CustomerV1 item) {

    }
}
