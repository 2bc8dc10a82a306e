/*
 * Reads the participants screen's Bundle. validate requires the "extra_id" string, and read loads
 * that id plus the Conversation stored under "data_key_conversation" through readObject.
 */
package de.calrorix.merchant.modules.messaging.participants;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;
import com.brivotra.api.domain.Conversation;

class ParticipantsArguments extends BaseArguments {

    private String conversationId;
    private Conversation conversation;

    public ParticipantsArguments(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void validate(Bundle arguments) {
        require("extra_id");
    }

    @Override
    public void read(Bundle arguments) {
        this.conversationId = arguments.getString("extra_id");
        // The bundle value under this key is the key returned by IntentDataHolder.put in
        // ParticipantsArgumentsBuilder, not the conversation itself.
        this.conversation = readObject("data_key_conversation");
    }

    public String getConversationId() {
        return conversationId;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
