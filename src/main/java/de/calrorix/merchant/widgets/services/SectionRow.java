/*
 * A list row that shows a section title. The bind that takes a RecyclerView holder casts it and
 * delegates to the typed bind, which sets the title on the SectionRowView.
 */
package de.calrorix.merchant.widgets.services;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.views.SectionRowView;

public class SectionRow extends BaseSelectServiceRow {

    String title;

    public SectionRow(String title) {
        this.title = title;
    }

    public void bind(SingleRowViewHolder<SectionRowView> holder) {
        holder.getRow().setText(title);
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        // The cast is unchecked, so a holder that is not a SingleRowViewHolder over a
        // SectionRowView throws ClassCastException here.
        bind((SingleRowViewHolder) holder);
    }

    @Override
    public int type() {
        return TYPE_SECTION_ROW;
    }



    public static class HolderCreator extends SectionRowView.HolderCreator {

        @Override
        public SingleRowViewHolder<SectionRowView> create(ViewGroup container) {
            return super.create(container);
        }
    }

}
