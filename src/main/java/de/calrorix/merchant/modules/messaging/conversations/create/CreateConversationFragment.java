/*
 * Lets the user start a conversation from two tabs and hands the new conversation's id back to the
 * opener. Each tab switch puts a fresh customer or employee list in the container. A pick in
 * either list calls a callback that asks createConversationHelper for a call, and create runs that
 * call. On success the result carries the id with RESULT_OK and the fragment closes; on any error
 * a snack bar appears and the screen stays open for another try.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivotra.api.domain.Conversation;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.customers.list.CustomerListFragmentArguments;
import de.calrorix.merchant.modules.customers.list.CustomerListNestedFragment;
import de.calrorix.merchant.modules.employees.EmployeesListFragment;
import de.calrorix.merchant.widgets.SnackBarFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Call;

/**
 * Starts a conversation: one tab picks a customer from the customer list, the other an employee.
 * The picked person's conversation is created and its id returned as an OK
 * CreateConversationResult.
 */
public class CreateConversationFragment extends BaseFragment implements Injectable {

    /**
     * The customer list's single-selection request code.
     */
    private static final int REQUEST_SELECT_CUSTOMER = 103;

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    CreateConversationHelper createConversationHelper;

    private Toolbar toolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_conversation, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.create_conversation_title);
        // The back arrow closes the screen without calling setResult first.
        toolbar.setNavigationOnClickListener(v -> closeFragment());

        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_customers));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.tab_employees));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener only fires on later changes, and the first tab added was already selected
        // before it was registered, so the initial list (position 0, customers) is shown by hand.
        showTab(tabLayout.getSelectedTabPosition());
    }

    /**
     * The customer tab searches from this screen's toolbar, so its menu is cleared on every switch.
     */
    private void showTab(int position) {
        toolbar.getMenu().clear();
        Fragment fragment;
        if (position == 0) {
            CustomerListNestedFragment customers = new CustomerListNestedFragment();
            CustomerListFragmentArguments arguments = new CustomerListFragmentArguments();
            arguments.setRequestCode(REQUEST_SELECT_CUSTOMER);
            customers.setArguments(arguments.toBundle());
            customers.setToolbar(toolbar);
            // Only the customer's id goes to the helper, while the employee branch passes the
            // whole account.
            customers.setCustomerCallback(customer -> create(createConversationHelper.createCustomerConversation(customer.getId())));
            fragment = customers;
        } else {
            EmployeesListFragment employees = new EmployeesListFragment();
            employees.setEmployeeCallback(account -> create(createConversationHelper.createEmployeeConversation(account)));
            fragment = employees;
        }
        // replace drops the previous tab's fragment, so only one list lives in the container;
        // commit is asynchronous, so the new list appears on a later frame.
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    private void create(Call<JSONAPIDocument<Conversation>> call) {
        showProgress();
        // The request runs on the io scheduler and results come back on the main thread, where
        // views and setResult are touched. The stream is also tied to this fragment's lifecycle
        // through the provider.
        rxCallConverter.bodyObservable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .map(JSONAPIDocument::get)
                .subscribe(conversation -> {
                    hideProgress();
                    // Only the conversation id goes into the result bundle; the opener reads it
                    // from there.
                    setResult(Activity.RESULT_OK, new CreateConversationResultBuilder().setConversation(conversation.getId()).getBundle());
                    closeFragment();
                }, e -> {
                    // Progress is hidden in both branches, so the spinner does not stay after an
                    // error; every failure gets the same generic message.
                    hideProgress();
                    SnackBarFactory.showNegativeSnackBar(getActivity(), R.string.dialog_unknown_error_message);
                });
    }
}
