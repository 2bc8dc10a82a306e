/*
 * Fills the injectable fields of a CustomerSelectFragment from five providers. The constructor
 * only stores the providers, and nothing is resolved until injectMembers runs. injectMembers asks
 * each provider for a value and writes it through the static setters of
 * CustomerListFragment_MembersInjector, so the picker receives the same five fields as the
 * customer list fragment.
 */
package de.calrorix.merchant.modules.customers.select;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.modules.customers.list.CustomerListFragment_MembersInjector;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

public final class CustomerSelectFragment_MembersInjector
    implements MembersInjector<CustomerSelectFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CreateConversationHelper> createConversationHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  /**
   * Stores the providers without calling them; a provider that fails is noticed only during
   * injectMembers.
   */
  public CustomerSelectFragment_MembersInjector(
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
   * Static equivalent of the constructor, so the argument order must match it exactly.
   */
  public static MembersInjector<CustomerSelectFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    return new CustomerSelectFragment_MembersInjector(
        analyticsServiceProvider,
        rxCallConverterProvider,
        createConversationHelperProvider,
        rxBusProvider,
        viewModelProvider);
  }

  /**
   * Calls every provider again on each invocation, so injecting the same fragment twice overwrites
   * all five fields; whether the values are new or shared depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(CustomerSelectFragment instance) {
    // Fields are written in a fixed order: analytics service, call converter, conversation helper,
    // bus, then view model.
    CustomerListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    CustomerListFragment_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    CustomerListFragment_MembersInjector.injectCreateConversationHelper(instance, createConversationHelperProvider.get());
    CustomerListFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    // The field has the interface type CustomersViewModel; the implementation it receives depends
    // on the provider's binding.
    CustomerListFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
