/*
 * Fills the four injected fields of an existing ClosingTimeViewModel from Dagger providers. The
 * constructor or create() stores one provider per dependency. injectMembers() asks each provider
 * for a value at call time and passes it to the matching static setter. Each static setter can
 * also be called alone to assign a single field without going through the providers.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2ResourceUtil;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.ClosingTimeRepository;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClosingTimeViewModel_MembersInjector implements MembersInjector<ClosingTimeViewModel> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<ClosingTimeRepository> closingTimeRepositoryProvider;

  private final Provider<V2ResourceUtil> resourceUtilProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public ClosingTimeViewModel_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<ClosingTimeRepository> closingTimeRepositoryProvider,
      Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.closingTimeRepositoryProvider = closingTimeRepositoryProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  // Static alternative to the constructor that returns the injector typed as the Dagger
  // MembersInjector interface, so callers do not depend on this concrete class.
  public static MembersInjector<ClosingTimeViewModel> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<ClosingTimeRepository> closingTimeRepositoryProvider,
      Provider<V2ResourceUtil> resourceUtilProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new ClosingTimeViewModel_MembersInjector(shorePreferencesProvider, closingTimeRepositoryProvider, resourceUtilProvider, selectedMerchantIdProvider);
  }

  // Each get() runs on every injectMembers call, so whether two view models share an object
  // depends on how that provider is scoped. If a provider throws, the fields assigned before it
  // stay set and the later ones stay untouched.
  @Override
  public void injectMembers(ClosingTimeViewModel instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectClosingTimeRepository(instance, closingTimeRepositoryProvider.get());
    injectResourceUtil(instance, resourceUtilProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  // Writes straight to the view model's non-private field, which only works while this class stays
  // in the same package as ClosingTimeViewModel.
  public static void injectShorePreferences(ClosingTimeViewModel instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectClosingTimeRepository(ClosingTimeViewModel instance,
      ClosingTimeRepository closingTimeRepository) {
    instance.closingTimeRepository = closingTimeRepository;
  }

  public static void injectResourceUtil(ClosingTimeViewModel instance,
      V2ResourceUtil resourceUtil) {
    instance.resourceUtil = resourceUtil;
  }

  public static void injectSelectedMerchantId(ClosingTimeViewModel instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
