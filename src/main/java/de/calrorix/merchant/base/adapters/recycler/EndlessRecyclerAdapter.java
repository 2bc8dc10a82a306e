package de.calrorix.merchant.base.adapters.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.R;

/**
 * Wraps a list adapter and adds a loading row after its items while more pages can be loaded
 * (hasMore), and before them while earlier pages can be loaded (hasLess). Changes of the wrapped
 * adapter are passed on with positions shifted past the leading row.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EndlessRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter adapter;
    private boolean hasMore;
    private boolean hasLess;
    /**
     * View type of the loading rows; it must differ from every view type of the wrapped adapter.
     */
    private int progressViewType = Integer.MIN_VALUE;

    public EndlessRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        adapter.registerAdapterDataObserver(new EndlessAdapterDataObserver(this));
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean hasLess() {
        return hasLess;
    }

    public void setHasMore(boolean hasMore) {
        // Returning early means a repeated call sends no second insert or removal for the same
        // row. That would leave RecyclerView's count out of step with getItemCount.
        if (this.hasMore == hasMore) return;
        this.hasMore = hasMore;
        // The trailing row sits after the wrapped items and the leading row, if any.
        int position = adapter.getItemCount() + (hasLess ? 1 : 0);
        if (hasMore) notifyItemInserted(position);
        else notifyItemRemoved(position);
    }

    public void setHasLess(boolean hasLess) {
        if (this.hasLess == hasLess) return;
        this.hasLess = hasLess;
        // The leading row is always position 0, so every wrapped item moves down by one.
        if (hasLess) notifyItemInserted(0);
        else notifyItemRemoved(0);
    }

    public void setProgressViewType(int progressViewType) {
        this.progressViewType = progressViewType;
    }

    private boolean isProgressRow(int position) {
        // E.g. with hasLess, hasMore and 3 wrapped items the count is 5: rows 0 and 4 are loading
        // rows, and rows 1 to 3 show items 0 to 2.
        return (hasLess && position == 0) || (hasMore && position == getItemCount() - 1);
    }

    private int innerPosition(int position) {
        // Undoes the shift of the leading row. It is only meaningful for positions that are not
        // loading rows.
        return hasLess ? position - 1 : position;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (hasLess ? 1 : 0) + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isProgressRow(position) ? progressViewType : adapter.getItemViewType(innerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == progressViewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_loading, parent, false)) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows show a fixed layout and need no binding.
        if (!isProgressRow(position)) {
            adapter.onBindViewHolder(holder, innerPosition(position));
        }
    }
}
