/*
 * Array adapter whose filter never narrows the list. Every filter request returns empty results
 * and only refreshes the views with the full, unchanged data.
 */
package de.calrorix.merchant.base.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

public class NoFilteringArrayAdapter<T> extends ArrayAdapter<T> {

    /**
     * Disables the Filter Functionality of the ArrayAdapter, by overriding the Filter and deactivating it.
     */
    public NoFilteringArrayAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
    }

    /**
     * One filter instance is created per adapter and returned by every getFilter call.
     */
    private Filter filter = new NoFilter();

    @Override
    public Filter getFilter() {
        return filter;
    }

    private class NoFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // Empty results are returned and publishResults ignores them, so the adapter's list is
            // never replaced.
            return new FilterResults();
        }


        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Redraws the adapter's current items after each filter request.
            notifyDataSetChanged();
        }
    }
}
