/*
 * Sets the one injected field, shorePreferences, of an existing FirebasePushNotificationService.
 * The service calls AppInjector.inject in onCreate, after super.onCreate. The field has to be set
 * there before onNewToken stores a token through it.
 */
package de.calrorix.merchant.app.services;

import dagger.MembersInjector;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class FirebasePushNotificationService_MembersInjector
    implements MembersInjector<FirebasePushNotificationService> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public FirebasePushNotificationService_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<FirebasePushNotificationService> create(
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new FirebasePushNotificationService_MembersInjector(shorePreferencesProvider);
  }

  @Override
  public void injectMembers(FirebasePushNotificationService instance) {
    // Asks the provider again on every call, so injecting a second instance may hand over a
    // different ShorePreferences.
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectShorePreferences(FirebasePushNotificationService instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
