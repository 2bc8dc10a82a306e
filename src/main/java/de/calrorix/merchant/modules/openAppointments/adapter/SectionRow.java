/*
 * Recycler row that shows a section heading: create builds a holder around a SectionRowView
 * through its HolderCreator, and bind writes the given string as the row's text.
 */
package de.calrorix.merchant.modules.openAppointments.adapter;

import android.view.ViewGroup;

import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.views.SectionRowView;

public class SectionRow extends OpenAppointmentsRecycleRow<SingleRowViewHolder<SectionRowView>, String> {

    /**
     * The adapter uses this value to pick this row type.
     */
    public static final int VIEW_TYPE = 1;

    private SectionRowView.HolderCreator holderCreator = new SectionRowView.HolderCreator();

    @Override
    public SingleRowViewHolder<SectionRowView> create(ViewGroup parent) {
        return holderCreator.create(parent);
    }

    @Override
    public void bind(SingleRowViewHolder<SectionRowView> holder, String data) {
        // String.valueOf turns a null heading into the text "null" instead of throwing.
        holder.getRow().setText(String.valueOf(data));
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE;
    }

}
