/*
 * Shows merchant accounts in a RecyclerView that loads page by page, and passes taps and paging
 * requests to the injected presenter. EmployeesAdapter holds the rows and is wrapped in an
 * EndlessRecyclerAdapter. A bottom scroll listener asks the presenter for the next page. The
 * presenter sends rows back through addData and reports through setAdapterHasMore whether more may
 * follow. onViewCreated hands over the stored callback and then calls create, and onDestroyView
 * calls destroy, so each view gets one presenter run.
 */
package de.calrorix.merchant.modules.employees;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.MerchantAccount;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.EndlessRecyclerAdapter;
import de.calrorix.merchant.base.adapters.recycler.scrollers.EndlessBottomRecyclerViewScrollListener;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The merchant's employees (the own account left out), loaded page by page as the list scrolls;
 * a tap hands the employee to the EmployeeCallback set by the host.
 */
public class EmployeesListFragment extends BaseFragment implements EmployeesContract.View, Injectable {

    /**
     * Filled by injection because the class is Injectable; onViewCreated already calls it, so it
     * must be set by then.
     */
    @Inject
    EmployeesContract.Presenter presenter;

    private EmployeesAdapter adapter;
    /**
     * Wraps adapter and is the adapter the RecyclerView actually holds; setAdapterHasMore drives
     * its has-more flag.
     */
    private EndlessRecyclerAdapter endlessAdapter;
    /**
     * Null until setEmployeeCallback runs. The presenter gets whatever value is here when
     * onViewCreated runs; a later set is not forwarded.
     */
    private EmployeeCallback employeeCallback;

    /**
     * Set before the fragment is added; handed to the presenter once it is injected.
     */
    public void setEmployeeCallback(EmployeeCallback employeeCallback) {
        this.employeeCallback = employeeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_employees_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // A new view gets a new adapter, as the presenter loads its first page again.
        adapter = new EmployeesAdapter();
        endlessAdapter = new EndlessRecyclerAdapter(adapter);
        recyclerView.setAdapter(endlessAdapter);
        // The page number is counted by the scroll listener and passed to the presenter unchanged.
        recyclerView.addOnScrollListener(new EndlessBottomRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                presenter.loadMore(page);
            }
        });

        // The callback is set before create, so it is already in place when the presenter starts
        // working with this view.
        presenter.setEmployeeCallback(employeeCallback);
        presenter.create(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with create in onViewCreated, so a recreated view starts a new presenter run on
        // its new adapter.
        presenter.destroy();
    }

    @Override
    public void addData(List<MerchantAccount> items) {
        // Appends to the rows already shown; nothing here ever clears the list, so pages build up.
        adapter.add(items);
    }

    @Override
    public void setAdapterHasMore(boolean value) {
        endlessAdapter.setHasMore(value);
    }

    private class EmployeesAdapter extends RecyclerView.Adapter<EmployeeViewHolder> {
        private final List<MerchantAccount> items = new ArrayList<>();

        /**
         * Only the new range is notified, starting at the old size. For example, 20 rows plus a
         * page of 10 inserts positions 20 to 29; an empty page inserts nothing.
         */
        void add(List<MerchantAccount> accounts) {
            int start = items.size();
            items.addAll(accounts);
            notifyItemRangeInserted(start, accounts.size());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public EmployeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EmployeeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_title_description, parent, false));
        }

        @Override
        public void onBindViewHolder(EmployeeViewHolder holder, int position) {
            holder.bind(items.get(position));
        }
    }

    private class EmployeeViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTitle;
        private final TextView textViewDescription;

        EmployeeViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
        }

        void bind(MerchantAccount account) {
            textViewTitle.setText(account.getDisplayName());
            textViewDescription.setText(account.getEmail());
            // A fresh listener is set on each bind, so a recycled holder reports the account it
            // shows now, not the one it showed before.
            itemView.setOnClickListener(v -> presenter.onMerchantAccountClicked(account));
        }
    }
}
