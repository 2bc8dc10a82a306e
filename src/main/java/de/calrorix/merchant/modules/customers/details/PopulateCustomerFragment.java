/*
 * Shows one customer as a flat list of typed rows in a RecyclerView that is this fragment's whole
 * view. onCreateView attaches the injected adapter with a config whose callback opens an image
 * preview for a tapped attachment. populateCustomerInfo clears the adapter and appends section
 * headers and rows in a fixed order. The contact and history headers are always added; the others
 * appear only when they have entries. Tap handlers close over values read during that call, so a
 * row acts on the customer as it was when the list was last built.
 */
package de.calrorix.merchant.modules.customers.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.intents.Navigator;
import com.brivotra.api.domain.Address;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttachment;
import com.brivotra.api.domain.CustomerAttribute;
import com.brivotra.api.domain.CustomerAttributeDefinition;
import com.brivotra.api.domain.CustomerNote;
import com.brivotra.api.domain.Email;
import com.brivotra.api.domain.Event;
import com.brivotra.api.domain.Phone;

import de.calrorix.merchant.R;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.fragments.BaseFragment;
import de.calrorix.merchant.commons.extensions.CustomersExt;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.helpers.Helpers;
import de.calrorix.merchant.modules.customers.agenda.CustomerAgendaActivity;
import de.calrorix.merchant.modules.customers.data.CustomerInfoData;
import de.calrorix.merchant.modules.customers.details.adapter.AdditionalInfo;
import de.calrorix.merchant.modules.customers.details.adapter.CustomerDetailsAdapter;
import de.calrorix.merchant.modules.customers.details.adapter.CustomerDetailsAdapterConfig;
import de.calrorix.merchant.modules.customers.history.CustomerHistoryArgumentsBuilder;
import de.calrorix.merchant.modules.customers.history.CustomerHistoryFragment;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.images.ImagePreviewActivityIntentBuilder;

import java.util.List;

import javax.inject.Inject;

/**
 * The scrolling body of the customer detail, declared in fragment_customer_detail. The parent
 * fragment loads the data and hands it over through populateCustomerInfo; this fragment lays it
 * out in sections: contact, address, additional information, groups, notes, attachments and
 * history.
 */
public class PopulateCustomerFragment extends BaseFragment
        implements de.calrorix.merchant.modules.customers.PopulateCustomerFragment, Injectable {

    @Inject
    CustomerDetailsAdapter adapter;

    @Inject
    CustomersViewModel customersViewModel;

    @Inject
    AnalyticsService analyticsService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, so the inflated view is cast and returned
        // as the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_customer_detail_content, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        CustomerDetailsAdapterConfig config = new CustomerDetailsAdapterConfig();
        // Only the attachment's image URL is passed on; the position reported by the row is not
        // used.
        config.setCallback((attachment, position) ->
                new ImagePreviewActivityIntentBuilder(this).setImageUrl(attachment.getImageUrl()).startActivity());
        // Set before the adapter is attached, so rows bound in the first layout pass already have
        // the callback.
        adapter.setConfig(config);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Rebuilds every row, so repeated calls replace the shown customer rather than adding to it.
     */
    @Override
    public void populateCustomerInfo(CustomerInfoData customerInfo) {
        // A null info leaves whatever rows are already shown.
        if (customerInfo == null) return;
        Customer customer = customerInfo.getCustomer();
        adapter.clear();

        // The contact header is added even when the customer has no phone, e-mail or birth date,
        // which leaves a header with no rows.
        adapter.addSection(getString(R.string.customer_detail_section_contact));
        for (Phone phone : customer.getPhones()) {
            String number = phone.getValue();
            // Each phone becomes a tappable row. number is captured per loop pass, so every row
            // dials its own number, and the tap is tracked before the call starts.
            adapter.addAction(number, v -> {
                analyticsService.trackClickCustomerCall();
                Helpers.callCustomer(v.getContext(), number);
            });
        }
        for (Email email : customer.getEmails()) {
            adapter.addText(getString(R.string.customer_detail_email), email.getValue());
        }
        // isEmpty covers null as well as an empty string, so either adds no row; the date string
        // is shown as stored.
        if (!TextUtils.isEmpty(customer.getBirthdate())) {
            adapter.addText(getString(R.string.customer_detail_birthday), customer.getBirthdate());
        }

        if (!customer.getAddresses().isEmpty()) {
            adapter.addSection(getString(R.string.customer_detail_section_address));
            for (Address address : customer.getAddresses()) adapter.addAddress(address);
        }

        addAdditionalInformation(customer.getCustomAttributes(), customerInfo.getAttributeDefinition());

        if (!customer.getTags().isEmpty()) {
            adapter.addSection(getString(R.string.customer_detail_section_customer_groups));
            adapter.addTags(customer.getTags());
        }

        if (!customerInfo.getListCustomerNote().isEmpty()) {
            adapter.addSection(getString(R.string.customer_detail_section_notes));
            for (CustomerNote note : customerInfo.getListCustomerNote()) {
                // A note's creation time, as given, is the row's label and its content is the
                // value.
                adapter.addText(note.getCreatedAt(), note.getContent());
            }
        }

        if (!customerInfo.getAttachments().isEmpty()) {
            adapter.addSection(getString(R.string.customer_detail_section_attachments));
            for (CustomerAttachment attachment : customerInfo.getAttachments()) adapter.addAttachment(attachment);
        }

        adapter.addSection(getString(R.string.customer_detail_section_history));
        // The name is computed once here, so the agenda opens with the name as it was when the
        // list was built.
        String name = CustomersExt.getFullName(customer);
        adapter.addAction(getString(R.string.customer_detail_action_agenda), v -> startActivity(
                new Intent(v.getContext(), CustomerAgendaActivity.class).putExtra(CustomerAgendaActivity.EXTRA_CUSTOMER_NAME, name)));
        adapter.addAction(getString(R.string.customer_detail_action_history), v -> {
            // A new history fragment is built on each tap, carrying the customer object captured
            // when the list was built.
            CustomerHistoryFragment history = new CustomerHistoryFragment();
            history.setArguments(new CustomerHistoryArgumentsBuilder().setCustomer(customer).getBundle());
            navigateTo(new Navigator(this, history));
        });
        // Events may be absent. When present, they follow the two action rows in the history
        // section.
        if (customerInfo.getEvents() != null) {
            for (Event event : customerInfo.getEvents().getEvents()) adapter.addCustomerEvent(event, customer);
        }
    }

    /**
     * Only attributes with a value are listed, each under the name of its definition.
     */
    private void addAdditionalInformation(List<CustomerAttribute> attributes, List<CustomerAttributeDefinition> definitions) {
        boolean sectionAdded = false;
        // Rows follow the order of the definitions, not of the attributes. Example: definitions A
        // and B with attributes B=x, A=(empty), C=y give one header and one row showing B's name
        // with x. A is skipped as empty, and C has no definition. Attributes are matched by
        // definition id, so two attributes with the same id give two rows.
        for (CustomerAttributeDefinition definition : definitions) {
            for (CustomerAttribute attribute : attributes) {
                if (!definition.getId().equals(attribute.getDefinitionId()) || TextUtils.isEmpty(attribute.getValue())) continue;
                // The header is added lazily, just before the first row, so no header appears when
                // nothing matches.
                if (!sectionAdded) {
                    adapter.addSection(getString(R.string.customer_detail_section_additional_information));
                    sectionAdded = true;
                }
                adapter.addAdditionalInfo(new AdditionalInfo(definition.getName(), attribute.getValue()));
            }
        }
    }
}
