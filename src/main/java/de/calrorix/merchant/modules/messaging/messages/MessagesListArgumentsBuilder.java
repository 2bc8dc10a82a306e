package de.calrorix.merchant.modules.messaging.messages;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.android.libs.commons.intents.IntentDataHolder;
import com.brivotra.api.domain.Conversation;

/**
 * Builds the messages screen arguments; a full conversation is kept in IntentDataHolder and only
 * its key and id go into the bundle.
 */
public class MessagesListArgumentsBuilder extends BaseArgumentsBuilder {

    public MessagesListArgumentsBuilder setConversation(Conversation conversation) {
        bundle.putString(Conversation.DATA_KEY_CONVERSATION, IntentDataHolder.put(conversation));
        return setConversationId(conversation.getId());
    }

    public MessagesListArgumentsBuilder setConversationId(String conversationId) {
        bundle.putString(Conversation.EXTRA_ID, conversationId);
        return this;
    }

    public MessagesListArgumentsBuilder setShowMenu(boolean showMenu) {
        bundle.putBoolean(MessagesListArguments.EXTRA_SHOW_MENU, showMenu);
        return this;
    }
}
