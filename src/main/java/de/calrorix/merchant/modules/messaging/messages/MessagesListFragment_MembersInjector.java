/*
 * Fills the @Inject fields of a MessagesListFragment from Dagger providers. The constructor, or
 * the static create that wraps it, stores one Provider per field. injectMembers then calls get on
 * each provider and assigns the result through the matching static inject method, in a fixed
 * order. The fields are package-private, so these static setters can assign them directly from the
 * same package.
 */
package de.calrorix.merchant.modules.messaging.messages;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.ConversationService;
import com.brivotra.api.services.MessagesService;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.modules.messaging.ParticipantsTitleVisitor;
import de.calrorix.merchant.modules.messaging.messages.adapter.MessagesListAdapter;
import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

public final class MessagesListFragment_MembersInjector implements MembersInjector<MessagesListFragment> {
  /**
   * Each provider backs exactly one fragment field, and none is queried until injectMembers runs.
   */
  private final Provider<RxBus> rxBusProvider;

  private final Provider<MessagesService> messagesServiceProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<MessagesListAdapter> adapterProvider;

  public MessagesListFragment_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<MessagesService> messagesServiceProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MessagesListAdapter> adapterProvider) {
    this.rxBusProvider = rxBusProvider;
    this.messagesServiceProvider = messagesServiceProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.participantsTitleVisitorProvider = participantsTitleVisitorProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<MessagesListFragment> create(Provider<RxBus> rxBusProvider,
      Provider<MessagesService> messagesServiceProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<ParticipantsTitleVisitor> participantsTitleVisitorProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<MessagesListAdapter> adapterProvider) {
    return new MessagesListFragment_MembersInjector(rxBusProvider, messagesServiceProvider, conversationServiceProvider, analyticsServiceProvider, participantsTitleVisitorProvider, rxCallConverterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(MessagesListFragment instance) {
    // Each call asks every provider again, so injecting a fragment a second time replaces all
    // seven fields; whether instances are shared depends on each provider's scope.
    injectRxBus(instance, rxBusProvider.get());
    injectMessagesService(instance, messagesServiceProvider.get());
    injectConversationService(instance, conversationServiceProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectParticipantsTitleVisitor(instance, participantsTitleVisitorProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * The static setters let a single field be assigned on its own, without the other providers.
   */
  public static void injectRxBus(MessagesListFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectMessagesService(MessagesListFragment instance,
      MessagesService messagesService) {
    instance.messagesService = messagesService;
  }

  public static void injectConversationService(MessagesListFragment instance,
      ConversationService conversationService) {
    instance.conversationService = conversationService;
  }

  public static void injectAnalyticsService(MessagesListFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectParticipantsTitleVisitor(MessagesListFragment instance,
      ParticipantsTitleVisitor participantsTitleVisitor) {
    instance.participantsTitleVisitor = participantsTitleVisitor;
  }

  public static void injectRxCallConverter(MessagesListFragment instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectAdapter(MessagesListFragment instance, MessagesListAdapter adapter) {
    instance.adapter = adapter;
  }
}
