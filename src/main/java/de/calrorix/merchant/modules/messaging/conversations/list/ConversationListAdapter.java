/*
 * Keeps conversations in a SortedList whose callback orders them by update time and matches rows
 * by id. Each conversation is bound to a card with a title, an icon, its last message, a relative
 * date and an unread marker. addData passes each batch to the list and then to
 * conversationManager, while clear empties the list without telling the manager. Taps go to the
 * listener set by setOnConversationClickListener. The separately set selected id marks one card
 * through ViewUtil.setAsSelected.
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.SortedListAdapterCallback;

import com.brivotra.api.domain.Conversation;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.adapters.recycler.SortedListRecyclerAdapter;
import de.calrorix.merchant.modules.messaging.ParticipantsIconVisitor;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;
import de.calrorix.merchant.util.ViewUtil;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * Conversations, most recently updated first and unique by id: a conversation added again replaces
 * its row. Every batch added is also handed to the ConversationManager, which keeps the unread
 * badge in step with what the list shows.
 */
public class ConversationListAdapter extends SortedListRecyclerAdapter<Conversation, ConversationListAdapter.ViewHolder> {

    public interface OnConversationClickListener {
        void onConversationClick(Conversation conversation);
    }

    @Inject
    ConversationManager conversationManager;

    /**
     * Visitors collect state while visiting, so every bind takes a fresh one.
     */
    @Inject
    Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider;

    @Inject
    Provider<ParticipantsIconVisitor> participantsIconVisitorProvider;

    @Inject
    PrettyTime prettyTime;

    private OnConversationClickListener listener;
    private String selectedConversationId;

    @Inject
    public ConversationListAdapter() {
        // A SortedList needs its callback at construction; SortedListAdapterCallback forwards each
        // insert, move and change to this adapter's notify methods.
        initializeList(new SortedList<>(Conversation.class, new SortedListAdapterCallback<Conversation>(this) {
            @Override
            public int compare(Conversation first, Conversation second) {
                Calendar firstUpdate = first.getUpdatedAtAsCalendar();
                Calendar secondUpdate = second.getUpdatedAtAsCalendar();
                // A conversation without an update time sorts after dated ones: an undated first
                // item and a dated second item give 1, which places the first item later.
                if (firstUpdate == null || secondUpdate == null) return firstUpdate == null ? 1 : -1;
                // Comparing second to first reverses the natural order, so a later update gets a
                // smaller index: an update at 10:05 comes before one at 09:30.
                return secondUpdate.compareTo(firstUpdate);
            }

            @Override
            public boolean areContentsTheSame(Conversation oldItem, Conversation newItem) {
                // Decides whether a matched row is redrawn. Only the update time and the read flag
                // are compared, so a new last-message text with an unchanged time leaves the row
                // as drawn.
                return String.valueOf(oldItem.getUpdatedAt()).equals(newItem.getUpdatedAt()) && oldItem.isRead() == newItem.isRead();
            }

            @Override
            public boolean areItemsTheSame(Conversation item1, Conversation item2) {
                return item1.getId().equals(item2.getId());
            }
        }));
    }

    public void setOnConversationClickListener(OnConversationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the conversation shown beside the list; only two-pane layouts show it.
     */
    public void setSelectedConversationId(String selectedConversationId) {
        this.selectedConversationId = selectedConversationId;
        notifyDataSetChanged();
    }

    @Override
    public int indexOf(Conversation item, SortedList<Conversation> data) {
        // A linear scan by id instead of sort order, so a conversation whose update time changed
        // is still found; SortedList's own lookup searches by compare. Returns -1 when no row has
        // that id.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(item.getId())) return i;
        }
        return -1;
    }

    @Override
    public void addData(List<Conversation> data) {
        super.addData(data);
        // The manager receives the same batch right after the list has taken it.
        conversationManager.update(data);
    }

    public void clear() {
        // Goes straight to the SortedList, whose callback notifies the removals;
        // conversationManager is not told.
        getData().clear();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Conversation conversation = getItem(position);

        ParticipantsTitleVisitor titleVisitor = participantsTitleVisitorProvider.get();
        titleVisitor.process(conversation);
        titleVisitor.load(holder.textViewTitle);
        ParticipantsIconVisitor iconVisitor = participantsIconVisitorProvider.get();
        iconVisitor.process(conversation);
        iconVisitor.load(holder.imageViewIcon);

        // A conversation without a last message shows an empty line.
        holder.textViewDescription.setText(conversation.getLastMessage() == null ? "" : conversation.getLastMessage().getContent());
        Calendar updatedAt = conversation.getUpdatedAtAsCalendar();
        holder.textViewDate.setText(updatedAt == null ? "" : prettyTime.format(updatedAt.getTime()));

        boolean unread = !conversation.isRead();
        // The typeface and the marker are set in both cases because holders are recycled and would
        // otherwise keep the previous row's look.
        holder.textViewTitle.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        // INVISIBLE rather than GONE, so a row's layout does not shift between read and unread.
        holder.unreadMarker.setVisibility(unread ? View.VISIBLE : View.INVISIBLE);

        ViewUtil.setAsSelected(holder.cardView, conversation.getId(), selectedConversationId);
        // The listener is read at tap time, so one set after binding still gets the click; with
        // none set, taps do nothing.
        holder.cardView.setOnClickListener(v -> {
            if (listener != null) listener.onConversationClick(conversation);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CardView cardView;
        final ImageView imageViewIcon;
        final TextView textViewTitle;
        final TextView textViewDescription;
        final TextView textViewDate;
        final View unreadMarker;

        ViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cardView);
            imageViewIcon = itemView.findViewById(R.id.image_view_icon);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            unreadMarker = itemView.findViewById(R.id.unreadMarker);
        }
    }
}
