/*
 * Fills a NavbarButtonView's preferences and PicassoUtil fields from two providers, asking each
 * provider once per injectMembers call. Each static setter writes one field and can be called on
 * its own, for instance to give a view values that did not come from a provider.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

import dagger.MembersInjector;

import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class NavbarButtonView_MembersInjector implements MembersInjector<NavbarButtonView> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  public NavbarButtonView_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider, Provider<PicassoUtil> picassoUtilProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.picassoUtilProvider = picassoUtilProvider;
  }

  public static MembersInjector<NavbarButtonView> create(
      Provider<ShorePreferences> shorePreferencesProvider, Provider<PicassoUtil> picassoUtilProvider) {
    return new NavbarButtonView_MembersInjector(shorePreferencesProvider, picassoUtilProvider);
  }

  @Override
  public void injectMembers(NavbarButtonView instance) {
    // The two setters touch separate fields, so their order only fixes the order of the provider
    // calls.
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
  }

  public static void injectShorePreferences(
      NavbarButtonView instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  /**
   * Writes the field directly, so NavbarButtonView must keep picassoUtil visible within this
   * package.
   */
  public static void injectPicassoUtil(NavbarButtonView instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }
}
