/*
 * Sets the five dependency fields that a CustomerListRootFragment inherits from
 * CustomerListFragment. The providers are stored at construction. injectMembers resolves each
 * provider once and passes the value to the base fragment injector's static setters, because the
 * fields are declared on the base class. The root fragment's toolbar is not injected here.
 */
package de.calrorix.merchant.modules.customers.list;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

/**
 * Holds one provider per inherited dependency and keeps no other state.
 */
public final class CustomerListRootFragment_MembersInjector implements MembersInjector<CustomerListRootFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CreateConversationHelper> createConversationHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  /**
   * No provider is called here; resolution waits until injectMembers runs.
   */
  public CustomerListRootFragment_MembersInjector(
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
   * Static factory whose argument order matches the constructor's, to which it forwards the
   * arguments unchanged.
   */
  public static MembersInjector<CustomerListRootFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    return new CustomerListRootFragment_MembersInjector(
        analyticsServiceProvider,
        rxCallConverterProvider,
        createConversationHelperProvider,
        rxBusProvider,
        viewModelProvider);
  }

  /**
   * Same sequence as the base injector: analytics, converter, conversation helper, bus, view
   * model. If a provider throws, the later fields stay unset while the earlier ones keep their
   * values.
   */
  @Override
  public void injectMembers(CustomerListRootFragment instance) {
    CustomerListFragment_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
    CustomerListFragment_MembersInjector.injectRxCallConverter(instance, rxCallConverterProvider.get());
    CustomerListFragment_MembersInjector.injectCreateConversationHelper(instance, createConversationHelperProvider.get());
    CustomerListFragment_MembersInjector.injectRxBus(instance, rxBusProvider.get());
    CustomerListFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
  }
}
