/*
 * One history list row that pairs an Event with the Customer it belongs to. When bound, it hands
 * both to the CustomerEventRowView inside its holder.
 */
package de.calrorix.merchant.modules.customers.history.adapters;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Event;

import de.calrorix.merchant.base.adapters.recycler.items.Row;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;

class CustomerHistoryRow implements Row<SingleRowViewHolder<CustomerEventRowView>> {

    Event event;
    Customer customer;

    public CustomerHistoryRow(Event event, Customer customer) {
        this.event = event;
        this.customer = customer;
    }

    @Override
    public void bind(SingleRowViewHolder<CustomerEventRowView> holder) {
        // The holder must be the one the event holder creator built for this row's type. Otherwise
        // the cast to this row's holder type fails.
        holder.getRow().populate(event, customer);
    }

    @Override
    public int type() {
        // The adapter chooses the event holder creator by this type.
        return CustomerHistoryAdapter.TYPE_CUSTOMER_EVENT;
    }


}
