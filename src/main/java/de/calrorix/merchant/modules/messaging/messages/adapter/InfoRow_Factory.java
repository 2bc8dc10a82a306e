package de.calrorix.merchant.modules.messaging.messages.adapter;

import dagger.internal.Factory;

import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * Builds a sender row and injects its preferences and picture loader after construction.
 */
public final class InfoRow_Factory implements Factory<InfoRow> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  public InfoRow_Factory(Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.picassoUtilProvider = picassoUtilProvider;
  }

  @Override
  public InfoRow get() {
    InfoRow instance = newInstance();
    InfoRow_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    InfoRow_MembersInjector.injectPicassoUtil(instance, picassoUtilProvider.get());
    return instance;
  }

  public static InfoRow_Factory create(Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    return new InfoRow_Factory(shorePreferencesProvider, picassoUtilProvider);
  }

  public static InfoRow newInstance() {
    return new InfoRow();
  }
}
