/*
 * A visitor with one overload per visitable type. Each VisitableGroup's accept calls back the
 * overload for its own type, so callers handle each type without casts.
 */
package com.brivotra.api.domain.components;

import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.MerchantAccount;
import com.brivotra.api.domain.v1.AppointmentV1;
import com.brivotra.api.domain.v1.CustomerV1;

public interface GroupVisitor {

    void visit(Merchant merchant);

    void visit(MerchantAccount merchantAccount);

    void visit(AppointmentV1 appointment);

    void visit(CustomerV1 customer);
}
