/*
 * Fills the four injected fields of an existing ConversationListAdapter from the Providers it
 * stores. injectMembers resolves the conversation manager and PrettyTime at once. It assigns the
 * title and icon visitor Providers as they are, so the adapter holds sources of visitors rather
 * than single visitor objects. ConversationListAdapter_Factory uses the same static inject methods
 * after constructing an adapter.
 */
package de.calrorix.merchant.modules.messaging.conversations.list;

import dagger.MembersInjector;

import de.calrorix.merchant.modules.messaging.ParticipantsIconVisitor;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;

import javax.inject.Provider;

import org.ocpsoft.prettytime.PrettyTime;

public final class ConversationListAdapter_MembersInjector
    implements MembersInjector<ConversationListAdapter> {
  private final Provider<ConversationManager> conversationManagerProvider;

  private final Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider;

  private final Provider<ParticipantsIconVisitor> participantsIconVisitorProvider;

  private final Provider<PrettyTime> prettyTimeProvider;

  public ConversationListAdapter_MembersInjector(
      Provider<ConversationManager> conversationManagerProvider,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider,
      Provider<ParticipantsIconVisitor> participantsIconVisitorProvider,
      Provider<PrettyTime> prettyTimeProvider) {
    this.conversationManagerProvider = conversationManagerProvider;
    this.participantsTitleVisitorProvider = participantsTitleVisitorProvider;
    this.participantsIconVisitorProvider = participantsIconVisitorProvider;
    this.prettyTimeProvider = prettyTimeProvider;
  }

  public static MembersInjector<ConversationListAdapter> create(
      Provider<ConversationManager> conversationManagerProvider,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider,
      Provider<ParticipantsIconVisitor> participantsIconVisitorProvider,
      Provider<PrettyTime> prettyTimeProvider) {
    return new ConversationListAdapter_MembersInjector(
        conversationManagerProvider,
        participantsTitleVisitorProvider,
        participantsIconVisitorProvider,
        prettyTimeProvider);
  }

  /**
   * Only two of the four Providers are asked here; the two visitor Providers are stored for the
   * adapter to call later. If the conversation manager's Provider throws, nothing is assigned. If
   * PrettyTime's throws, the first three fields are already set.
   */
  @Override
  public void injectMembers(ConversationListAdapter instance) {
    injectConversationManager(instance, conversationManagerProvider.get());
    injectParticipantsTitleVisitorProvider(instance, participantsTitleVisitorProvider);
    injectParticipantsIconVisitorProvider(instance, participantsIconVisitorProvider);
    injectPrettyTime(instance, prettyTimeProvider.get());
  }

  /**
   * This is a plain field write, so the adapter's fields must stay accessible from this package.
   */
  public static void injectConversationManager(
      ConversationListAdapter instance,
      ConversationManager conversationManager) {
    instance.conversationManager = conversationManager;
  }

  /**
   * The adapter's field is typed Provider<ParticipantsTitleVisitor>. Turning it into a plain
   * visitor field would mean changing this method, the icon variant and the factory together.
   */
  public static void injectParticipantsTitleVisitorProvider(
      ConversationListAdapter instance,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider) {
    instance.participantsTitleVisitorProvider = participantsTitleVisitorProvider;
  }

  public static void injectParticipantsIconVisitorProvider(
      ConversationListAdapter instance,
      Provider<ParticipantsIconVisitor> participantsIconVisitorProvider) {
    instance.participantsIconVisitorProvider = participantsIconVisitorProvider;
  }

  /**
   * Replaces whatever PrettyTime the adapter held, with no check for null.
   */
  public static void injectPrettyTime(
      ConversationListAdapter instance, PrettyTime prettyTime) {
    instance.prettyTime = prettyTime;
  }
}
