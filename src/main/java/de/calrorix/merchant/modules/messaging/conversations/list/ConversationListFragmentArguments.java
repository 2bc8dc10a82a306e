/*
 * Carries one flag, whether the conversation list should open the create-conversation screen, into
 * and out of a Bundle under the key "open_create_conversation".
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import android.os.Bundle;

import com.brivotra.android.libs.commons.intents.BaseArguments;

public class ConversationListFragmentArguments extends BaseArguments {
    private static String OPEN_CREATE_CONVERSATION = "open_create_conversation";
    private boolean openCreateConversation;

    public ConversationListFragmentArguments(Bundle extras) {
        super(extras);
    }

    /**
     * The field starts out false by Java default; callers building arguments use
     * setOpenCreateConversation and then toBundle.
     */
    public ConversationListFragmentArguments() {
        super(null);
    }

    @Override
    protected void validate(Bundle extras) {
    }

    @Override
    public void read(Bundle extras) {
        // A missing key yields false, so an empty Bundle and one from toBundle with the flag off
        // read the same.
        openCreateConversation = extras.getBoolean(OPEN_CREATE_CONVERSATION, false);
    }

    /**
     * Builds a fresh Bundle holding only this flag, under the same key that read uses.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(OPEN_CREATE_CONVERSATION, openCreateConversation);
        return bundle;
    }

    public void setOpenCreateConversation(boolean enable) {
        this.openCreateConversation = enable;
    }

    public boolean shouldOpenCreateConversation() {
        return openCreateConversation;
    }
}
