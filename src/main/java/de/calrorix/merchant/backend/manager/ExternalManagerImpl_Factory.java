/*
 * Supplies ExternalManagerImpl instances through Dagger's Factory interface. get() asks the
 * Provider for an ExternalService each time and passes it straight to the constructor through
 * newInstance.
 */
package de.calrorix.merchant.backend.manager;

import com.brivotra.api.v0.services.ExternalService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExternalManagerImpl_Factory implements Factory<ExternalManagerImpl> {
  private final Provider<ExternalService> serviceProvider;

  public ExternalManagerImpl_Factory(Provider<ExternalService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ExternalManagerImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static ExternalManagerImpl_Factory create(Provider<ExternalService> serviceProvider) {
    return new ExternalManagerImpl_Factory(serviceProvider);
  }

  public static ExternalManagerImpl newInstance(ExternalService service) {
    return new ExternalManagerImpl(service);
  }
}
