package de.calrorix.merchant.modules.messaging.messages;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;
import com.brivotra.api.domain.Conversation;

/**
 * Reads the messages screen arguments: the conversation id is required; the conversation itself
 * travels through IntentDataHolder and may be missing, in which case the screen loads it by id.
 */
public class MessagesListArguments extends BaseArguments {

    static final String EXTRA_SHOW_MENU = "extra_show_menu";

    private String conversationId;
    private Conversation conversation;
    private boolean showMenu;

    public MessagesListArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void validate(Bundle arguments) {
        require(Conversation.EXTRA_ID);
    }

    @Override
    public void read(Bundle arguments) {
        conversationId = arguments.getString(Conversation.EXTRA_ID);
        conversation = readObject(Conversation.DATA_KEY_CONVERSATION);
        showMenu = arguments.getBoolean(EXTRA_SHOW_MENU, false);
    }

    public String getConversationId() {
        return conversationId;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * The customer actions menu is off unless the opener asked for it; a screen opened from the
     * customer itself leaves it off.
     */
    public boolean shouldShowMenu() {
        return showMenu;
    }
}
