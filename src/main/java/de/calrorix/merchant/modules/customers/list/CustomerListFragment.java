/*
 * Base for customer list screens, with the layout and toolbar supplied by a subclass.
 * onViewCreated builds the adapter in open or select mode and wires scroll paging, the action
 * buttons, search and edit events. onStart subscribes to the view model outputs and calls
 * loadData, and onStop disposes those subscriptions. Button and search actions flow through the
 * events subject to onEvent. saveState writes the shown list to the shared CustomerListViewState
 * after each change, unless a search is active.
 */
package de.calrorix.merchant.modules.customers.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.android.libs.commons.util.AndroidUtil;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.querybuilders.CustomersApiQueryFactory;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.mikepenz.iconics.IconicsDrawable;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.adapters.recycler.scrollers.EndlessBottomRecyclerViewScrollListener;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.events.CustomerEditEvent;
import de.calrorix.merchant.helpers.Helpers;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.interfaces.DialogCallback;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.modules.customers.adapters.CustomerListAdapter;
import de.calrorix.merchant.modules.customers.adapters.CustomerListAdapterConfig;
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerCallbackSetup;
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerPopupMenuCallback;
import de.calrorix.merchant.modules.customers.adapters.callbacks.CustomerSelectedCallback;
import de.calrorix.merchant.modules.customers.adapters.viewdataitem.CustomerViewTypeItem;
import de.calrorix.merchant.modules.customers.details.CustomerDetailArgumentsBuilder;
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment;
import de.calrorix.merchant.modules.customers.form.FormCustomerArgumentsBuilder;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragment;
import de.calrorix.merchant.modules.customers.importer.ImportContactsFragment;
import de.calrorix.merchant.modules.customers.importer.ImportContactsResult;
import de.calrorix.merchant.modules.customers.list.data.CustomerListUpdateData;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.customers.viewstate.CustomerListViewState;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.modules.messaging.messages.MessagesListArgumentsBuilder;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.ViewUtil;
import de.calrorix.merchant.widgets.DialogFactory;
import de.calrorix.merchant.widgets.SnackBarFactory;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Alphabetical customer list with sections, paged 50 at a time and searchable from the toolbar.
 * The loaded pages live in CustomerListViewState, so a list opened again starts from them and only
 * fetches what changed since its newest record. With request code 103 it runs as a picker that
 * hands the tapped customer to the CustomerCallback.
 */
public abstract class CustomerListFragment extends BaseFragment implements Injectable {

    /**
     * Receives the customer tapped while the list runs as a picker.
     */
    public interface CustomerCallback {
        void onCustomerSelected(Customer customer);
    }

    @Inject
    AnalyticsService analyticsService;

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    CreateConversationHelper createConversationHelper;

    @Inject
    RxBus rxBus;

    @Inject
    CustomersViewModel viewModel;

    /**
     * Filled by the view binder in onCreateView; the binding fails there if the layout lacks it.
     */
    RecyclerView recyclerView;

    @Nullable
    FloatingActionMenu floatingActionMenu;

    @Nullable
    FloatingActionButton buttonCreateCustomer;

    @Nullable
    FloatingActionButton buttonImportContacts;

    /**
     * A PublishSubject drops emissions that have no subscriber. onEvent therefore sees events only
     * between onStart and onStop, while the debounced query subscription from setupSearch lasts
     * until destroy.
     */
    private final PublishSubject<CustomerEvent> events = PublishSubject.create();
    private CustomerListFragmentArguments listArguments;
    private CustomerListAdapter adapter;
    /**
     * Stays null unless set, in which case picker taps do nothing.
     */
    private CustomerCallback customerCallback;
    /**
     * Recreated on each onStart and disposed on each onStop, so output handlers run only while the
     * fragment is started.
     */
    private CompositeDisposable disposables;
    /**
     * Recomputed from every loaded page; once false, loadNextPage requests nothing further.
     */
    private boolean hasMore = true;

    public abstract Toolbar getToolbar();

    public abstract int getLayoutId();

