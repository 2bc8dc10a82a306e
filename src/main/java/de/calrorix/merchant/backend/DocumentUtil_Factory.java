/*
 * Creates DocumentUtil objects for Dagger in two steps. The constructor receives the root URL and
 * the preferences, then the merchant id is written into the injected field through
 * DocumentUtil_MembersInjector.
 */
package de.calrorix.merchant.backend;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class DocumentUtil_Factory implements Factory<DocumentUtil> {
  private final Provider<String> backendRootUrlProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public DocumentUtil_Factory(
      Provider<String> backendRootUrlProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.backendRootUrlProvider = backendRootUrlProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  @Override
  public DocumentUtil get() {
    // The merchant id is set only after construction, so DocumentUtil's constructor must not use
    // selectedMerchantId; it stays null until the next line runs.
    DocumentUtil instance = newInstance(backendRootUrlProvider.get(), shorePreferencesProvider.get());
    DocumentUtil_MembersInjector.injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    return instance;
  }

  public static DocumentUtil_Factory create(
      Provider<String> backendRootUrlProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new DocumentUtil_Factory(backendRootUrlProvider, shorePreferencesProvider, selectedMerchantIdProvider);
  }

  /**
   * Passes only the constructor arguments. A DocumentUtil made by this method alone has no
   * merchant id and needs injectSelectedMerchantId before its URL methods are used.
   */
  public static DocumentUtil newInstance(String backendRootUrl, ShorePreferences shorePreferences) {
    return new DocumentUtil(backendRootUrl, shorePreferences);
  }
}
