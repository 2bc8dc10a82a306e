/*
 * Adapter for the customer details list. The add methods wrap domain data in row objects;
 * getItemViewType reports each row's RowTypes ordinal, onCreateViewHolder turns that number back
 * into a RowTypes value to find the matching injected holder creator, and onBindViewHolder hands
 * the shared config to the row before the row fills its own holder. The config should be set
 * before rows are bound, because rows bound earlier keep the old value.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter;
import com.brivotra.api.domain.Address;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.CustomerAttachment;
import com.brivotra.api.domain.Event;

import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CustomerDetailsAdapter extends ListRecyclerAdapter<BaseCustomerDetailsRow, RecyclerView.ViewHolder> {

    CustomerDetailsAdapterConfig config;

    /**
     * Links each row type to the creator that builds its holder; the constructor fills it once.
     */
    HashMap<RowTypes, HolderFactory> viewTypes;

    @Inject
    public CustomerDetailsAdapter(CustomerEventRow.HolderCreator customerEventRowHolderCreator,
                                  SectionRow.HolderCreator sectionRowHolderCreator,
                                  AttachmentRow.HolderCreator attachmentsRowHolderCreator,
                                  ActionRow.HolderCreator actionRowHolderCreator,
                                  AddressRow.HolderCreator addressRowHolderCreator,
                                  TagsRow.HolderCreator tagsRowHolderCreator,
                                  AdditionalInfoRow.HolderCreator additionalInfoHolderCreator,
                                  TextRow.HolderCreator textRowHolderCreator) {

        // All eight RowTypes values get an entry, so any type a row reports finds a creator.
        this.viewTypes = new HashMap<>();
        viewTypes.put(RowTypes.SECTION, sectionRowHolderCreator);
        viewTypes.put(RowTypes.ATTACHMENT, attachmentsRowHolderCreator);
        viewTypes.put(RowTypes.ACTION, actionRowHolderCreator);
        viewTypes.put(RowTypes.ADDRESS, addressRowHolderCreator);
        viewTypes.put(RowTypes.CUSTOMER_EVENT, customerEventRowHolderCreator);
        viewTypes.put(RowTypes.TAGS, tagsRowHolderCreator);
        viewTypes.put(RowTypes.ADDITIONAL_INFO, additionalInfoHolderCreator);
        viewTypes.put(RowTypes.TEXT, textRowHolderCreator);
    }

    public void setConfig(CustomerDetailsAdapterConfig config) {
        this.config = config;
    }

    // the view type is the ordinal of the row's RowTypes value
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Example: an AddressRow reports 4, values()[4] is ADDRESS, and the address creator builds
        // an AddressInfoRowView holder.
        return viewTypes.get(RowTypes.values()[viewType]).create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCustomerDetailsRow row = getItem(position);
        // The config is copied onto the row at each bind, so rows pick up a new config only when
        // they are bound again.
        row.setConfig(config);
        row.bind(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the row, so its number must match the key under which the creator is
        // mapped.
        return getItem(position).type();
    }

    /**
     * Each add method wraps its data in the matching row type and passes it to addData; nothing is
     * bound until RecyclerView asks.
     */
    public void addSection(String data) {
        super.addData(new SectionRow(data));
    }

    public void addAction(String data, View.OnClickListener listener) {
        super.addData(new ActionRow(data, listener));
    }

    public void addAddress(Address address) {
        super.addData(new AddressRow(address));
    }

    public void addAttachment(CustomerAttachment attachment) {
        addData(new AttachmentRow(attachment));
    }

    public void addCustomerEvent(Event event, Customer customer) {
        addData(new CustomerEventRow(event, customer));
    }

    public void addAdditionalInfo(AdditionalInfo item) {
        addData(new AdditionalInfoRow(item));
    }

    public void addTags(List<String> tags) {
        addData(new TagsRow(tags));
    }

    public void addText(String title, String value) {
        addData(new TextRow(title, value));
    }
}
