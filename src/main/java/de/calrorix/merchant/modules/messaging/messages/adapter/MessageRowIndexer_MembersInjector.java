package de.calrorix.merchant.modules.messaging.messages.adapter;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the indexer's package-visible context field.
 */
public final class MessageRowIndexer_MembersInjector implements MembersInjector<MessageRowIndexer> {
  private final Provider<Context> contextProvider;

  public MessageRowIndexer_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MessageRowIndexer> create(Provider<Context> contextProvider) {
    return new MessageRowIndexer_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(MessageRowIndexer instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(MessageRowIndexer instance, Context context) {
    instance.context = context;
  }
}
