/*
 * Puts the conversation id into the builder's bundle under "extra_id", the key
 * CreateConversationResult reads, and returns the builder so calls can be chained.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;

public class CreateConversationResultBuilder extends BaseArgumentsBuilder {
    public CreateConversationResultBuilder setConversation(String conversationId) {
        bundle.putString("extra_id", conversationId);
        return this;
    }
}
