package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.items.RecyclerRow;
import de.calrorix.merchant.base.adapters.recycler.items.SingleRowViewHolder;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * The day header above the messages of one day: "today" or the weekday with its date.
 */
public class DateRow implements RecyclerRow<SingleRowViewHolder<TextView>, Calendar> {

    public static final int VIEW_TYPE = 1;

    @Inject
    Context context;

    @Inject
    public DateRow() {
    }

    @Override
    public int getItemViewType() {
        return VIEW_TYPE;
    }

    @Override
    public SingleRowViewHolder<TextView> create(ViewGroup parent) {
        return new SingleRowViewHolder<>((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_message_date, parent, false));
    }

    @Override
    public void bind(SingleRowViewHolder<TextView> holder, Calendar day) {
        if (day == null) {
            holder.getRow().setText(null);
        } else if (DateUtils.isToday(day.getTimeInMillis())) {
            holder.getRow().setText(R.string.today);
        } else {
            holder.getRow().setText(DateUtils.formatDateTime(context, day.getTimeInMillis(),
                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        }
    }
}
