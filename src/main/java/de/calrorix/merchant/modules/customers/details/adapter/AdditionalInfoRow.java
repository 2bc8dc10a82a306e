/*
 * Shows one title and value pair in the customer details list. The adapter creates the holder
 * through the nested creator, and the generic bind casts it and copies the AdditionalInfo title
 * and value into the row view's two text views.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.details.compnents.AdditionalInfoRowView;

import javax.inject.Inject;

public class AdditionalInfoRow extends BaseCustomerDetailsRow {

    AdditionalInfo item;

    public AdditionalInfoRow(AdditionalInfo item) {
        this.item = item;
    }

    public void bind(final SingleRowViewHolder<AdditionalInfoRowView> holder) {
        // The item is read only here, so a null item passes the constructor and throws at bind
        // time instead.
        holder.getRow().getTextViewTitle().setText(item.getTitle());
        holder.getRow().getTextViewDescription().setText(item.getValue());
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        bind((SingleRowViewHolder<AdditionalInfoRowView>) holder);
    }

    @Override
    public int type() {
        return RowTypes.ADDITIONAL_INFO.ordinal();
    }

    public static class HolderCreator extends AdditionalInfoRowView.HolderCreator {
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AdditionalInfoRowView> create(ViewGroup parent) {
            return super.create(parent);
        }
    }
}
