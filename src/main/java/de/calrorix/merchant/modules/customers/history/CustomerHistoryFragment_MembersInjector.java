package de.calrorix.merchant.modules.customers.history;

import dagger.MembersInjector;

import de.calrorix.merchant.modules.customers.history.adapters.CustomerHistoryAdapter;

import javax.inject.Provider;

/**
 * Sets the fragment's adapter field from its provider, one fresh get() per injection.
 */
public final class CustomerHistoryFragment_MembersInjector implements MembersInjector<CustomerHistoryFragment> {
  private final Provider<CustomerHistoryAdapter> customerHistoryAdapterProvider;

  public CustomerHistoryFragment_MembersInjector(
      Provider<CustomerHistoryAdapter> customerHistoryAdapterProvider) {
    this.customerHistoryAdapterProvider = customerHistoryAdapterProvider;
  }

  public static MembersInjector<CustomerHistoryFragment> create(
      Provider<CustomerHistoryAdapter> customerHistoryAdapterProvider) {
    return new CustomerHistoryFragment_MembersInjector(customerHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerHistoryFragment instance) {
    injectCustomerHistoryAdapter(instance, customerHistoryAdapterProvider.get());
  }

  /**
   * The field is assigned directly, so it must stay visible to this package.
   */
  public static void injectCustomerHistoryAdapter(CustomerHistoryFragment instance,
      CustomerHistoryAdapter customerHistoryAdapter) {
    instance.customerHistoryAdapter = customerHistoryAdapter;
  }
}
