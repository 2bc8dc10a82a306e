package de.calrorix.merchant.modules.messaging.conversations.list;

import com.brivotra.api.services.ConversationService;

import dagger.internal.Factory;

import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

/**
 * Builds a manager from the two constructor dependencies; the component caches the result, so one
 * manager is shared.
 */
public final class ConversationManager_Factory implements Factory<ConversationManager> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  public ConversationManager_Factory(Provider<RxBus> rxBusProvider,
      Provider<ConversationService> conversationServiceProvider) {
    this.rxBusProvider = rxBusProvider;
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public ConversationManager get() {
    return new ConversationManager(rxBusProvider.get(), conversationServiceProvider.get());
  }

  public static ConversationManager_Factory create(Provider<RxBus> rxBusProvider,
      Provider<ConversationService> conversationServiceProvider) {
    return new ConversationManager_Factory(rxBusProvider, conversationServiceProvider);
  }

  public static ConversationManager newInstance(RxBus rxBus,
      ConversationService conversationService) {
    return new ConversationManager(rxBus, conversationService);
  }
}
