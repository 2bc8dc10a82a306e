/*
 * Builds an AnalyticsService by reading a Context and ShorePreferences from their providers and
 * passing both to the constructor. The factory itself keeps no instance, so every get() constructs
 * a new service.
 */
package de.calrorix.merchant.app.analytics;

import android.content.Context;

import dagger.internal.Factory;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class AnalyticsService_Factory implements Factory<AnalyticsService> {
  private final Provider<Context> contextProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public AnalyticsService_Factory(Provider<Context> contextProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.contextProvider = contextProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public AnalyticsService get() {
    // Reads both providers on each call. The Context read here decides the device kind that
    // service logs.
    return newInstance(contextProvider.get(), shorePreferencesProvider.get());
  }

  public static AnalyticsService_Factory create(Provider<Context> contextProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new AnalyticsService_Factory(contextProvider, shorePreferencesProvider);
  }

  /**
   * get() goes through this method. Callers holding both values can also build the service
   * directly.
   */
  public static AnalyticsService newInstance(Context context, ShorePreferences shorePreferences) {
    return new AnalyticsService(context, shorePreferences);
  }
}
