/*
 * Supplies MessagesListAdapter instances. get asks indexerProvider for an indexer on every call
 * and hands it to newInstance, so each call builds a new adapter. Whether adapters share one
 * indexer depends only on what the provider returns.
 */
package de.calrorix.merchant.modules.messaging.messages.adapter;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new adapter around the indexer the provider hands out.
 */
public final class MessagesListAdapter_Factory implements Factory<MessagesListAdapter> {
  private final Provider<MessageRowIndexer> indexerProvider;

  public MessagesListAdapter_Factory(Provider<MessageRowIndexer> indexerProvider) {
    this.indexerProvider = indexerProvider;
  }

  @Override
  public MessagesListAdapter get() {
    return newInstance(indexerProvider.get());
  }

  public static MessagesListAdapter_Factory create(Provider<MessageRowIndexer> indexerProvider) {
    return new MessagesListAdapter_Factory(indexerProvider);
  }

  public static MessagesListAdapter newInstance(MessageRowIndexer indexer) {
    return new MessagesListAdapter(indexer);
  }
}
