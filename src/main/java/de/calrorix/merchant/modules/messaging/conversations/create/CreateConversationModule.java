/*
 * An empty Dagger module listed by CreateConversationSubComponent; it adds no bindings of its own.
 */
package de.calrorix.merchant.modules.messaging.conversations.create;

@dagger.Module
abstract class CreateConversationModule {
}
