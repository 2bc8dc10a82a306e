/*
 * Fills a NavigationHeaderView's preferences, PicassoUtil and selected-merchant-id fields from
 * three providers. injectMembers asks each provider once per call and writes each result through a
 * static setter for that field; those setters can also be called on their own. A
 * MembersInjector<NavigationHeaderView> is also what NavigationDrawerFragment_MembersInjector
 * hands to the drawer fragment.
 */
package de.calrorix.merchant.modules.dashboard.navigation;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.PicassoUtil;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class NavigationHeaderView_MembersInjector
    implements MembersInjector<NavigationHeaderView> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  /**
   * Supplies the same type as the drawer fragment's selectedMerchantId provider; which merchant it
   * reflects depends on that binding.
   */
  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public NavigationHeaderView_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.picassoUtilProvider = picassoUtilProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<NavigationHeaderView> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<PicassoUtil> picassoUtilProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new NavigationHeaderView_MembersInjector(
        shorePreferencesProvider, picassoUtilProvider, selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(NavigationHeaderView instance) {
    // The fields are independent, so the order only fixes the order of the provider calls.
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectShorePreferences(
      NavigationHeaderView instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectPicassoUtil(NavigationHeaderView instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }

  /**
   * Writes the field directly, so NavigationHeaderView must keep selectedMerchantId visible within
   * this package.
   */
  public static void injectSelectedMerchantId(
      NavigationHeaderView instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
