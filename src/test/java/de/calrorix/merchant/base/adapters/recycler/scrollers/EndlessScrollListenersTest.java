/*
 * Feeds the bottom and top endless scroll listeners layout managers whose item count and visible
 * positions are set by hand, so onScrolled can be called directly with a null view. Each
 * onLoadMore call is recorded as "page/total" in loads. The assertions show where a request fires,
 * how the page number grows, and that a listener asks only once until the item count changes.
 */
package de.calrorix.merchant.base.adapters.recycler.scrollers;

import android.app.Application;
import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** When the paged lists (customers, conversations, messages, employees) ask for their next page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndlessScrollListenersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> loads = new ArrayList<>();

    /** A list of `total` items of which first..last are on screen. */
    private class Linear extends LinearLayoutManager {
        /**
         * Set before each scroll; they stand for the item count and the visible range the listener
         * asks about.
         */
        int total, first, last;

        Linear() {
            super(context);
        }

        @Override
        public int getItemCount() {
            return total;
        }

        @Override
        public int findFirstVisibleItemPosition() {
            return first;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }
    }

    /**
     * Three spans per row; only the count and the last visible position are read by the bottom
     * listener here.
     */
    private class Grid extends GridLayoutManager {
        int total, last;

        Grid() {
            super(context, 3);
        }

        @Override
        public int getItemCount() {
            return total;
        }

        @Override
        public int findLastVisibleItemPosition() {
            return last;
        }
    }

    private EndlessBottomRecyclerViewScrollListener bottom(LinearLayoutManager manager) {
        return new EndlessBottomRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
            }
        };
    }

    /**
     * A positive dy is a downward scroll, the direction the bottom listener reacts to.
     */
    private static void scroll(EndlessBottomRecyclerViewScrollListener listener, Linear manager, int total, int last) {
        manager.total = total;
        manager.last = last;
        listener.onScrolled(null, 0, 1);
    }

    @Test
    public void bottomLoadsTheNextPageOnceFewerThanFiveItemsAreLeftBelow() {
        Linear manager = new Linear();
        EndlessBottomRecyclerViewScrollListener listener = bottom(manager);

        scroll(listener, manager, 20, 10);
        scroll(listener, manager, 20, 15);
        // With 20 items and position 15 last visible, nothing loads: 15 + 5 = 20 is not past the
        // total.
        assertEquals(asList(), loads);
        scroll(listener, manager, 20, 16);
        scroll(listener, manager, 20, 19);
        // Position 16 fires (16 + 5 = 21 > 20); position 19 does not ask again, because the count
        // is still 20.
        assertEquals("one request until the page arrives", asList("2/20"), loads);

        scroll(listener, manager, 40, 20);
        scroll(listener, manager, 40, 36);
        // Once the count has grown to 40, position 20 stays quiet and 36 fires (36 + 5 = 41),
        // asking for page 3.
        assertEquals(asList("2/20", "3/40"), loads);

        // An emptied list (e.g. a new search) starts again from the first page.
        scroll(listener, manager, 0, 0);
        scroll(listener, manager, 20, 16);
        assertEquals(asList("2/20", "3/40", "2/20"), loads);
    }

    @Test
    public void gridThresholdCountsWholeRowsOfSpans() {
        Grid grid = new Grid();
        EndlessBottomRecyclerViewScrollListener listener = new EndlessBottomRecyclerViewScrollListener(grid) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
            }
        };
        grid.total = 20;
        grid.last = 5;
        listener.onScrolled(null, 0, 1);
        assertEquals(asList(), loads);
        grid.last = 6;
        listener.onScrolled(null, 0, 1);
        // Five rows of three spans make a threshold of 15 items: 5 + 15 = 20 stays quiet, 6 + 15 =
        // 21 fires.
        assertEquals(asList("2/20"), loads);
    }

    @Test
    public void topLoadsTheEarlierPageWithinFiveItemsOfTheTop() {
        Linear manager = new Linear();
        EndlessTopRecyclerViewScrollListener listener = new EndlessTopRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loads.add(page + "/" + totalItemsCount);
            }
        };
        manager.total = 20;
        manager.first = 6;
        // A negative dy is an upward scroll, the direction the top listener reacts to.
        listener.onScrolled(null, 0, -1);
        assertEquals(asList(), loads);
        manager.first = 5;
        listener.onScrolled(null, 0, -1);
        listener.onScrolled(null, 0, -1);
        // The first visible position 6 is still outside the five nearest the top; 5 fires, and the
        // repeated scroll at 5 asks nothing more while the count stays 20.
        assertEquals(asList("2/20"), loads);
    }
}
