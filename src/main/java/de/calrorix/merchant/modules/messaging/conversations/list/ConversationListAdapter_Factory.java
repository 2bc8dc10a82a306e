/*
 * Builds a ConversationListAdapter for Dagger by calling its no-argument constructor and then
 * setting four fields through ConversationListAdapter_MembersInjector. The conversation manager
 * and PrettyTime are resolved once, during get(). The two visitor Providers are handed over
 * unresolved, so the adapter can ask them for visitor instances later, whenever it needs one.
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import dagger.internal.Factory;

import de.calrorix.merchant.modules.messaging.ParticipantsIconVisitor;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;

import javax.inject.Provider;

import org.ocpsoft.prettytime.PrettyTime;

public final class ConversationListAdapter_Factory implements Factory<ConversationListAdapter> {
  private final Provider<ConversationManager> conversationManagerProvider;

  private final Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider;

  private final Provider<ParticipantsIconVisitor> participantsIconVisitorProvider;

  private final Provider<PrettyTime> prettyTimeProvider;

  public ConversationListAdapter_Factory(
      Provider<ConversationManager> conversationManagerProvider,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider,
      Provider<ParticipantsIconVisitor> participantsIconVisitorProvider,
      Provider<PrettyTime> prettyTimeProvider) {
    this.conversationManagerProvider = conversationManagerProvider;
    this.participantsTitleVisitorProvider = participantsTitleVisitorProvider;
    this.participantsIconVisitorProvider = participantsIconVisitorProvider;
    this.prettyTimeProvider = prettyTimeProvider;
  }

  /**
   * Each call makes a new adapter. For the visitors, the adapter receives the Provider objects
   * themselves, not values taken from them.
   */
  @Override
  public ConversationListAdapter get() {
    ConversationListAdapter instance = newInstance();
    ConversationListAdapter_MembersInjector.injectConversationManager(
        instance, conversationManagerProvider.get());
    // The Provider itself is passed here, with no get() call. What each later get() returns
    // depends on how the visitor bindings are scoped.
    ConversationListAdapter_MembersInjector.injectParticipantsTitleVisitorProvider(
        instance, participantsTitleVisitorProvider);
    ConversationListAdapter_MembersInjector.injectParticipantsIconVisitorProvider(
        instance, participantsIconVisitorProvider);
    // PrettyTime is resolved here, once per adapter, so every item the adapter formats uses that
    // one instance.
    ConversationListAdapter_MembersInjector.injectPrettyTime(instance, prettyTimeProvider.get());
    return instance;
  }

  public static ConversationListAdapter_Factory create(
      Provider<ConversationManager> conversationManagerProvider,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider,
      Provider<ParticipantsIconVisitor> participantsIconVisitorProvider,
      Provider<PrettyTime> prettyTimeProvider) {
    return new ConversationListAdapter_Factory(
        conversationManagerProvider,
        participantsTitleVisitorProvider,
        participantsIconVisitorProvider,
        prettyTimeProvider);
  }

  /**
   * Returns an adapter with all four fields still null; get() is the path that fills them.
   */
  public static ConversationListAdapter newInstance() {
    return new ConversationListAdapter();
  }
}
