/*
 * Builds CustomerNotesManagerImpl by passing a CustomerNotesService to the constructor and then
 * setting the context field through CustomerNotesManagerImpl_MembersInjector. Both Providers are
 * asked again on every get().
 */
package de.calrorix.merchant.backend.manager;

import android.content.Context;

import com.brivotra.api.services.CustomerNotesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerNotesManagerImpl_Factory implements Factory<CustomerNotesManagerImpl> {
  private final Provider<CustomerNotesService> serviceProvider;

  private final Provider<Context> contextProvider;

  public CustomerNotesManagerImpl_Factory(
      Provider<CustomerNotesService> serviceProvider, Provider<Context> contextProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerNotesManagerImpl get() {
    // The instance exists before the context is set, so the constructor runs without the context
    // from this factory.
    CustomerNotesManagerImpl instance = newInstance(serviceProvider.get());
    CustomerNotesManagerImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CustomerNotesManagerImpl_Factory create(
      Provider<CustomerNotesService> serviceProvider, Provider<Context> contextProvider) {
    return new CustomerNotesManagerImpl_Factory(serviceProvider, contextProvider);
  }

  /**
   * Sets only the service. Context must be injected afterwards by whoever calls this.
   */
  public static CustomerNotesManagerImpl newInstance(CustomerNotesService service) {
    return new CustomerNotesManagerImpl(service);
  }
}
