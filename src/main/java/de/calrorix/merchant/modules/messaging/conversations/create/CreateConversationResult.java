/*
 * Reads the conversation id back from a result Intent or Bundle, under the key "extra_id" that
 * CreateConversationResultBuilder writes.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseResultModel;

public class CreateConversationResult extends BaseResultModel {
    private String conversationId;


    public CreateConversationResult(Intent data) {
        super(data);
    }

    public CreateConversationResult(Bundle result) {
        super(result);
    }

    @Override
    protected void read(Bundle extras) {
        // getString returns null when the key is absent, so getConversationId can return null.
        conversationId = extras.getString("extra_id");
    }

    public String getConversationId() {
        return conversationId;
    }
}
