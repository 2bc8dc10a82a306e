/*
 * Sets the three field-injected dependencies of ResourcesManagerImpl on an instance that already
 * exists: context, shorePreferences and selectedMerchantId. injectMembers reads one value from
 * each Provider and assigns it directly to the matching field, so those fields must be visible
 * from this package. The static inject methods let a factory set each field individually with a
 * value it already holds, without building an injector. Nothing is validated, so a null from a
 * Provider is stored as null.
 */
package de.calrorix.merchant.backend.manager;

import android.content.Context;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ResourcesManagerImpl_MembersInjector
    implements MembersInjector<ResourcesManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public ResourcesManagerImpl_MembersInjector(
      Provider<Context> contextProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.contextProvider = contextProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<ResourcesManagerImpl> create(
      Provider<Context> contextProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new ResourcesManagerImpl_MembersInjector(contextProvider, shorePreferencesProvider,
        selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(ResourcesManagerImpl instance) {
    // Each line reads a fresh value from its Provider. Repeated calls overwrite all three fields.
    injectContext(instance, contextProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  public static void injectContext(ResourcesManagerImpl instance, Context context) {
    instance.context = context;
  }

  /**
   * Replaces the current preferences reference on the instance with whatever is passed in.
   */
  public static void injectShorePreferences(ResourcesManagerImpl instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  /**
   * Stores the merchant id as given. Later reads on the instance see this value until it is
   * injected again.
   */
  public static void injectSelectedMerchantId(ResourcesManagerImpl instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
