package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an indexer from its three row helpers, then injects its context field.
 */
public final class MessageRowIndexer_Factory implements Factory<MessageRowIndexer> {
  private final Provider<InfoRow> infoRowProvider;

  private final Provider<DateRow> dateRowProvider;

  private final Provider<MessageRow> messageRowProvider;

  private final Provider<Context> contextProvider;

  public MessageRowIndexer_Factory(Provider<InfoRow> infoRowProvider,
      Provider<DateRow> dateRowProvider, Provider<MessageRow> messageRowProvider,
      Provider<Context> contextProvider) {
    this.infoRowProvider = infoRowProvider;
    this.dateRowProvider = dateRowProvider;
    this.messageRowProvider = messageRowProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageRowIndexer get() {
    MessageRowIndexer instance = newInstance(infoRowProvider.get(), dateRowProvider.get(), messageRowProvider.get());
    MessageRowIndexer_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static MessageRowIndexer_Factory create(Provider<InfoRow> infoRowProvider,
      Provider<DateRow> dateRowProvider, Provider<MessageRow> messageRowProvider,
      Provider<Context> contextProvider) {
    return new MessageRowIndexer_Factory(infoRowProvider, dateRowProvider, messageRowProvider, contextProvider);
  }

  public static MessageRowIndexer newInstance(InfoRow infoRow, DateRow dateRow,
      MessageRow messageRow) {
    return new MessageRowIndexer(infoRow, dateRow, messageRow);
  }
}
