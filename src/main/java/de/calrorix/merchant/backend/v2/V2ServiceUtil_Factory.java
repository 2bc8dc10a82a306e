/*
 * Dagger factory for V2ServiceUtil. get takes a ShorePreferences from the provider and passes it
 * to the constructor, so each call returns a new instance with its own empty service cache.
 */
package de.calrorix.merchant.backend.v2;

import dagger.internal.Factory;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class V2ServiceUtil_Factory implements Factory<V2ServiceUtil> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public V2ServiceUtil_Factory(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public V2ServiceUtil get() {
    return newInstance(shorePreferencesProvider.get());
  }

  public static V2ServiceUtil_Factory create(Provider<ShorePreferences> shorePreferencesProvider) {
    return new V2ServiceUtil_Factory(shorePreferencesProvider);
  }

  public static V2ServiceUtil newInstance(ShorePreferences shorePreferences) {
    return new V2ServiceUtil(shorePreferences);
  }
}
