/*
 * Builds a ServiceStoreConfigurator by reading an RxCallConverter and a ServicesService from their
 * providers and passing both to its constructor. The constructor immediately creates a
 * ServiceStore over a ServiceApiSource. The factory keeps no instance, so every get() builds a new
 * configurator and with it a new store.
 */
package de.calrorix.merchant.app;

import com.brivotra.api.services.ServicesService;
import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceStoreConfigurator_Factory implements Factory<ServiceStoreConfigurator> {
  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<ServicesService> servicesServiceProvider;

  public ServiceStoreConfigurator_Factory(Provider<RxCallConverter> rxCallConverterProvider,
      Provider<ServicesService> servicesServiceProvider) {
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.servicesServiceProvider = servicesServiceProvider;
  }

  @Override
  public ServiceStoreConfigurator get() {
    return newInstance(rxCallConverterProvider.get(), servicesServiceProvider.get());
  }

  public static ServiceStoreConfigurator_Factory create(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<ServicesService> servicesServiceProvider) {
    return new ServiceStoreConfigurator_Factory(rxCallConverterProvider, servicesServiceProvider);
  }

  /**
   * get() goes through this method. It also lets code that already holds both dependencies build a
   * configurator without providers.
   */
  public static ServiceStoreConfigurator newInstance(RxCallConverter rxCallConverter,
      ServicesService servicesService) {
    return new ServiceStoreConfigurator(rxCallConverter, servicesService);
  }
}
