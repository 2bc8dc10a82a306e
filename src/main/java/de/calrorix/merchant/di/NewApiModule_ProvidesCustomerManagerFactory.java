/*
 * Exposes a CustomerManager to the Dagger graph. It hands the module a CustomerManagerImpl taken
 * from its provider and returns the module method's result under the CustomerManager type. No
 * result is stored, so each get() asks the provider and the module again, and the static helper
 * rejects a null from the module.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.manager.CustomerManager;
import de.calrorix.merchant.backend.manager.CustomerManagerImpl;

import javax.inject.Provider;

/**
 * Dagger factory for {@link NewApiModule#providesCustomerManager}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesCustomerManagerFactory implements Factory<CustomerManager> {
  private final NewApiModule module;

  private final Provider<CustomerManagerImpl> managerProvider;

  public NewApiModule_ProvidesCustomerManagerFactory(NewApiModule module, Provider<CustomerManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public CustomerManager get() {
    // The implementation comes from its own provider on each call; whether it is a shared instance
    // depends on that provider.
    return providesCustomerManager(module, managerProvider.get());
  }

  public static NewApiModule_ProvidesCustomerManagerFactory create(NewApiModule module, Provider<CustomerManagerImpl> managerProvider) {
    return new NewApiModule_ProvidesCustomerManagerFactory(module, managerProvider);
  }

  public static CustomerManager providesCustomerManager(NewApiModule instance, CustomerManagerImpl manager) {
    return Preconditions.checkNotNull(instance.providesCustomerManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
