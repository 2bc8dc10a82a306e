/*
 * Injects members into an existing CustomerEventRow.HolderCreator. It stores a provider of the
 * CustomerEventRowView members injector and, on injectMembers, passes a fresh value from it to the
 * CustomerEventRowView creator's static helper, which sets the inherited field. It performs the
 * same step as the creator's factory for instances that were built elsewhere.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.MembersInjector;

import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView_HolderCreator_MembersInjector;

import javax.inject.Provider;

public final class CustomerEventRow_HolderCreator_MembersInjector implements MembersInjector<CustomerEventRow.HolderCreator> {
  private final Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider;

  public CustomerEventRow_HolderCreator_MembersInjector(
      Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    this.customerEventRowViewMembersInjectorProvider = customerEventRowViewMembersInjectorProvider;
  }

  public static MembersInjector<CustomerEventRow.HolderCreator> create(
      Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    return new CustomerEventRow_HolderCreator_MembersInjector(customerEventRowViewMembersInjectorProvider);
  }

  @Override
  public void injectMembers(CustomerEventRow.HolderCreator instance) {
    // The provider is read on each injectMembers call, not when this object is created, so
    // repeated calls can set different injectors.
    CustomerEventRowView_HolderCreator_MembersInjector.injectCustomerEventRowViewMembersInjector(instance, customerEventRowViewMembersInjectorProvider.get());
  }
}
