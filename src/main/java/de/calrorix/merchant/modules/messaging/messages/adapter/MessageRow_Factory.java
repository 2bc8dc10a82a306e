package de.calrorix.merchant.modules.messaging.messages.adapter;

import dagger.internal.Factory;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * Builds a message row and injects its preferences after construction.
 */
public final class MessageRow_Factory implements Factory<MessageRow> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public MessageRow_Factory(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public MessageRow get() {
    MessageRow instance = newInstance();
    MessageRow_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    return instance;
  }

  public static MessageRow_Factory create(Provider<ShorePreferences> shorePreferencesProvider) {
    return new MessageRow_Factory(shorePreferencesProvider);
  }

  public static MessageRow newInstance() {
    return new MessageRow();
  }
}
