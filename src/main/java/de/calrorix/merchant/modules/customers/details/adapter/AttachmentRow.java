/*
 * Shows a customer attachment as a read-only, tappable row. Bind casts the holder, sets the
 * attachment, turns editing off and installs a click handler that reports the attachment and its
 * list position to the callback held by the config the adapter pushed onto the row.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.CustomerAttachment;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.components.AttachmentRowView;

import javax.inject.Inject;

public class AttachmentRow extends BaseCustomerDetailsRow {

    CustomerAttachment item;

    public AttachmentRow(CustomerAttachment item) {
        this.item = item;
    }

    public void bind(final SingleRowViewHolder<AttachmentRowView> holder) {
        holder.getRow().setAttachment(item);
        // Editing is switched off on every bind, because a recycled AttachmentRowView may come
        // from elsewhere in an editable state.
        holder.getRow().setEditable(false);
        holder.getRow().setOnClickListener(view -> {
            // The callback is looked up when the click happens, not at bind time, so the handler
            // uses the config in place at that moment; a null callback makes the click do nothing.
            if (config.getCallback() != null) {
                // The position is read at click time, so it reflects where the row sits now even
                // if rows moved after binding.
                config.getCallback().onAttachmentClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        bind((SingleRowViewHolder<AttachmentRowView>) holder);
    }

    @Override
    public int type() {
        return RowTypes.ATTACHMENT.ordinal();
    }

    public static class HolderCreator extends AttachmentRowView.HolderCreator {
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<AttachmentRowView> create(ViewGroup parent) {
            return super.create(parent);
        }
    }
}
