/*
 * Shows one customer in a collapsing toolbar header with appointment, message and call buttons,
 * and hosts a child fragment that renders the rest of the customer info. Views are bound in
 * onCreateView and wired in onViewCreated. Each onResume asks the CustomersViewModel to load the
 * customer, notes, attachments, events and attribute definitions for the argument id. The
 * subscription made in onStart combines those five outputs and fills both the header and the child
 * fragment. The buttons stay disabled until populateCustomer runs, edit events from the RxBus
 * trigger a reload, and the customer selection is posted on the bus when data arrives and cleared
 * when the view goes.
 */
package de.calrorix.merchant.modules.customers.details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.mikepenz.iconics.IconicsDrawable;
import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.android.libs.commons.util.ViewUtil;
import com.brivotra.api.core.ResponseCode;
import com.brivotra.api.domain.ApiErrors;
import com.brivotra.api.domain.Conversation;
import com.brivotra.api.domain.Customer;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.backend.ShoreApiCallback;
import de.calrorix.merchant.base.components.CircleTransform;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.commons.extensions.CustomersExt;
import de.calrorix.merchant.commons.extensions.ImageViewExt;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.events.CustomerEditEvent;
import de.calrorix.merchant.events.CustomerSelectedEvent;
import de.calrorix.merchant.helpers.Helpers;
import de.calrorix.merchant.iconfonts.ShoreFont;
import de.calrorix.merchant.modules.appointments.AppointmentEditFragment;
import de.calrorix.merchant.modules.customers.data.CustomerInfoData;
import de.calrorix.merchant.modules.customers.form.FormCustomerArgumentsBuilder;
import de.calrorix.merchant.modules.customers.form.FormCustomerFragment;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.modules.messaging.messages.MessagesListArgumentsBuilder;
import de.calrorix.merchant.modules.messaging.messages.MessagesListFragment;
import de.calrorix.merchant.rx.RxBus;
import de.calrorix.merchant.util.FragmentUtilCompat;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.widgets.SnackBarFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import retrofit2.Call;

