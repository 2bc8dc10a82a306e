/*
 * Shows one customer event in the details list. The row keeps the event together with its
 * customer, and the generic bind casts the holder and hands both objects to the row view, which
 * does all the filling. The holder comes from the nested creator, which, unlike the other rows'
 * creators, has a members injector set by its Dagger factory.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Event;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;

import javax.inject.Inject;

public class CustomerEventRow extends BaseCustomerDetailsRow {

    private Event event;
    private Customer customer;

    public CustomerEventRow(Event item, Customer customer) {
        this.event = item;
        this.customer = customer;
    }

    public void bind(final SingleRowViewHolder<CustomerEventRowView> holder) {
        // Both objects are passed on together, so any formatting of the event against the customer
        // takes place in CustomerEventRowView.
        holder.getRow().populate(event, customer);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        // The cast is sound because a CUSTOMER_EVENT type always maps to this row's creator, whose
        // holders wrap a CustomerEventRowView.
        bind((SingleRowViewHolder<CustomerEventRowView>) holder);
    }

    @Override
    public int type() {
        return RowTypes.CUSTOMER_EVENT.ordinal();
    }

    public static class HolderCreator extends CustomerEventRowView.HolderCreator {
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<CustomerEventRowView> create(ViewGroup parent) {
            return super.create(parent);
        }
    }
}
