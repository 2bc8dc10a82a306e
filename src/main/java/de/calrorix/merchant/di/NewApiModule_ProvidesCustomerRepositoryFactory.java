/*
 * Builds the CustomerRepository for the Dagger graph on top of a CustomerCoroutinesService. get()
 * resolves the service provider and passes the service, with the module, to the static
 * providesCustomerRepository, which calls the module method and rejects null. The factory holds no
 * instance, so it returns whatever the module produces on each call.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.coroutines.CustomerCoroutinesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.repository.CustomerRepository;

import javax.inject.Provider;

/**
 * Dagger factory for {@link NewApiModule#providesCustomerRepository}, written by hand in the form
 * of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final NewApiModule module;

  private final Provider<CustomerCoroutinesService> customerServiceProvider;

  public NewApiModule_ProvidesCustomerRepositoryFactory(NewApiModule module, Provider<CustomerCoroutinesService> customerServiceProvider) {
    this.module = module;
    this.customerServiceProvider = customerServiceProvider;
  }

  @Override
  public CustomerRepository get() {
    // The service is pulled from its provider on every call, so the repository gets whatever
    // instance that provider yields.
    return providesCustomerRepository(module, customerServiceProvider.get());
  }

  public static NewApiModule_ProvidesCustomerRepositoryFactory create(NewApiModule module, Provider<CustomerCoroutinesService> customerServiceProvider) {
    return new NewApiModule_ProvidesCustomerRepositoryFactory(module, customerServiceProvider);
  }

  public static CustomerRepository providesCustomerRepository(NewApiModule instance, CustomerCoroutinesService customerService) {
    return Preconditions.checkNotNull(instance.providesCustomerRepository(customerService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
