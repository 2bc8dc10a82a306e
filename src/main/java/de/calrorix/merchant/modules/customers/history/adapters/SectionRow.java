/*
 * A header row that holds a month label and writes it into the SectionRowView of its holder when
 * bound.
 */
package de.calrorix.merchant.modules.customers.history.adapters;

import de.calrorix.merchant.base.adapters.recycler.items.Row;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.views.SectionRowView;

class SectionRow implements Row<SingleRowViewHolder<SectionRowView>> {
    /**
     * The label text comes from the adapter's month-and-year formatting and is stored as given.
     */
    String title;

    public SectionRow(String title) {
        this.title = title;
    }

    @Override
    public void bind(SingleRowViewHolder<SectionRowView> holder) {
        holder.getRow().setText(title);
    }

    @Override
    public int type() {
        // The adapter builds a SectionRowView holder for this type.
        return CustomerHistoryAdapter.TYPE_SECTION;
    }
}
