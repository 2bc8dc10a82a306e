/*
 * Builds the result bundle that MessagesListResult reads, storing the conversation id under the
 * shared "extra_id" key.
 */
package de.calrorix.merchant.modules.messaging.messages;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;

public class MessagesListResultBuilder extends BaseArgumentsBuilder {

    public MessagesListResultBuilder setConversation(String conversationId) {
        bundle.putString("extra_id", conversationId);
        return this;
    }
}
