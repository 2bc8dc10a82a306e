package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.details.compnents.AdditionalInfoRowView;

import javax.inject.Inject;

/**
 * Row that shows a label above a plain value, without an icon.
 */
public class TextRow extends BaseCustomerDetailsRow {

    String title;
    String value;

    public TextRow(String title, String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * The icon is cleared on every bind, since the holder may have shown an address before.
     */
    public void bind(final SingleRowViewHolder<AdditionalInfoRowView> holder) {
        holder.getRow().getImageView().setImageDrawable(null);
        holder.getRow().getTextViewTitle().setText(title);
        holder.getRow().getTextViewDescription().setText(value);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        // This cast holds only for holders made by HolderCreator for the TEXT type; any other
        // holder fails when its row is read.
        bind((SingleRowViewHolder<AdditionalInfoRowView>) holder);
    }

    @Override
    public int type() {
        // The type is the ordinal of TEXT, so reordering RowTypes changes this value.
        return RowTypes.TEXT.ordinal();
    }

    public static class HolderCreator extends AdditionalInfoRowView.HolderCreator {
        /**
         * The injectable constructor lets this creator be provided by dependency injection.
         */
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AdditionalInfoRowView> create(ViewGroup parent) {
            // This only delegates, so text rows use the same view as the other info rows.
            return super.create(parent);
        }
    }
}
