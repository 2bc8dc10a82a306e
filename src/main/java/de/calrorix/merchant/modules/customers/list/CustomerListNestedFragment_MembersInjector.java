/*
 * Fills the five inherited dependency fields of a CustomerListNestedFragment from providers. It
 * holds the same provider types as the base fragment's injector, but its injectMembers delegates
 * every assignment to that injector's static setters, because the fields are declared on
 * CustomerListFragment. The nested fragment's own toolbar field is not touched here.
 */
package de.calrorix.merchant.modules.customers.list;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

public final class CustomerListNestedFragment_MembersInjector implements MembersInjector<CustomerListNestedFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CreateConversationHelper> createConversationHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  /**
   * Keeps the providers unresolved until injectMembers runs.
   */
  public CustomerListNestedFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.rxCallConverterProvider = rxCallConverterProvider;
    this.createConversationHelperProvider = createConversationHelperProvider;
    this.rxBusProvider = rxBusProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Forwards to the constructor with the same argument order.
   */
  public static MembersInjector<CustomerListNestedFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    return new CustomerListNestedFragment_MembersInjector(
        analyticsServiceProvider,
        rxCallConverterProvider,
        createConversationHelperProvider,
        rxBusProvider,
        viewModelProvider);
  }

  /**
   * Each provider is asked once per call, in the same order as the base injector, and a throwing
   * provider stops the sequence with the remaining fields unset. Only the base injector's setters
   * are reused, so a field added to the base fragment also needs a provider here.
   */
  @Override
  public void injectMembers(CustomerListNestedFragment instance) {
    CustomerListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    CustomerListFragment_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    CustomerListFragment_MembersInjector.injectCreateConversationHelper(instance, createConversationHelperProvider.get());
    CustomerListFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    CustomerListFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
