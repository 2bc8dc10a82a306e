/*
 * Renders a list of tag strings as TagView chips wrapped in a FlowLayout that fills one
 * RecyclerView row. HolderCreator builds the FlowLayout with full width and vertical padding, and
 * the adapter-facing bind casts its holder and refills the layout from the tags list.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.components.FlowLayout;
import de.calrorix.merchant.modules.customers.components.TagView;

import java.util.List;

import javax.inject.Inject;

public class TagsRow extends BaseCustomerDetailsRow {
    List<String> tags;

    public TagsRow(List<String> tags) {
        this.tags = tags;
    }

    public void bind(final ViewHolder holder) {
        // Holders are recycled, so old tags are cleared first; without this a reused row would
        // show the previous tags plus the new ones. An empty list leaves only the padded, empty
        // layout.
        holder.flowLayout.removeAllViews();
        for (String tag : tags) {
            TagView view = TagView.createTagViewForFlowLayout(holder.itemView.getContext(), tag);
            holder.flowLayout.addView(view);
        }
    }    @Override
    public void bind(RecyclerView.ViewHolder holder) {
        // The cast only succeeds for holders built by TagsRow.HolderCreator; any other holder type
        // throws ClassCastException.
        bind((ViewHolder) holder);
    }

    @Override
    public int type() {
        // The value is the enum position, so reordering the RowTypes constants changes it.
        return RowTypes.TAGS.ordinal();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private FlowLayout flowLayout;

        public ViewHolder(FlowLayout itemView) {
            super(itemView);
            this.flowLayout = itemView;
        }
    }

    public static class HolderCreator implements HolderFactory<ViewHolder> {
        @Inject
        public HolderCreator() {
        }

        @Override
        public TagsRow.ViewHolder create(ViewGroup parent) {
            FlowLayout flowLayout = new FlowLayout(parent.getContext());
            RecyclerView.LayoutParams layoutParamsFull = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            int paddingVertical = ViewUtil.dpToPixels(parent.getContext(), 15);
            flowLayout.setPadding(0, paddingVertical, 0, paddingVertical);
            flowLayout.setLayoutParams(layoutParamsFull);
            return new TagsRow.ViewHolder(flowLayout);
        }
    }
}
