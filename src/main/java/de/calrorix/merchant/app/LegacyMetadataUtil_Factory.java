/*
 * Lets Dagger build LegacyMetadataUtil. The factory holds one Provider per constructor argument,
 * and on each get() it asks every provider for a value and passes the values to the constructor.
 * create() wraps a set of providers in a new factory, and newInstance() builds directly from ready
 * values.
 */
package de.calrorix.merchant.app;

import android.content.Context;

import com.brivotra.api.v0.interceptors.MetadataInterceptor;

import dagger.internal.Factory;

import de.calrorix.merchant.util.ShorePreferences;
import de.calrorix.merchant.util.TabletUtil;

import javax.inject.Provider;

public final class LegacyMetadataUtil_Factory implements Factory<LegacyMetadataUtil> {
  /**
   * The providers are stored rather than resolved here, so no dependency is created until get()
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<TabletUtil> tabletUtilProvider;

  private final Provider<MetadataInterceptor> metadataInterceptorProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public LegacyMetadataUtil_Factory(
      Provider<Context> contextProvider,
      Provider<TabletUtil> tabletUtilProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.contextProvider = contextProvider;
    this.tabletUtilProvider = tabletUtilProvider;
    this.metadataInterceptorProvider = metadataInterceptorProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public LegacyMetadataUtil get() {
    // Each call builds a new LegacyMetadataUtil, passing the arguments in the constructor's order:
    // context, tabletUtil, metadataInterceptor, shorePreferences.
    return newInstance(contextProvider.get(), tabletUtilProvider.get(), metadataInterceptorProvider.get(), shorePreferencesProvider.get());
  }

  public static LegacyMetadataUtil_Factory create(
      Provider<Context> contextProvider,
      Provider<TabletUtil> tabletUtilProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new LegacyMetadataUtil_Factory(contextProvider, tabletUtilProvider, metadataInterceptorProvider, shorePreferencesProvider);
  }

  /**
   * This must stay in step with the constructor's parameter list.
   */
  public static LegacyMetadataUtil newInstance(Context context, TabletUtil tabletUtil,
      MetadataInterceptor metadataInterceptor, ShorePreferences shorePreferences) {
    return new LegacyMetadataUtil(context, tabletUtil, metadataInterceptor, shorePreferences);
  }
}
