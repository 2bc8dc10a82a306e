/*
 * Sets three dependencies on a CustomerGroupsFragment for Dagger: an RxCallConverter, a
 * CustomerService and a V2CustomerUtil. injectMembers pulls one value from each provider per call,
 * while the static inject methods let a caller assign a single field directly. The fields are
 * written straight onto the fragment from this class, so they can't be private.
 */
package de.calrorix.merchant.modules.customers.groups;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;
import com.brivotra.api.services.CustomerService;

import dagger.MembersInjector;

import de.calrorix.merchant.backend.v2.V2CustomerUtil;

import javax.inject.Provider;

public final class CustomerGroupsFragment_MembersInjector implements MembersInjector<CustomerGroupsFragment> {
  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CustomerService> customersServiceProvider;

  private final Provider<V2CustomerUtil> v2CustomerUtilProvider;

  public CustomerGroupsFragment_MembersInjector(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CustomerService> customersServiceProvider,
      Provider<V2CustomerUtil> v2CustomerUtilProvider) {
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.customersServiceProvider = customersServiceProvider;
    this.v2CustomerUtilProvider = v2CustomerUtilProvider;
  }

  public static MembersInjector<CustomerGroupsFragment> create(
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CustomerService> customersServiceProvider,
      Provider<V2CustomerUtil> v2CustomerUtilProvider) {
    return new CustomerGroupsFragment_MembersInjector(
        rxCallConverterProvider, customersServiceProvider, v2CustomerUtilProvider);
  }

  @Override
  public void injectMembers(CustomerGroupsFragment instance) {
    // Fields are filled in this order: converter, service, then util. Each provider's get() is
    // called once per injection, so a provider that returns new objects gives each fragment its
    // own.
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectCustomersService(instance, customersServiceProvider.get());
    injectV2CustomerUtil(instance, v2CustomerUtilProvider.get());
  }

  public static void injectRxCallConverter(CustomerGroupsFragment instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectCustomersService(CustomerGroupsFragment instance,
      CustomerService customersService) {
    instance.customersService = customersService;
  }

  public static void injectV2CustomerUtil(CustomerGroupsFragment instance,
      V2CustomerUtil v2CustomerUtil) {
    instance.v2CustomerUtil = v2CustomerUtil;
  }
}
