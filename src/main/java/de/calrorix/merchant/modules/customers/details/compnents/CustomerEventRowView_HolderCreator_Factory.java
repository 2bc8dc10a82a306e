/*
 * Builds CustomerEventRowView.HolderCreator instances for Dagger, filling their view members
 * injector from a provider. Each get call constructs a creator and then asks the provider again,
 * so the creator receives whatever the provider yields at that moment.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerEventRowView_HolderCreator_Factory implements Factory<CustomerEventRowView.HolderCreator> {
  private final Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider;

  public CustomerEventRowView_HolderCreator_Factory(Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    this.customerEventRowViewMembersInjectorProvider = customerEventRowViewMembersInjectorProvider;
  }

  @Override
  public CustomerEventRowView.HolderCreator get() {
    CustomerEventRowView.HolderCreator instance = new CustomerEventRowView.HolderCreator();
    CustomerEventRowView_HolderCreator_MembersInjector.injectCustomerEventRowViewMembersInjector(instance, customerEventRowViewMembersInjectorProvider.get());
    return instance;
  }

  public static CustomerEventRowView_HolderCreator_Factory create(Provider<MembersInjector<CustomerEventRowView>> customerEventRowViewMembersInjectorProvider) {
    return new CustomerEventRowView_HolderCreator_Factory(customerEventRowViewMembersInjectorProvider);
  }

  public static CustomerEventRowView.HolderCreator newInstance() {
    // The creator returned here has a null members injector; it must be set, for example through
    // injectCustomerEventRowViewMembersInjector, before create is called, or create fails on the
    // first view.
    return new CustomerEventRowView.HolderCreator();
  }
}