public class CustomerDetailFragment extends BaseFragment implements Injectable {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.image_view_icon)
    ImageView imageViewIcon;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    @BindView(R.id.textViewLabel)
    TextView textViewLabel;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.buttonLeft)
    ImageButton buttonAppointment;

    @BindView(R.id.buttonMiddle)
    ImageButton buttonMessage;

    @BindView(R.id.buttonRight)
    ImageButton buttonCall;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;

    /**
     * Found in onViewCreated under R.id.customerDetailFragment and fed the combined info data, so
     * the layout must contain it before onStart's stream emits.
     */
    de.calrorix.merchant.modules.customers.PopulateCustomerFragment populateCustomerFragment;

    @Inject
    AnalyticsService analyticsService;

    @Inject
    RxBus rxBus;

    @Inject
    RxCallConverter rxCallConverter;

    @Inject
    CreateConversationHelper createConversationHelper;

    @Inject
    PicassoUtil picassoUtil;

    @Inject
    CustomersViewModel viewModel;

    @Inject
    MerchantUUID selectedMerchantId;

    /**
     * Created fresh in each onStart and disposed in onStop, so the view-model subscriptions live
     * only while the fragment is started.
     */
    private CompositeDisposable disposable;
    /**
     * Wraps the argument bundle. It supplies the customer id for loading and editing, and it holds
     * the loaded Customer once populateCustomer stores it there.
     */
    private CustomerDetailArguments arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_customer_detail, container, false);
        ButterKnife.bind(this, view);

        // Tracked on every view creation, so recreating the view counts again.
        analyticsService.trackClickCustomerDetail();

        // The result is set before any customer loads, from the incoming argument bundle, so it
        // reflects what this fragment was opened with rather than the loaded data.
        setResult(Activity.RESULT_OK, getArguments());

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(v -> closeFragment());

        buttonAppointment.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_calendar).colorRes(R.color.color_text).actionBar());
        buttonMessage.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_message).colorRes(R.color.color_text).actionBar());
        buttonCall.setImageDrawable(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_call).colorRes(R.color.color_text).actionBar());

        // Parsed here because onResume and the button listeners read it, and onResume only runs
        // after onViewCreated.
        arguments = new CustomerDetailArguments(getArguments());

        FragmentManager childFragmentManager = getChildFragmentManager();
        populateCustomerFragment = (de.calrorix.merchant.modules.customers.PopulateCustomerFragment) childFragmentManager.findFragmentById(R.id.customerDetailFragment);

        // Disabled until populateCustomer runs, because the appointment and call listeners read
        // arguments.getCustomer(), which is only set there.
        ViewUtil.enableView(buttonAppointment, false);
        ViewUtil.enableView(buttonMessage, false);
        ViewUtil.enableView(buttonCall, false);

        buttonAppointment.setOnClickListener(new OnAppointmentClickListener());
        buttonMessage.setOnClickListener(new OnMessageClickListener());
        buttonCall.setOnClickListener(new OnCallClickListener());

        createMenu();

        // Each CustomerEditEvent reloads that customer on the main thread. This subscription lasts
        // until ON_DESTROY, unlike the onStart ones that end at onStop.
        rxBus.register(CustomerEditEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getProvider().bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(this::onEvent);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, for example after coming back from the edit form, not only on
        // first display.
        fetchCustomer(arguments.getCustomerId());
    }

    @Override
    public void onStart() {
        super.onStart();

        // A disposed CompositeDisposable disposes anything later added to it, so each start needs
        // a new one.
        disposable = new CompositeDisposable();
        // combineLatest emits only once all five streams have emitted at least once. After that it
        // emits again whenever any one of them does, so a reload of just the notes redraws the
        // header and the child fragment together.
        disposable.addAll(
                Flowable.combineLatest(viewModel.getOutput().getCustomer(), viewModel.getOutput().getListCustomerNotes(),
                        viewModel.getOutput().getListAttributeDefinitions(), viewModel.getOutput().getListAttachments(), viewModel.getOutput().getEvents(),
                        (customer, notes, attributeDefinitions, attachments, events) -> new CustomerInfoData(customer, notes, attributeDefinitions, attachments, events)
                )
                        .subscribe(data -> {
                            // The header is filled first, which also stores the customer and
                            // enables the buttons, before the child fragment gets the full data.
                            populateCustomer(data.getCustomer());
                            populateCustomerFragment.populateCustomerInfo(data);
                        }),
                viewModel.getOutput().getErrorMessage().subscribe(s -> SnackBarFactory.showNegativeSnackBar(getActivity(), s))
        );
    }

    @Override
    public void onStop() {
        super.onStop();

        // The guard makes onStop a no-op on an already disposed composite.
        if (!disposable.isDisposed())
            disposable.dispose();
    }

    private void onEvent(CustomerEditEvent event) {
        // Reloads by the id of the edited customer carried in the event, not the argument id.
        fetchCustomer(event.getCustomer().getId());
    }

    private void setToolbarTitle(String title) {
        // A customer without a name gives an empty title instead of passing null to the toolbar.
        title = (title == null) ? "" : title;
        collapsingToolbar.setTitle(title);
    }

    /**
     * Only fires the five view-model requests; the results arrive through the outputs subscribed
     * in onStart.
     */
    public void fetchCustomer(String uuid) {
        viewModel.getInput().getCustomerAttributeDefinitions();
        viewModel.getInput().get(uuid);
        viewModel.getInput().listCustomerNotes(uuid);
        viewModel.getInput().listAttachments(uuid);
        viewModel.getInput().listEvents(uuid);
    }

    public void populateCustomer(final Customer customer) {

        // Stored so the appointment and call listeners can read the loaded customer.
        arguments.setCustomer(customer);

        // Hides the loading indicator in the header once data has arrived; it stays hidden on
        // later reloads.
        collapsingToolbar.findViewById(R.id.progressBar).setVisibility(View.GONE);

        // Announces the shown customer on the bus each time data arrives; onDestroyView posts null
        // to clear it.
        rxBus.post(new CustomerSelectedEvent(customer.getId()));

        setToolbarTitle(CustomersExt.getFullName(customer));
        textViewDescription.setText(CustomersExt.getPhoneAndEmail(customer));

        // The avatar URL combines the customer with the selected merchant's uuid. It shows the
        // customer placeholder until loaded and is cropped by CircleTransform.
        ImageViewExt.loadUrl(imageViewIcon, CustomersExt.avatarUrl(customer, selectedMerchantId.getUuid()), false, R.drawable.placeholder_customer, new CircleTransform());

        // Appointment needs only a loaded customer. Call and message also need a valid phone or
        // email, so for a customer without a phone the call button stays disabled.
        ViewUtil.enableView(buttonAppointment, true);

        /* Enabled only once the customer has loaded and has a valid phone */
        if (CustomersExt.getHasValidPhone(customer))
            ViewUtil.enableView(buttonCall, true);

        /* Enabled only once the customer has loaded and has a valid email */
        if (CustomersExt.getHasValidEmail(customer))
            ViewUtil.enableView(buttonMessage, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null id tells bus listeners that no customer is selected any more.
        rxBus.post(new CustomerSelectedEvent(null));
    }

    public void createMenu() {
        toolbar.inflateMenu(R.menu.customer_detail);
        // The customer_detail menu must contain action_edit, since the item is used without a
        // check.
        final MenuItem item = toolbar.getMenu().findItem(R.id.action_edit);
        item.setIcon(new IconicsDrawable(getContext(), ShoreFont.Icon.sh_edit).colorRes(R.color.color_text).sizeDp(20));
        item.setOnMenuItemClickListener(clickedItem -> {
            FormCustomerFragment fragment = new FormCustomerFragment();
            FormCustomerArgumentsBuilder builder = new FormCustomerArgumentsBuilder();
            // Only the id is handed to the edit form, not the loaded Customer.
            builder.setCustomer(arguments.getCustomerId());
            fragment.setArguments(builder.getBundle());
            Navigator navigator = new Navigator(this, fragment);
            navigator.setPreserveBackStack(true);
            navigateTo(navigator);
            return true;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class OnAppointmentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Uses the customer stored by populateCustomer; the button stays disabled until then.
            // The null arguments and false flag go to newInstance as given.
            AppointmentEditFragment fragment = AppointmentEditFragment.Companion.newInstance(null, null, arguments.getCustomer().getId(), false);
            navigateTo(new Navigator(CustomerDetailFragment.this, fragment));
        }

    }

    /**
     * One instance serves as both the click listener and the callback of the conversation request
     * it starts, so onComplete, onSuccess and onError arrive on the same object for each click.
     */
    private class OnMessageClickListener extends ShoreApiCallback<Conversation> implements View.OnClickListener {
        @Override
        public void onClick(final View v) {

            Call<JSONAPIDocument<Conversation>> conversationCall = createConversationHelper.createCustomerConversation(arguments.getCustomerId());

            // The call is registered with callHandler before it is enqueued. The progress dialog
            // shown next is cleared in onComplete.
            callHandler().add(conversationCall);
            FragmentUtilCompat.showProgressDialog(getActivity());
            conversationCall.enqueue(this);
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Clears the dialog after the base handling; onSuccess and onError do not touch it.
            FragmentUtilCompat.clearProgressDialog(getActivity());
        }

        @Override
        public void onSuccess(Conversation conversation) {
            MessagesListArgumentsBuilder builder = new MessagesListArgumentsBuilder();
            builder.setConversation(conversation);
            Bundle messagesListArguments = builder.getBundle();

            MessagesListFragment fragment = new MessagesListFragment();
            fragment.setArguments(messagesListArguments);

            Navigator navigator = new Navigator(CustomerDetailFragment.this, fragment);
            navigator.setPreserveBackStack(true);
            navigateTo(navigator);
        }

        @Override
        public void onError(ResponseCode responseCode, ApiErrors apiErrors) {
            super.onError(responseCode, apiErrors);
            // The same generic error message is shown whatever the response code or API errors.
            SnackBarFactory.showNegativeSnackBar(getActivity(), R.string.dialog_unknown_error_message);
        }

    }

    private class OnCallClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            analyticsService.trackClickCustomerCall();
            // Reads the stored customer. This button is enabled only after loading and only when
            // the customer has a valid phone.
            Helpers.callCustomer(v.getContext(), arguments.getCustomer());
        }
    }
}
