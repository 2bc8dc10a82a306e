package de.calrorix.merchant.modules.messaging.conversations.list;

import dagger.Module;

/**
 * Declares no bindings; the conversation list takes its dependencies from the parent graph.
 */
@Module
public abstract class ConversationsListModule {
}
