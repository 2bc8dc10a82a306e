/*
 * Gives Dagger CustomerEventRow.HolderCreator objects. Unlike the other row creator factories, it
 * takes a provider of a MembersInjector for CustomerEventRowView and, on each get, builds a new
 * creator and stores that injector into it. It does this through the CustomerEventRowView
 * creator's injector helper, because the field belongs to that superclass.
 */
package de.calrorix.merchant.modules.customers.details.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;

import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView_HolderCreator_MembersInjector;

import javax.inject.Provider;

public final class CustomerEventRow_HolderCreator_Factory implements Factory<CustomerEventRow.HolderCreator> {
  /**
   * The provider is asked anew on each get, so each creator receives whatever injector the
   * provider gives at that time.
   */
  private final Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider;

  public CustomerEventRow_HolderCreator_Factory(
      Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    this.customerEventRowViewMembersInjectorProvider = customerEventRowViewMembersInjectorProvider;
  }

  @Override
  public CustomerEventRow.HolderCreator get() {
    CustomerEventRow.HolderCreator instance = new CustomerEventRow.HolderCreator();
    // Field injection happens here, before the creator is returned, so callers of get receive a
    // creator whose injector is already set.
    CustomerEventRowView_HolderCreator_MembersInjector.injectCustomerEventRowViewMembersInjector(instance, customerEventRowViewMembersInjectorProvider.get());
    return instance;
  }

  public static CustomerEventRow_HolderCreator_Factory create(
      Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    return new CustomerEventRow_HolderCreator_Factory(customerEventRowViewMembersInjectorProvider);
  }

  /**
   * newInstance does only the construction and skips that injection step, so the creator it
   * returns has no injector set.
   */
  public static CustomerEventRow.HolderCreator newInstance() {
    return new CustomerEventRow.HolderCreator();
  }
}
