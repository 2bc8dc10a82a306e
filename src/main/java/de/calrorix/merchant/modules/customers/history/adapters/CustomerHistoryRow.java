package de.calrorix.merchant.modules.customers.history.adapters;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Event;

import de.calrorix.merchant.base.adapters.recycler.items.Row;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;

class CustomerHistoryRow implements Row<SingleRowViewHolder<CustomerEventRowView>> {

    Event event;
    Customer provider;

    public CustomerHistoryRow(Event event, Customer provider) {
        this.event = event;
        this.provider = provider;
    }

    @Override
    public void bind(SingleRowViewHolder<CustomerEventRowView> holder) {
        holder.getRow().populate(event, provider);
    }

    @Override
    public int type() {
        // 2 must equal TYPE_CUSTOMER_EVENT so the adapter chooses the event holder creator.
        return 2;
    }


}
