/*
 * Assigns a CustomerHistoryAdapter and a CustomersViewModel to a CustomerHistoryFragment through
 * Dagger providers. injectMembers sets the adapter first and the view model second. The static
 * inject methods let a caller assign one field at a time.
 */
package de.calrorix.merchant.modules.customers.history;

import dagger.MembersInjector;

import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter;
import de.calrorix.merchant.modules.customers.viewmodel.CustomersViewModel;

import javax.inject.Provider;

/**
 * Sets the fragment's adapter and view model fields from their providers, one fresh get() per
 * injection.
 */
public final class CustomerHistoryFragment_MembersInjector implements MembersInjector<CustomerHistoryFragment> {
  private final Provider<CustomerHistoryAdapter> customerHistoryAdapterProvider;

  private final Provider<CustomersViewModel> viewModelProvider;

  public CustomerHistoryFragment_MembersInjector(
      Provider<CustomerHistoryAdapter> customerHistoryAdapterProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    this.customerHistoryAdapterProvider = customerHistoryAdapterProvider;
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * create only wraps the providers; no dependency is fetched until injectMembers runs.
   */
  public static MembersInjector<CustomerHistoryFragment> create(
      Provider<CustomerHistoryAdapter> customerHistoryAdapterProvider,
      Provider<CustomersViewModel> viewModelProvider) {
    return new CustomerHistoryFragment_MembersInjector(customerHistoryAdapterProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(CustomerHistoryFragment instance) {
    injectCustomerHistoryAdapter(instance, customerHistoryAdapterProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectCustomerHistoryAdapter(CustomerHistoryFragment instance,
      CustomerHistoryAdapter customerHistoryAdapter) {
    // Writes straight to the fragment's field, which therefore can't be private. The value is
    // stored as given, including null.
    instance.customerHistoryAdapter = customerHistoryAdapter;
  }

  public static void injectViewModel(CustomerHistoryFragment instance,
      CustomersViewModel viewModel) {
    // Same direct field write as the adapter, so the viewModel field must stay reachable from this
    // package.
    instance.viewModel = viewModel;
  }
}
