/*
 * Supplies ServiceStore instances to Dagger by passing a configurator from its provider to
 * StoresModule.provideServiceStore. Each get() asks the provider again and calls the module again.
 * This factory caches nothing, so any sharing of the store depends on the module or on the
 * provider's scope.
 */
package de.calrorix.merchant.di;

import com.brivotra.library.stores.ServiceStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.ServiceStoreConfigurator;

import javax.inject.Provider;

public final class StoresModule_ProvideServiceStoreFactory
    implements Factory<ServiceStore> {
  private final StoresModule module;

  private final Provider<ServiceStoreConfigurator> storeConfiguratorProvider;

  public StoresModule_ProvideServiceStoreFactory(
      StoresModule module,
      Provider<ServiceStoreConfigurator> storeConfiguratorProvider) {
    this.module = module;
    this.storeConfiguratorProvider = storeConfiguratorProvider;
  }

  @Override
  public ServiceStore get() {
    return provideServiceStore(module, storeConfiguratorProvider.get());
  }

  public static StoresModule_ProvideServiceStoreFactory create(
      StoresModule module,
      Provider<ServiceStoreConfigurator> storeConfiguratorProvider) {
    return new StoresModule_ProvideServiceStoreFactory(module, storeConfiguratorProvider);
  }

  public static ServiceStore provideServiceStore(StoresModule instance,
      ServiceStoreConfigurator storeConfigurator) {
    // If the module returns null, this throws a NullPointerException with this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(instance.provideServiceStore(storeConfigurator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
