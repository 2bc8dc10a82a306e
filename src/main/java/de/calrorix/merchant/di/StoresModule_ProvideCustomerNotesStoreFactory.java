/*
 * Supplies a CustomerNotesStore by passing a CustomerNotesStoreConfigurator to
 * StoresModule.provideCustomerNotesStore. get() fetches the configurator from its provider and
 * returns the store the module reads from it. The static proxy does the same with a configurator
 * the caller already holds. A null store throws NullPointerException on both paths.
 */
package de.calrorix.merchant.di;

import com.brivotra.library.stores.CustomerNotesStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.CustomerNotesStoreConfigurator;

import javax.inject.Provider;

public final class StoresModule_ProvideCustomerNotesStoreFactory implements Factory<CustomerNotesStore> {
  private final StoresModule module;

  private final Provider<CustomerNotesStoreConfigurator> storeConfiguratorProvider;

  public StoresModule_ProvideCustomerNotesStoreFactory(StoresModule module,
      Provider<CustomerNotesStoreConfigurator> storeConfiguratorProvider) {
    this.module = module;
    this.storeConfiguratorProvider = storeConfiguratorProvider;
  }

  @Override
  public CustomerNotesStore get() {
    // The configurator is fetched and asked again on every call; whether the same store comes back
    // depends on the configurator, not on this factory.
    return Preconditions.checkNotNull(
        module.provideCustomerNotesStore(storeConfiguratorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; a null provider passed here fails only when get() runs.
   */
  public static StoresModule_ProvideCustomerNotesStoreFactory create(StoresModule module,
      Provider<CustomerNotesStoreConfigurator> storeConfiguratorProvider) {
    return new StoresModule_ProvideCustomerNotesStoreFactory(
        module, storeConfiguratorProvider);
  }

  /** Proxies {@link StoresModule#provideCustomerNotesStore(CustomerNotesStoreConfigurator)}. */
  public static CustomerNotesStore provideCustomerNotesStore(
      StoresModule instance, CustomerNotesStoreConfigurator storeConfigurator) {
    // Uses the caller's configurator directly, keeping the same null check as get().
    return Preconditions.checkNotNull(
        instance.provideCustomerNotesStore(storeConfigurator),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
