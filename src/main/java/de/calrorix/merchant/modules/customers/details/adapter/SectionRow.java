/*
 * Shows a section heading in the customer details list: the row stores a title, the adapter builds
 * the holder through the nested creator, and bind casts it and sets the title text.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.views.SectionRowView;

import javax.inject.Inject;

public class SectionRow extends BaseCustomerDetailsRow {

    String title;

    public SectionRow(String title) {
        this.title = title;
    }

    public void bind(SingleRowViewHolder<SectionRowView> holder) {
        // A null title is passed on unchanged; what the heading then shows is up to
        // SectionRowView.setText.
        holder.getRow().setText(title);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        // The cast holds because the adapter maps the SECTION type to this row's creator, which
        // builds SectionRowView holders.
        bind((SingleRowViewHolder<SectionRowView>) holder);
    }

    @Override
    public int type() {
        return RowTypes.SECTION.ordinal();
    }

    public static class HolderCreator extends SectionRowView.HolderCreator {
        @Inject
        public HolderCreator() {
        }

        @Override
        public SingleRowViewHolder<SectionRowView> create(ViewGroup parent) {
            return super.create(parent);
        }
    }
}
