package de.calrorix.merchant.modules.messaging.messages.adapter;

import dagger.MembersInjector;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * Sets the message row's package-visible preferences field.
 */
public final class MessageRow_MembersInjector implements MembersInjector<MessageRow> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public MessageRow_MembersInjector(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<MessageRow> create(Provider<ShorePreferences> shorePreferencesProvider) {
    return new MessageRow_MembersInjector(shorePreferencesProvider);
  }

  @Override
  public void injectMembers(MessageRow instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectShorePreferences(MessageRow instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
