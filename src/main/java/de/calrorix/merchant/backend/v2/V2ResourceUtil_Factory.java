/*
 * Dagger factory for V2ResourceUtil. get takes a ShorePreferences from the provider and passes it
 * to the constructor, so each call returns a new instance with its own empty resource cache.
 */
package de.calrorix.merchant.backend.v2;

import dagger.internal.Factory;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class V2ResourceUtil_Factory implements Factory<V2ResourceUtil> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public V2ResourceUtil_Factory(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public V2ResourceUtil get() {
    return newInstance(shorePreferencesProvider.get());
  }

  public static V2ResourceUtil_Factory create(Provider<ShorePreferences> shorePreferencesProvider) {
    return new V2ResourceUtil_Factory(shorePreferencesProvider);
  }

  public static V2ResourceUtil newInstance(ShorePreferences shorePreferences) {
    return new V2ResourceUtil(shorePreferences);
  }
}
