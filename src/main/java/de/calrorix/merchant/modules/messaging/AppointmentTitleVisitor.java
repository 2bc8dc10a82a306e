/*
 * Collects the full names of the customer groups it visits and joins them with a comma and a space
 * when converted to a string; merchant accounts, merchants and appointments add nothing. For
 * example, customers named "A B" and "C D" give "A B, C D", and no customers give an empty string.
 */
package de.calrorix.merchant.modules.messaging;

import android.text.TextUtils;

import com.brivotra.api.domain.Group;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppointmentTitleVisitor implements GroupVisitor {
    /**
     * Never cleared, so a second process call appends to the names already gathered.
     */
    List<String> names = new ArrayList<>();

    @Inject
    public AppointmentTitleVisitor() {
        super();
    }

    public void process(List<Group> participants) {
        for (Group participant : participants) {
            participant.accept(this);
        }
    }

    @Override
    public void visit(MerchantAccount item) {
    }

    @Override
    public void visit(CustomerV1 item) {
        names.add(item.getFullName());
    }

    @Override
    public void visit(Merchant item) {
    }

    @Override
    public void visit(AppointmentV1 item) {
    }

    @Override
    public String toString() {
        return TextUtils.join(", ",names);
    }
}
