/*
 * Shows a customer's events in a RecyclerView as one flat list of rows. Each Row reports its view
 * type, the adapter maps that type to a holder factory to create the view, and the row then binds
 * itself to the holder. setCustomer must come before setEvents, because each event row keeps the
 * customer it was built with.
 */
package de.calrorix.merchant.modules.customers.history.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Event;

import de.calrorix.merchant.base.adapters.recycler.items.HolderFactory;
import de.calrorix.merchant.base.adapters.recycler.items.Row;
import de.calrorix.merchant.base.views.SectionRowView;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;
import de.calrorix.merchant.util.DateUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

public class CustomerHistoryAdapter extends ListRecyclerAdapter<Row, RecyclerView.ViewHolder> {

    /**
     * Holder factories keyed by view type, filled in the constructor. The keys must match the
     * values that rows return from type().
     */
    HashMap<Integer, HolderFactory> creator;

    /**
     * Month labels that have already got a header during the current setEvents call.
     */
    HashSet<String> sections;
    @Inject
    Context context;

    public final static int TYPE_SECTION = 1;
    public final static int TYPE_CUSTOMER_EVENT = 2;


    private Customer customer;

    @Inject
    public CustomerHistoryAdapter(SectionRowView.HolderCreator sectionHolderCreator,
                                  CustomerEventRowView.HolderCreator customerEventHolderCreator) {
        creator = new HashMap<>();
        sections = new HashSet<>();
        creator.put(TYPE_SECTION, sectionHolderCreator);
        creator.put(TYPE_CUSTOMER_EVENT, customerEventHolderCreator);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return creator.get(viewType).create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = getItem(position);
        row.bind(holder);
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Replaces the rows with the given events, in their order, under a section for each month.
     */
    public void setEvents(List<Event> events) {
        sections.clear();
        List<Row> rows = new ArrayList<>();
        for (Event event : events) {
            // Calendar uses the default time zone, which decides the month an event falls in.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(event.getCreatedAt());
            String section = DateUtilsKt.asFullMonthAndYear(calendar);
            // Only the first event with a new label gets a header. Events in March, March,
            // February give header, event, event, header, event. Months are grouped only if the
            // input is already in date order.
            if (sections.add(section)) rows.add(new SectionRow(section));
            rows.add(new CustomerHistoryRow(event, customer));
        }
        changeData(rows);
    }

}
