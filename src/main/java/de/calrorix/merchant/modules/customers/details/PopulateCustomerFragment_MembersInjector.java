/*
 * Sets the adapter, view model and analytics fields of a PopulateCustomerFragment from three
 * providers. The constructor and create only keep the providers. injectMembers calls each provider
 * once and passes the value to a static setter that assigns the field directly: adapter first,
 * then view model, then analytics. Each setter can also be called alone to set one field.
 */
package de.calrorix.merchant.modules.customers.details;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.modules.customers.details.adapter.CustomerDetailsAdapter;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;

import javax.inject.Provider;

public final class PopulateCustomerFragment_MembersInjector
    implements MembersInjector<PopulateCustomerFragment> {
  private final Provider<CustomerDetailsAdapter> adapterProvider;

  private final Provider<CustomersViewModel> customersViewModelProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  public PopulateCustomerFragment_MembersInjector(
      Provider<CustomerDetailsAdapter> adapterProvider,
      Provider<CustomersViewModel> customersViewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    this.adapterProvider = adapterProvider;
    this.customersViewModelProvider = customersViewModelProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  /**
   * Same as the constructor; the providers must be passed in this order.
   */
  public static MembersInjector<PopulateCustomerFragment> create(
      Provider<CustomerDetailsAdapter> adapterProvider,
      Provider<CustomersViewModel> customersViewModelProvider,
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new PopulateCustomerFragment_MembersInjector(adapterProvider, customersViewModelProvider, analyticsServiceProvider);
  }

  @Override
  public void injectMembers(PopulateCustomerFragment instance) {
    // A fresh get() per injection, so whether two fragments share an adapter depends on how the
    // provider is bound.
    injectAdapter(instance, adapterProvider.get());
    injectCustomersViewModel(instance, customersViewModelProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAdapter(PopulateCustomerFragment instance,
      CustomerDetailsAdapter adapter) {
    // Plain assignment to a package-private field; a null from the provider is stored as is.
    instance.adapter = adapter;
  }

  public static void injectCustomersViewModel(PopulateCustomerFragment instance,
      CustomersViewModel customersViewModel) {
    instance.customersViewModel = customersViewModel;
  }

  public static void injectAnalyticsService(PopulateCustomerFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
