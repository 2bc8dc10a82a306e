/*
 * Shows a customer address in the details list. The adapter creates the holder through the nested
 * creator, and the generic bind casts it and hands the whole Address to the row view, which does
 * all the field layout itself.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Address;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.details.compnents.AddressInfoRowView;

import javax.inject.Inject;

public class AddressRow extends BaseCustomerDetailsRow {

    Address item;

    public AddressRow(Address item) {
        this.item = item;
    }

    public void bind(final SingleRowViewHolder<AddressInfoRowView> holder) {
        // Only the Address object is passed; how its parts appear is decided inside
        // AddressInfoRowView.
        holder.getRow().populateAddress(item);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        bind((SingleRowViewHolder<AddressInfoRowView>) holder);
    }

    @Override
    public int type() {
        return RowTypes.ADDRESS.ordinal();
    }

    public static class HolderCreator extends AddressInfoRowView.HolderCreator {
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AddressInfoRowView> create(ViewGroup parent) {
            return super.create(parent);
        }
    }
}
