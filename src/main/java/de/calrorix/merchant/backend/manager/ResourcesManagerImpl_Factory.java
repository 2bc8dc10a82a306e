/*
 * Builds ResourcesManagerImpl in two stages. The ResourcesService goes through the constructor,
 * and then Context, ShorePreferences and the selected MerchantUUID are written into fields through
 * ResourcesManagerImpl_MembersInjector. Each get() asks all four Providers again and returns a new
 * instance. The constructor therefore cannot see any of the three field values this factory
 * supplies, because they are assigned only after it returns.
 */
package de.calrorix.merchant.backend.manager;

import android.content.Context;

import com.brivotra.api.services.ResourcesService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ResourcesManagerImpl_Factory implements Factory<ResourcesManagerImpl> {
  private final Provider<ResourcesService> serviceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public ResourcesManagerImpl_Factory(
      Provider<ResourcesService> serviceProvider,
      Provider<Context> contextProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  @Override
  public ResourcesManagerImpl get() {
    // Constructor injection must finish before field injection, because the static inject methods
    // need an existing object to write to.
    ResourcesManagerImpl instance = newInstance(serviceProvider.get());
    ResourcesManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    // The three field assignments do not depend on each other, so their order does not matter.
    // Each one reads its own Provider.
    ResourcesManagerImpl_MembersInjector.injectShorePreferences(
        instance, shorePreferencesProvider.get());
    ResourcesManagerImpl_MembersInjector.injectSelectedMerchantId(
        instance, selectedMerchantIdProvider.get());
    return instance;
  }

  /**
   * Stores the Providers without calling them, so no dependency is resolved until get().
   */
  public static ResourcesManagerImpl_Factory create(
      Provider<ResourcesService> serviceProvider,
      Provider<Context> contextProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new ResourcesManagerImpl_Factory(serviceProvider, contextProvider,
        shorePreferencesProvider, selectedMerchantIdProvider);
  }

  /**
   * Supplies only the service. An instance made here has none of the three fields set until a
   * caller injects them.
   */
  public static ResourcesManagerImpl newInstance(ResourcesService service) {
    return new ResourcesManagerImpl(service);
  }
}
