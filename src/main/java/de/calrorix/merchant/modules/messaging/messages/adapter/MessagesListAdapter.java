package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.api.domain.Message;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Holds a conversation's messages newest first, unique by id, and shows them through the rows of
 * MessageRowIndexer. A message added again (sent here and pushed back) replaces its copy.
 */
public class MessagesListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final MessageRowIndexer indexer;
    private final List<Message> messages = new ArrayList<>();

    @Inject
    public MessagesListAdapter(MessageRowIndexer indexer) {
        this.indexer = indexer;
    }

    public void addData(Message message) {
        addData(Collections.singletonList(message));
    }

    public void addData(List<Message> items) {
        for (Message item : items) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getId() != null && messages.get(i).getId().equals(item.getId())) messages.remove(i);
            }
            messages.add(item);
        }
        // Messages without a time sort as the newest.
        Collections.sort(messages, (first, second) -> {
            Calendar firstCreated = first.getCreatedAtAsCalendar();
            Calendar secondCreated = second.getCreatedAtAsCalendar();
            if (firstCreated == null || secondCreated == null) return firstCreated == null ? (secondCreated == null ? 0 : -1) : 1;
            return secondCreated.compareTo(firstCreated);
        });
        reindex();
    }

    public void clear() {
        messages.clear();
        reindex();
    }

    /**
     * The newest message, or null while the list is empty.
     */
    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(0);
    }

    private void reindex() {
        indexer.index(messages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return indexer.size();
    }

    @Override
    public int getItemViewType(int position) {
        return indexer.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return indexer.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        indexer.bind(holder, position);
    }
}
