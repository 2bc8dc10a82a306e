/*
 * Relays change notifications from an observed adapter to the EndlessRecyclerAdapter it is built
 * with, translating each reported position into the outer adapter's positions. Each override first
 * calls the superclass callback and then issues the matching notify call on the outer adapter.
 * Item counts and payloads pass through unchanged; only positions are shifted.
 */
package de.calrorix.merchant.base.adapters.recycler;

import androidx.recyclerview.widget.RecyclerView;

class EndlessAdapterDataObserver extends RecyclerView.AdapterDataObserver {

    private EndlessRecyclerAdapter adapter;

    public EndlessAdapterDataObserver(EndlessRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shifts by one while adapter.hasLess() is true, so position 0 reported by the observed
     * adapter becomes 1 in the outer adapter; otherwise positions map one to one. The check runs
     * on every call, so the shift follows the current hasLess() state.
     */
    int getRealPosition(int position){
        return adapter.hasLess() ? position + 1 : position;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        // A full change carries no positions, so nothing needs translating here.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);

        int real_fromPosition = getRealPosition(fromPosition);
        int real_toPosition = getRealPosition(toPosition);

        adapter.notifyItemMoved(real_fromPosition, real_toPosition);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        int real_positionStart = getRealPosition(positionStart);

        adapter.notifyItemRangeChanged(real_positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        int real_positionStart = getRealPosition(positionStart);

        adapter.notifyItemRangeChanged(real_positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        int real_positionStart = getRealPosition(positionStart);

        adapter.notifyItemRangeInserted(real_positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        int real_positionStart = getRealPosition(positionStart);

        adapter.notifyItemRangeRemoved(real_positionStart, itemCount);
    }
}
