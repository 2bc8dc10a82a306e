/*
 * Shows one tappable text line in the customer details list. The adapter builds its holder through
 * the nested creator, then calls the generic bind, which casts the holder and puts the stored text
 * and click listener on the row view.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.views.ActionRowView;

import javax.inject.Inject;

public class ActionRow extends BaseCustomerDetailsRow {

    String item;
    View.OnClickListener listener;

    public ActionRow(String item, View.OnClickListener listener) {
        this.item = item;
        this.listener = listener;
    }

    public void bind(final SingleRowViewHolder<ActionRowView> holder) {
        holder.getRow().setText(item);
        holder.getRow().setOnClickListener(listener);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        // The cast holds because the adapter picks the holder creator by this row's type, so an
        // ACTION holder wraps an ActionRowView.
        bind((SingleRowViewHolder<ActionRowView>) holder);
    }

    @Override
    public int type() {
        // The ordinal is the RecyclerView view type, so reordering RowTypes changes this number.
        return RowTypes.ACTION.ordinal();
    }

    public static class HolderCreator extends ActionRowView.HolderCreator {
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<ActionRowView> create(ViewGroup parent) {
            return super.create(parent);
        }
    }
}
