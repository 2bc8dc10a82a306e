package de.calrorix.merchant.base.adapters.recycler.scrollers;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * An implementation of {@link RecyclerView.OnScrollListener}
 * that helps to scroll endless.
 */
public abstract class EndlessBottomRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 1;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 1;

    /**
     * Set by one of the constructors, which fixes which branch onScrolled takes.
     */
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Sets the {@link RecyclerView.LayoutManager}
     * @param layoutManager This is related to the {@link RecyclerView} layout orientation.
     */
    public EndlessBottomRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        // In a grid the threshold counts items, so it is scaled by spans: with 3 spans it becomes
        // 15.
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Sets the {@link RecyclerView.LayoutManager}
     * @param layoutManager This is related to the {@link RecyclerView} layout orientation.
     */
    public EndlessBottomRecyclerViewScrollListener(LinearLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    /**
     * Sets the {@link RecyclerView.LayoutManager}
     * @param layoutManager This is related to the {@link RecyclerView} layout orientation.
     */
    public EndlessBottomRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
        this.visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    /**
     * Returns the largest position across spans; on an empty array it returns 0.
     */
    public int getLastVisibleItem(int[] into) {
        int lastVisibleItem = 0;
        for (int i = 0; i < into.length; i++) {
            if (i == 0) {
                lastVisibleItem = into[i];
            } else if (into[i] > lastVisibleItem) {
                lastVisibleItem = into[i];
            }
        }
        return lastVisibleItem;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        int lastVisibleItemPosition = 0;

        // The staggered check comes first because it shares no type with the linear managers.
        // GridLayoutManager extends LinearLayoutManager, so the grid branch is never reached and
        // grids use the linear branch.
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            int[] into = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
            // get maximum element within the list
            lastVisibleItemPosition = getLastVisibleItem(into);
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // If the total item count is zero and the previous isn't, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have broken
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            loading = true;
        }
    }

    public RecyclerView.LayoutManager getLayoutManager(){
        return mLayoutManager;
    }

    /**
     * Called with the next page number and the item count at the time of the request.
     */
    public abstract void onLoadMore(int page, int totalItemsCount);
}
