/*
 * Dagger members injector for AppointmentEditAdapter. It keeps providers for a V2ResourceUtil and
 * ShorePreferences, and on each injectMembers call it fetches one value from each and writes it
 * into the adapter's matching field through the static inject methods.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2ResourceUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AppointmentEditAdapter_MembersInjector implements MembersInjector<AppointmentEditAdapter> {
  private final Provider<V2ResourceUtil> resourceUtilProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public AppointmentEditAdapter_MembersInjector(Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<AppointmentEditAdapter> create(
      Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new AppointmentEditAdapter_MembersInjector(resourceUtilProvider, shorePreferencesProvider);
  }

  @Override
  public void injectMembers(AppointmentEditAdapter instance) {
    // Both providers are queried on every call, so sharing between adapters depends on their
    // scope.
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectResourceUtil(AppointmentEditAdapter instance,
      V2ResourceUtil resourceUtil) {
    // Assigns directly, replacing any earlier value in the field.
    instance.resourceUtil = resourceUtil;
  }

  public static void injectShorePreferences(AppointmentEditAdapter instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
