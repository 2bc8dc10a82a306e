/*
 * Binds CustomerNotesManager for the Dagger graph. get() takes a CustomerNotesManagerImpl from its
 * provider and passes it, with the module, to the static providesCustomerNotesManager, which
 * checks the module call for null. The factory holds only the module and the provider, so every
 * get() repeats the whole path.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.manager.CustomerNotesManager;
import de.calrorix.merchant.backend.manager.CustomerNotesManagerImpl;

import javax.inject.Provider;

/**
 * Dagger factory for {@link NewApiModule#providesCustomerNotesManager}, written by hand in the
 * form of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesCustomerNotesManagerFactory implements Factory<CustomerNotesManager> {
  private final NewApiModule module;

  private final Provider<CustomerNotesManagerImpl> managerProvider;

  public NewApiModule_ProvidesCustomerNotesManagerFactory(NewApiModule module, Provider<CustomerNotesManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public CustomerNotesManager get() {
    // Resolved anew per call; this factory adds no caching of its own.
    return providesCustomerNotesManager(module, managerProvider.get());
  }

  public static NewApiModule_ProvidesCustomerNotesManagerFactory create(NewApiModule module, Provider<CustomerNotesManagerImpl> managerProvider) {
    return new NewApiModule_ProvidesCustomerNotesManagerFactory(module, managerProvider);
  }

  public static CustomerNotesManager providesCustomerNotesManager(NewApiModule instance, CustomerNotesManagerImpl manager) {
    // Throws a NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.providesCustomerNotesManager(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
