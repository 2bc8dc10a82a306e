package de.calrorix.merchant.modules.messaging.conversations.list;

import com.brivotra.api.domain.Conversation;
import com.brivotra.api.querybuilders.ConversationApiQueryFactory;
import com.brivotra.api.services.ConversationService;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import de.calrorix.merchant.events.UpdateMessagesCounterEvent;
import de.calrorix.merchant.rx.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Keeps the read state of the conversations seen so far, by id, and announces through
 * UpdateMessagesCounterEvent whether any of them is unread. One instance serves the drawer badge
 * and the conversation list, so reading a conversation in the list clears the badge.
 */
public class ConversationManager {

    private final RxBus rxBus;
    private final ConversationService conversationService;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();

    @Inject
    public ConversationManager(RxBus rxBus, ConversationService conversationService) {
        this.rxBus = rxBus;
        this.conversationService = conversationService;
    }

    /**
     * Loads the newest page of conversations; errors leave the known state as it is.
     */
    public void loadFirstPage() {
        RxCallConverter.toBodyObservable(conversationService.list(ConversationApiQueryFactory.buildDefaultList().build()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(JSONAPIDocument::get)
                .subscribe(this::update, e -> {
                    // keep the last known state
                });
    }

    /**
     * A conversation seen again replaces its earlier copy, so its read state is the latest one.
     */
    public void update(List<Conversation> items) {
        for (Conversation conversation : items) {
            conversations.put(conversation.getId(), conversation);
        }
        rxBus.post(new UpdateMessagesCounterEvent(hasUnreadConversations()));
    }

    public boolean hasUnreadConversations() {
        for (Conversation conversation : conversations.values()) {
            if (!conversation.isRead()) return true;
        }
        return false;
    }
}
