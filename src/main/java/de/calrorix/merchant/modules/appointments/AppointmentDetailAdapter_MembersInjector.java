/*
 * Dagger members injector for AppointmentDetailAdapter. It keeps providers for a V2ResourceUtil
 * and ShorePreferences. On each injectMembers call it fetches one value from each and writes it
 * into the adapter's matching field through the static inject methods.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2ResourceUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AppointmentDetailAdapter_MembersInjector implements MembersInjector<AppointmentDetailAdapter> {
  private final Provider<V2ResourceUtil> resourceUtilProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public AppointmentDetailAdapter_MembersInjector(Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.resourceUtilProvider = resourceUtilProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<AppointmentDetailAdapter> create(
      Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new AppointmentDetailAdapter_MembersInjector(resourceUtilProvider, shorePreferencesProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailAdapter instance) {
    // The resource util is set before the preferences, and both providers are queried anew on
    // every call.
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectResourceUtil(AppointmentDetailAdapter instance,
      V2ResourceUtil resourceUtil) {
    // Assigns directly, replacing any earlier value in the field.
    instance.resourceUtil = resourceUtil;
  }

  public static void injectShorePreferences(AppointmentDetailAdapter instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
