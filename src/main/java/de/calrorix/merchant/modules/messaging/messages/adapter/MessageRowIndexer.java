package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Message;

import de.calrorix.merchant.base.adapters.recycler.items.RecyclerRow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Lays messages out as rows for a list drawn bottom-up (position 0 is the newest message): each
 * message, then a sender row above the oldest message of every run from one sender, and a day row
 * above the oldest message of every day. Days are told apart by the user's date format.
 */
public class MessageRowIndexer {

    @Inject
    Context context;

    private final InfoRow infoRow;
    private final DateRow dateRow;
    private final MessageRow messageRow;

    private final List<RecyclerRow> rows = new ArrayList<>();
    private final List<Object> data = new ArrayList<>();

    @Inject
    public MessageRowIndexer(InfoRow infoRow, DateRow dateRow, MessageRow messageRow) {
        this.infoRow = infoRow;
        this.dateRow = dateRow;
        this.messageRow = messageRow;
    }

    /**
     * Takes the messages newest first and replaces the previous index.
     */
    public void index(List<Message> messages) {
        rows.clear();
        data.clear();
        for (int i = 0; i < messages.size(); i++) {
            Message message = messages.get(i);
            Message older = i + 1 < messages.size() ? messages.get(i + 1) : null;
            add(messageRow, message);
            boolean newDay = older == null || !day(older).equals(day(message));
            if (newDay || !sameSender(older, message)) add(infoRow, message);
            if (newDay) add(dateRow, message.getCreatedAtAsCalendar());
        }
    }

    public int size() {
        return rows.size();
    }

    public int getItemViewType(int position) {
        return rows.get(position).getItemViewType();
    }

    public RecyclerView.ViewHolder create(ViewGroup parent, int viewType) {
        return rowForViewType(viewType).create(parent);
    }

    @SuppressWarnings("unchecked")
    public void bind(RecyclerView.ViewHolder holder, int position) {
        rows.get(position).bind(holder, data.get(position));
    }

    private RecyclerRow rowForViewType(int viewType) {
        if (viewType == DateRow.VIEW_TYPE) return dateRow;
        if (viewType == InfoRow.VIEW_TYPE) return infoRow;
        return messageRow;
    }

    private void add(RecyclerRow row, Object item) {
        rows.add(row);
        data.add(item);
    }

    private String day(Message message) {
        Calendar createdAt = message.getCreatedAtAsCalendar();
        return createdAt == null ? "" : DateFormat.getDateFormat(context).format(createdAt.getTime());
    }

    private static boolean sameSender(Message first, Message second) {
        return first.getSender() != null && second.getSender() != null
                && first.getSender().id().equals(second.getSender().id());
    }
}
