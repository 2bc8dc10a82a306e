/*
 * Shows customer attachments as recycler rows, each an AttachmentRowView inside a
 * SingleRowViewHolder. The adapter's editable flag and one optional Callback are shared by every
 * row. The setters only store these fields and do not refresh rows, so a change reaches a row when
 * that row is next bound.
 */
package de.calrorix.merchant.modules.customers.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter;
import com.brivotra.api.domain.CustomerAttachment;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.modules.customers.components.AttachmentRowView;

public class AttachmentsAdapter extends ListRecyclerAdapter<CustomerAttachment, SingleRowViewHolder<AttachmentRowView>> {

    public interface Callback {
        void onClick(CustomerAttachment attachment, int position);

        void onDelete(CustomerAttachment attachment, int position);
    }

    boolean editable;
    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @NonNull
    @Override
    public SingleRowViewHolder<AttachmentRowView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentRowView.HolderCreator().create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final SingleRowViewHolder<AttachmentRowView> holder, int position) {
        final CustomerAttachment attachment = getItem(position);
        holder.getRow().setEditable(editable);
        holder.getRow().setAttachment(attachment);
        // Both listeners look up the holder's adapter position when tapped, not the position it
        // was bound at, so the index stays right after items move; RecyclerView reports -1 for a
        // row being removed. The callback is read on each tap, so a null callback silences rows.
        holder.getRow().setOnClickListener(view -> {
            if (callback != null) {
                callback.onClick(attachment, holder.getAdapterPosition());
            }
        });
        holder.getRow().setDeleteClickListener(view -> {
            if (callback != null) {
                callback.onDelete(attachment, holder.getAdapterPosition());
            }
        });
    }
}
