/*
 * Imports phone contacts as customers. The view model is asked for READ_CONTACTS, and its answer
 * either loads the contacts on the io scheduler or shows a dialog pointing to the settings. The
 * rows' check callbacks keep the chosen ids in selectedIds. Confirming runs importSelected, which
 * creates the chosen customers under the injected merchant id, counts the successes into the
 * result bundle and closes.
 */
package de.calrorix.merchant.modules.customers.importer;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.services.CustomerService;
import com.brivotra.library.stores.CustomerStore;
import com.brivotra.library.stores.util.V2CustomerStoreUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.base.views.CheckableRowView;
import de.calrorix.merchant.commons.extensions.CustomersExt;
import de.calrorix.merchant.commons.extensions.ToolbarExt;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.helpers.ContactLoader;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.util.ShorePreferences;
import de.calrorix.merchant.widgets.DialogFactory;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Lists the phone's contacts (after asking for READ_CONTACTS) with a check box each. Confirming
 * creates the checked contacts as customers of the selected merchant, one request after the
 * other, and returns how many succeeded as an OK ImportContactsResult.
 */
public class ImportContactsFragment extends BaseFragment implements Injectable {

    /**
     * The request code handed to the denied-permission dialog.
     */
    private static final int REQUEST_CODE_SETTINGS = 104;

    @Inject
    ShorePreferences shorePreferences;

    @Inject
    RxCallConverter rxCallConverter;

    /**
     * Written by ImportContactsFragment_MembersInjector only; nothing in the graph provides a
     * CustomerStore and the import does not read it, so the component leaves it unset.
     */
    CustomerStore customerStore;

    @Inject
    CustomerService customersService;

    @Inject
    MerchantUUID selectedMerchantId;

    @Inject
    CustomersViewModel viewModel;

    /**
     * Holds wrapper ids rather than positions, so checks survive row recycling. A HashSet keeps no
     * order; the import order comes from the adapter's data instead.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private final ContactsAdapter adapter = new ContactsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_import_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.import_contacts_title);
        toolbar.setNavigationOnClickListener(v -> closeFragment());
        ToolbarExt.createConfirmationBar(toolbar, () -> {
            importSelected();
            return Unit.INSTANCE;
        });

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // The permission answer arrives through the view model output. Each true emission loads
        // the contacts again, and each false one shows the dialog.
        viewModel.getOutput().getPermissionsGranted()
                .compose(getProvider().bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) loadContacts();
                    else DialogFactory.buildUserDeniedPermissionDialog(getActivity(), REQUEST_CODE_SETTINGS).show();
                });
        viewModel.getInput().requestPermissions(getActivity(), Manifest.permission.READ_CONTACTS);
    }

    private void loadContacts() {
        // The phonebook is read on the io thread. A failure is only printed, and the list stays as
        // it was.
        Single.fromCallable(() -> ContactLoader.loadCustomersFromPhonebook(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(customers -> {
                    List<ImportCustomerWrapper> wrappers = new ArrayList<>();
                    // Each contact is wrapped so it has an id that selection can key on.
                    for (Customer customer : customers) wrappers.add(new ImportCustomerWrapper(customer));
                    adapter.changeData(wrappers);
                }, Throwable::printStackTrace);
    }

    /**
     * A failed contact does not stop the others; only the successful ones are counted.
     */
    private void importSelected() {
        // Walking the adapter data rather than the set creates the customers in list order. Ids in
        // selectedIds that are not in the current data are ignored.
        List<ImportCustomerWrapper> selected = new ArrayList<>();
        for (ImportCustomerWrapper wrapper : adapter.getData()) {
            if (selectedIds.contains(wrapper.getId())) selected.add(wrapper);
        }
        // One Merchant object carrying only the selected merchant's id is attached to every
        // customer. The customers from the list are changed in place.
        Merchant merchant = new Merchant();
        merchant.setId(selectedMerchantId.getUuid());

        showProgress();
        Observable.fromIterable(selected)
                .concatMap(wrapper -> {
                    Customer customer = wrapper.getCustomer();
                    customer.setMerchant(merchant);
                    return rxCallConverter.bodyObservable(customersService.create(customer, V2CustomerStoreUtil.defaultBuilder().build()))
                            .map(document -> new ImportResult(wrapper, true))
                            .onErrorReturnItem(new ImportResult(wrapper, false));
                })
                .filter(ImportResult::isSuccess)
                .count()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindToLifecycle())
                .subscribe(count -> {
                    // count emits a single Long after the last request finishes. With nothing
                    // selected it is 0, and the result is still OK with 0. intValue narrows it to
                    // an int for the bundle.
                    hideProgress();
                    setResult(Activity.RESULT_OK, new ImportContactsResultBuilder().setCountImported(count.intValue()).getBundle());
                    closeFragment();
                });
    }

    /**
     * Each row shows the contact's full name, with phone and email as the notice. The checked
     * state is read from selectedIds on every bind.
     */
    private class ContactsAdapter extends ListRecyclerAdapter<ImportCustomerWrapper, SingleRowViewHolder<CheckableRowView>> {
        @NonNull
        @Override
        public SingleRowViewHolder<CheckableRowView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CheckableRowView.HolderCreator().create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull SingleRowViewHolder<CheckableRowView> holder, int position) {
            ImportCustomerWrapper wrapper = getItem(position);
            holder.getRow().setLabel(CustomersExt.getFullName(wrapper.getCustomer()));
            holder.getRow().setNotice(CustomersExt.getPhoneAndEmail(wrapper.getCustomer()));
            holder.getRow().setChecked(selectedIds.contains(wrapper.getId()));
            // The callback is replaced on every bind, so a recycled row toggles the contact it now
            // shows.
            holder.getRow().setCallback(checked -> {
                if (checked) selectedIds.add(wrapper.getId());
                else selectedIds.remove(wrapper.getId());
            });
        }
    }
}
