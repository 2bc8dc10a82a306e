package de.calrorix.merchant.modules.messaging.messages.adapter;

import dagger.MembersInjector;

import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * Sets the sender row's package-visible preferences and picture loader fields.
 */
public final class InfoRow_MembersInjector implements MembersInjector<InfoRow> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  public InfoRow_MembersInjector(Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.picassoUtilProvider = picassoUtilProvider;
  }

  public static MembersInjector<InfoRow> create(Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    return new InfoRow_MembersInjector(shorePreferencesProvider, picassoUtilProvider);
  }

  @Override
  public void injectMembers(InfoRow instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
  }

  public static void injectShorePreferences(InfoRow instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectPicassoUtil(InfoRow instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }
}
