/*
 * Sets the view members injector on an existing CustomerEventRowView.HolderCreator. injectMembers
 * pulls a value from the provider on every call, and the static
 * injectCustomerEventRowViewMembersInjector does the plain field assignment that both this class
 * and the holder creator factory use.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerEventRowView_HolderCreator_MembersInjector implements MembersInjector<CustomerEventRowView.HolderCreator> {
  private final Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider;

  public CustomerEventRowView_HolderCreator_MembersInjector(Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    this.customerEventRowViewMembersInjectorProvider = customerEventRowViewMembersInjectorProvider;
  }

  public static MembersInjector<CustomerEventRowView.HolderCreator> create(Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    return new CustomerEventRowView_HolderCreator_MembersInjector(customerEventRowViewMembersInjectorProvider);
  }

  @Override
  public void injectMembers(CustomerEventRowView.HolderCreator instance) {
    injectCustomerEventRowViewMembersInjector(instance, customerEventRowViewMembersInjectorProvider.get());
  }

  public static void injectCustomerEventRowViewMembersInjector(CustomerEventRowView.HolderCreator instance,
      MembersInjector<CustomerEventRowView> customerEventRowViewMembersInjector) {
    // Writes the package-private field directly, so this class must stay in the same package as
    // CustomerEventRowView; a second call simply replaces the earlier injector.
    instance.customerEventRowViewMembersInjector = customerEventRowViewMembersInjector;
  }
}
