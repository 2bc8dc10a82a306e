package de.calrorix.merchant.modules.customers.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter;

import javax.inject.Inject;

/**
 * A customer's event history, shown through CustomerHistoryAdapter as section and event rows.
 */
public class CustomerHistoryFragment extends BaseFragment implements Injectable {

    @Inject
    CustomerHistoryAdapter customerHistoryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.customer_detail_section_history);
        toolbar.setNavigationOnClickListener(v -> closeFragment());

        customerHistoryAdapter.setCustomer(new CustomerHistoryArguments(getArguments()).getCustomer());
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(customerHistoryAdapter);
    }
}
