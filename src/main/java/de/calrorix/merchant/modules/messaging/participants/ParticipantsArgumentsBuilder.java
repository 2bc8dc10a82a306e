/*
 * Builds the participants screen's arguments from a Conversation, writing both keys that
 * ParticipantsArguments reads.
 */
package de.calrorix.merchant.modules.messaging.participants;

import com.brivotra.android.libs.commons.intents.BaseArgumentsBuilder;
import com.brivotra.android.libs.commons.intents.IntentDataHolder;
import com.brivotra.api.domain.Conversation;

public class ParticipantsArgumentsBuilder extends BaseArgumentsBuilder {
    public ParticipantsArgumentsBuilder setConversation(Conversation conversation) {
        // The conversation is parked in IntentDataHolder, and only its returned key goes in the
        // bundle beside the conversation id.
        String dataKey = IntentDataHolder.put(conversation);
        bundle.putString("extra_id", conversation.getId());
        bundle.putString("data_key_conversation", dataKey);
        return this;
    }
}
