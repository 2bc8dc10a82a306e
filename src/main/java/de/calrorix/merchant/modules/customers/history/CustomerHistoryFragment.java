/*
 * Shows one customer's history. The customer id comes from the arguments, and the view model's
 * customer and event streams are combined and fed to the injected adapter. The subscription, bound
 * until ON_DESTROY, is set up before the two input calls that start the loads.
 */
package de.calrorix.merchant.modules.customers.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;

import io.reactivex.Flowable;

import javax.inject.Inject;

/**
 * A customer's event history, shown through CustomerHistoryAdapter as section and event rows.
 */
public class CustomerHistoryFragment extends BaseFragment implements Injectable {

    @Inject
    CustomerHistoryAdapter customerHistoryAdapter;

    @Inject
    CustomersViewModel viewModel;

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

        String customerId = new CustomerHistoryArguments(getArguments()).getCustomerId();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(customerHistoryAdapter);

        // Loaded as the customer detail loads them: the customer names the customer's own events.
        Flowable.combineLatest(viewModel.getOutput().getCustomer(), viewModel.getOutput().getEvents(), Pair::create)
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(data -> {
                    // combineLatest emits only after both streams have emitted, then again
                    // whenever either one emits, paired with the latest value of the other. The
                    // adapter gets the customer before that customer's event list.
                    customerHistoryAdapter.setCustomer(data.first);
                    customerHistoryAdapter.setEvents(data.second.getEvents());
                });
        // The customer and the events are requested separately with the same id, so the list fills
        // only once both answers have arrived.
        viewModel.getInput().get(customerId);
        viewModel.getInput().listEvents(customerId);
    }
}