    public void setCustomerCallback(CustomerCallback customerCallback) {
        this.customerCallback = customerCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here fills recyclerView and the optional views before onViewCreated reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listArguments = new CustomerListFragmentArguments(getArguments());
        boolean picker = listArguments.isRequestSingleCustomerSelection();

        // A picker shows no row menu and hands taps to the callback instead of opening details.
        adapter = new CustomerListAdapter(new CustomerCallbackSetup(new SelectedCallback(), new MenuCallback()),
                new CustomerListAdapterConfig(!picker, picker ? CustomerListAdapterConfig.Mode.SELECT : CustomerListAdapterConfig.Mode.OPEN));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener calls onLoadMore near the bottom. Its page number is ignored, because the
        // next page comes from the shared view state.
        recyclerView.addOnScrollListener(new EndlessBottomRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                loadNextPage();
            }
        });

        if (floatingActionMenu != null) ViewUtil.addFloatingActionMenuBehaviour(floatingActionMenu);
        if (buttonCreateCustomer != null) {
            buttonCreateCustomer.setImageDrawable(fabIcon(ShoreFont.Icon.sh_add_customer));
            buttonCreateCustomer.setOnClickListener(v -> events.onNext(new CustomerEvent.CreateClickEvent()));
        }
        if (buttonImportContacts != null) {
            buttonImportContacts.setImageDrawable(fabIcon(ShoreFont.Icon.sh_import_icon));
            buttonImportContacts.setOnClickListener(v -> openImportContacts());
        }

        Toolbar toolbar = getToolbar();
        if (toolbar != null) setupSearch(toolbar);

        // Edits from other screens arrive through the bus. The subscription lasts until
        // ON_DESTROY, so edits made while stopped are still applied and saved.
        rxBus.register(CustomerEditEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(event -> {
                    adapter.updateItem(event.getCustomer());
                    saveState();
                });

        // Opened once only: the flag is cleared so coming back from the form shows the list.
        if (listArguments.shouldOpenCreateCustomer()) {
            listArguments.setOpenCreateCustomer(false);
            // Writing the cleared flag back into the fragment's own bundle keeps it cleared if the
            // fragment is recreated.
            getArguments().putAll(listArguments.toBundle());
            openCreateCustomer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomersViewModel.Output output = viewModel.getOutput();
        disposables = new CompositeDisposable(
                output.getListCustomers().subscribe(this::onPageLoaded),
                output.getNextPage().subscribe(CustomerListViewState.INSTANCE::setCurrentPage),
                output.getListSearch().subscribe(this::onSearchResult),
                Flowable.zip(output.getListCustomersAfterDate(), output.getListCustomersDeletedAfterDate(), CustomerListUpdateData::new)
                        .subscribe(this::onUpdate),
                output.getCustomerUpdated().subscribe(customer -> {
                    adapter.updateItem(customer);
                    saveState();
                }),
                output.getCustomerDeleted().subscribe(customer -> {
                    adapter.deleteItem(customer);
                    saveState();
                }),
                output.isLoading().subscribe(loading -> {
                    if (loading) showProgress();
                    else hideProgress();
                }),
                output.getSuccessMessage().subscribe(message -> SnackBarFactory.showPositiveSnackBar(getActivity(), message)),
                output.getErrorMessage().subscribe(message -> {
                    // Turning loading mode off on error lets the next scroll retry the page.
                    adapter.toggleLoadingMode(false);
                    SnackBarFactory.showNegativeSnackBar(getActivity(), message);
                }),
                events.subscribe(this::onEvent));
        // loadData runs after the subscriptions exist, so the answers to its requests reach the
        // handlers above.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the output subscriptions end here; the lifecycle-bound ones last until destroy.
        disposables.dispose();
    }

    /**
     * The first start loads page 1; later starts show the kept pages, or the kept search, and ask
     * only for customers changed or deleted after the newest one shown.
     */
    private void loadData() {
        CustomerListViewState state = CustomerListViewState.INSTANCE;
        // A kept search wins: its results are shown again and no request is made.
        if (!state.getSearchKeywords().isEmpty()) {
            adapter.setList(state.getSearchItems());
            return;
        }
        // On the very first start, page 1 is requested. The state is marked initialized only by
        // saveState, once that page has arrived.
        if (!state.getInitialized()) {
            viewModel.getInput().listByPage(1, true);
            return;
        }
        // Kept pages are copied in only when the adapter is empty, so a view that still holds rows
        // keeps them.
        if (adapter.getItemCount() == 0) adapter.setList(state.getListItems());
        // With no rows there is no newest record, so no change requests are sent.
        String newest = adapter.getNewestRecordData();
        if (newest != null) {
            viewModel.getInput().listAfterDate(newest);
            viewModel.getInput().listDeletedAfterDate(newest);
        }
    }

    private void loadNextPage() {
        // Nothing is requested when the last page was short, when a page request is still in
        // flight, or while a search is shown, because search results are not paged.
        if (!hasMore || adapter.isLoading() || !CustomerListViewState.INSTANCE.getSearchKeywords().isEmpty()) return;
        adapter.toggleLoadingMode(true);
        viewModel.getInput().listByPage(CustomerListViewState.INSTANCE.getCurrentPage(), false);
    }

    private void onPageLoaded(List<Customer> customers) {
        // A page shorter than the page size is the last one.
        hasMore = customers.size() >= CustomersApiQueryFactory.DEFAULT_PAGE_SIZE;
        // With a page size of 50, a page of 50 leaves paging on and a page of 37 turns it off. The
        // rows are then appended and saved.
        adapter.appendItems(customers);
        saveState();
    }

    private void onUpdate(CustomerListUpdateData data) {
        // Both lists from the zipped answers go to the adapter in one call, and the result becomes
        // the kept list.
        adapter.updateList(data.getUpdated(), data.getDeleted());
        saveState();
    }

    private void onSearchResult(List<Customer> customers) {
        // A result that arrives after the search was cleared is dropped.
        if (CustomerListViewState.INSTANCE.getSearchKeywords().isEmpty()) return;
        CustomerListViewState.INSTANCE.setSearchItems(customers);
        adapter.setList(customers);
    }

    private void saveState() {
        // While a search is shown the adapter holds search results, so saving is skipped to keep
        // them from replacing the kept pages.
        if (!CustomerListViewState.INSTANCE.getSearchKeywords().isEmpty()) return;
        CustomerListViewState.INSTANCE.setListItems(adapter.getAllCustomersData());
        CustomerListViewState.INSTANCE.setInitialized(true);
    }

    private void setupSearch(Toolbar toolbar) {
        // Submitting hides the keyboard, closing ends the search, and typed text goes through the
        // debounced stream below.
        toolbar.inflateMenu(R.menu.customer_list_menu);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.action_search);
        Observable.merge(
                SearchHandler.setupSearchItem(searchItem).map(event -> event.isSubmitted()
                        ? new CustomerEvent.SearchSubmitEvent() : new CustomerEvent.SearchQueryEvent(event)),
                SearchHandler.setupClose(searchItem).map(o -> new CustomerEvent.SearchCloseEvent()))
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(events::onNext);
        // Typing is debounced so only a pause in typing sends a search.
        events.ofType(CustomerEvent.SearchQueryEvent.class)
                .map(event -> event.queryText().toString().trim())
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(this::search);
    }

    /**
     * Query-text events are not handled here; they go only to the debounced stream in setupSearch.
     */
    private void onEvent(CustomerEvent event) {
        if (event instanceof CustomerEvent.SearchSubmitEvent) {
            AndroidUtil.hideKeyboard(recyclerView);
        } else if (event instanceof CustomerEvent.SearchCloseEvent) {
            search("");
        } else if (event instanceof CustomerEvent.CreateClickEvent) {
            openCreateCustomer();
        }
    }

    /**
     * An empty text ends the search and shows the kept pages again.
     */
    private void search(String keywords) {
        CustomerListViewState state = CustomerListViewState.INSTANCE;
        // Repeated keywords are ignored. For example, "anna " after "anna" trims to the same text
        // and sends nothing.
        if (keywords.equals(state.getSearchKeywords())) return;
        state.setSearchKeywords(keywords);
        if (keywords.isEmpty()) {
            // Ending a search restores the kept pages without any request.
            adapter.setList(state.getListItems());
        } else {
            viewModel.getInput().search(keywords);
        }
    }

    private IconicsDrawable fabIcon(ShoreFont.Icon icon) {
        // A white 20dp icon for the floating buttons.
        return new IconicsDrawable(getContext(), icon).colorRes(R.color.white).sizeDp(20);
    }

    private void openCreateCustomer() {
        // The menu is closed without animation before leaving the screen.
        if (floatingActionMenu != null) floatingActionMenu.close(false);
        FormCustomerFragment fragment = new FormCustomerFragment();
        fragment.setArguments(new FormCustomerArgumentsBuilder().getBundle());
        navigate(fragment);
    }

    private void openImportContacts() {
        if (floatingActionMenu != null) floatingActionMenu.close(false);
        ImportContactsFragment fragment = new ImportContactsFragment();
        fragment.setResultCallback(result -> {
            // After a successful import, loadData runs again. On an initialized list it asks for
            // customers changed or deleted after the newest one shown.
            if (result.isOk() && new ImportContactsResult(result.getIntent()).hasImportedContacts()) {
                int count = new ImportContactsResult(result.getIntent()).getImportedContactsCount();
                SnackBarFactory.showPositiveSnackBar(getActivity(), getResources().getQuantityString(R.plurals.import_contacts_imported, count, count));
                loadData();
            }
        });
        navigate(fragment);
    }

    private void navigate(BaseFragment fragment) {
        navigateTo(new Navigator(this, fragment));
    }

    private class SelectedCallback implements CustomerSelectedCallback {
        @Override
        public void selectCustomer(CustomerViewTypeItem customerItem) {
            // Picker taps arrive here; without a callback they do nothing.
            if (customerCallback != null) customerCallback.onCustomerSelected(customerItem.getCustomer());
        }

        @Override
        public void openCustomer(CustomerViewTypeItem customerItem) {
            CustomerDetailFragment fragment = new CustomerDetailFragment();
            // The detail screen receives only the customer's id.
            fragment.setArguments(new CustomerDetailArgumentsBuilder().setCustomer(customerItem.getCustomer().getId()).getBundle());
            navigate(fragment);
        }
    }

    private class MenuCallback implements CustomerPopupMenuCallback {
        @Override
        public void menuCreateAppointment(Customer customer) {
            navigate(AppointmentEditFragment.Companion.newInstance(null, null, customer.getId(), false));
        }

        @Override
        public void menuDeleteCustomer(Customer customer) {
            DialogFactory.buildConfirmDeleteDialog(getContext(), customer, new DialogCallback<Customer>() {
                @Override
                public void resultPositive(Customer data) {
                    // Deletion is requested only on confirmation, and the row is removed when
                    // getCustomerDeleted emits.
                    viewModel.getInput().delete(data);
                }

                @Override
                public void resultNegative() {
                }
            }).show();
        }

        @Override
        public void menuFavoriteToggle(Customer customer) {
            // The flag is flipped on the list's own Customer object before the update request. The
            // row is refreshed when getCustomerUpdated emits.
            customer.setVip(!customer.isVip());
            viewModel.getInput().update(customer);
        }

        @Override
        public void menuCallCustomer(Customer customer) {
            analyticsService.trackClickCustomerCall();
            Helpers.callCustomer(getContext(), customer);
        }

        @Override
        public void menuMessageCustomer(Customer customer) {
            // Progress is hidden on both the success and error paths. On success, the returned
            // conversation is passed on to the message list.
            showProgress();
            rxCallConverter.bodyObservable(createConversationHelper.createCustomerConversation(customer.getId()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getProvider().bindToLifecycle())
                    .map(JSONAPIDocument::get)
                    .subscribe(conversation -> {
                        hideProgress();
                        MessagesListFragment fragment = new MessagesListFragment();
                        fragment.setArguments(new MessagesListArgumentsBuilder().setConversation(conversation).getBundle());
                        navigate(fragment);
                    }, e -> {
                        hideProgress();
                        SnackBarFactory.showNegativeSnackBar(getActivity(), R.string.dialog_unknown_error_message);
                    });
        }

        @Override
        public void menuEditCustomer(Customer customer) {
            FormCustomerFragment fragment = new FormCustomerFragment();
            fragment.setArguments(new FormCustomerArgumentsBuilder().setCustomer(customer.getId()).getBundle());
            navigate(fragment);
        }
    }
}
