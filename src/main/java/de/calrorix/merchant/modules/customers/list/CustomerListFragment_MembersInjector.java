/*
 * Fills the five dependency fields of a CustomerListFragment from providers stored at
 * construction. injectMembers calls get() on each provider once per injection and passes the
 * result to a static setter that assigns the field directly. The static setters accept any
 * CustomerListFragment, so the Nested and Root fragment injectors reuse them to fill the same
 * inherited fields on their subclasses.
 */
package de.calrorix.merchant.modules.customers.list;

import com.jakewharton.retrofit2.adapter.rxjava2.RxCallConverter;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;
import de.calrorix.merchant.modules.messaging.conversations.create.CreateConversationHelper;
import de.calrorix.merchant.rx.RxBus;

import javax.inject.Provider;

public final class CustomerListFragment_MembersInjector implements MembersInjector<CustomerListFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<RxCallConverter> rxCallConverterProvider;

  private final Provider<CreateConversationHelper> createConversationHelperProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  /**
   * Stores the providers only; no dependency is created here.
   */
  public CustomerListFragment_MembersInjector(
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
   * Static factory that forwards its arguments unchanged to the constructor.
   */
  public static MembersInjector<CustomerListFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<RxCallConverter> rxCallConverterProvider,
      Provider<CreateConversationHelper> createConversationHelperProvider,
      Provider<RxBus> rxBusProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    return new CustomerListFragment_MembersInjector(
        analyticsServiceProvider,
        rxCallConverterProvider,
        createConversationHelperProvider,
        rxBusProvider,
        viewModelProvider);
  }

  /**
   * Order is analytics, call converter, conversation helper, bus, view model. If a get() throws,
   * the fields already assigned keep their values and the later ones stay unset.
   */
  @Override
  public void injectMembers(CustomerListFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectRxCallConverter(instance, rxCallConverterProvider.get());
    injectCreateConversationHelper(instance, createConversationHelperProvider.get());
    injectRxBus(instance, rxBusProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Public and static so that subclass injectors can set this inherited field; it assigns whatever
   * it receives, null included.
   */
  public static void injectAnalyticsService(CustomerListFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectRxCallConverter(CustomerListFragment instance,
      RxCallConverter rxCallConverter) {
    instance.rxCallConverter = rxCallConverter;
  }

  public static void injectCreateConversationHelper(CustomerListFragment instance,
      CreateConversationHelper createConversationHelper) {
    instance.createConversationHelper = createConversationHelper;
  }

  /**
   * The bus reference is assigned per fragment instance and is not cached by this class.
   */
  public static void injectRxBus(CustomerListFragment instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * The Nested and Root injectors call this same setter to assign the view model.
   */
  public static void injectViewModel(CustomerListFragment instance,
      CustomersViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
