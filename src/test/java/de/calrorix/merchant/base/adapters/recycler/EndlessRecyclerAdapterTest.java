/*
 * Wraps a three-item adapter in EndlessRecyclerAdapter and checks the loading rows it adds at the
 * end (setHasMore) and at the start (setHasLess). While the leading row is present, the wrapper's
 * positions are one ahead of the wrapped adapter's, both when it binds rows and when it forwards
 * the wrapped adapter's notifications. An observer records every insert and removal the wrapper
 * announces, so the last assertion replays the whole sequence.
 */
package de.calrorix.merchant.base.adapters.recycler;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The loading rows of the paged lists and the positions of the rows they wrap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EndlessRecyclerAdapterTest {

    /**
     * ROW is the wrapped adapter's only view type; LOADING is given to the wrapper as its progress
     * type and differs from ROW so the two kinds of row can be told apart.
     */
    private static final int ROW = 1;
    private static final int LOADING = 98;

    /**
     * The wrapped adapter's backing list, grown in the middle of the test.
     */
    private final List<String> items = new ArrayList<>(asList("a", "b", "c"));
    private final List<String> notified = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return ROW;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }
    };

    @Test
    public void loadingRowsSitAroundTheWrappedRowsWhileMoreCanBeLoaded() {
        EndlessRecyclerAdapter adapter = new EndlessRecyclerAdapter(rows);
        adapter.setProgressViewType(LOADING);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notified.add("+" + positionStart + "x" + itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notified.add("-" + positionStart + "x" + itemCount);
            }
        });
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(3, adapter.getItemCount());

        adapter.setHasMore(true);
        // The repeated call adds no second loading row; only one "+3x1" is recorded.
        adapter.setHasMore(true);
        assertEquals(4, adapter.getItemCount());
        assertEquals(LOADING, adapter.getItemViewType(3));
        View loading = adapter.onCreateViewHolder(parent, LOADING).itemView;
        // The loading row is a group whose first child is a ProgressBar.
        assertTrue(((ViewGroup) loading).getChildAt(0) instanceof ProgressBar);

        adapter.setHasLess(true);
        assertEquals(5, adapter.getItemCount());
        assertEquals(LOADING, adapter.getItemViewType(0));
        assertEquals(ROW, adapter.getItemViewType(1));
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, ROW);
        // Wrapper position 1 binds wrapped position 0, because the leading loading row takes
        // position 0.
        adapter.onBindViewHolder(row, 1);
        assertEquals("a", ((TextView) row.itemView).getText().toString());

        // A page added to the wrapped list shows after the leading loading row.
        items.add("d");
        // Reported at wrapped position 3. The wrapper forwards it as "+4x1", and the trailing
        // loading row moves to 5 (leading row, four items, then itself).
        rows.notifyItemRangeInserted(3, 1);
        assertEquals(LOADING, adapter.getItemViewType(5));

        adapter.setHasMore(false);
        adapter.setHasLess(false);
        assertEquals(4, adapter.getItemCount());
        // Traced: trailing row after three items, leading row, forwarded insert, trailing row
        // removed from 5, leading row removed from 0.
        assertEquals(asList("+3x1", "+0x1", "+4x1", "-5x1", "-0x1"), notified);
    }
}
