/*
 * Wraps a result Intent or Bundle and exposes the conversation id under "extra_id"; that key must
 * match MessagesListResultBuilder's, otherwise getString returns null.
 */
package de.calrorix.merchant.modules.messaging.messages;

import android.content.Intent;
import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseResultModel;

public class MessagesListResult extends BaseResultModel {

    private String conversationId;

    public MessagesListResult(Intent intent) {
        super(intent);
    }

    public MessagesListResult(Bundle arguments) {
        super(arguments);
    }

    @Override
    protected void read(Bundle arguments) {
        conversationId = arguments.getString("extra_id");
    }

    public String getConversationId() {
        return conversationId;
    }
}
