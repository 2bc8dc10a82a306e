/*
 * Dagger factory that builds a CustomerRepository from a single customer service provider,
 * resolving it anew on each get call.
 */
package de.calrorix.merchant.data.repository;

import com.brivotra.api.services.coroutines.CustomerCoroutinesService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerRepository_Factory implements Factory<CustomerRepository> {
  private final Provider<CustomerCoroutinesService> serviceProvider;

  public CustomerRepository_Factory(Provider<CustomerCoroutinesService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public CustomerRepository get() {
    // Each get resolves the service again and constructs a new repository around it.
    return newInstance(serviceProvider.get());
  }

  public static CustomerRepository_Factory create(
      Provider<CustomerCoroutinesService> serviceProvider) {
    return new CustomerRepository_Factory(serviceProvider);
  }

  // Direct construction for callers that already hold a resolved service.
  public static CustomerRepository newInstance(CustomerCoroutinesService service) {
    return new CustomerRepository(service);
  }
}
