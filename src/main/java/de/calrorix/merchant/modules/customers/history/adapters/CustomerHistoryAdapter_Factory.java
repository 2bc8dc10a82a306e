/*
 * Builds CustomerHistoryAdapter instances for Dagger. get() pulls both holder creators from their
 * providers, constructs the adapter through newInstance, and then sets its context field with
 * CustomerHistoryAdapter_MembersInjector. The context is therefore still null while the
 * constructor runs. Each get() call makes a new adapter and fetches fresh values from all three
 * providers.
 */
package de.calrorix.merchant.modules.customers.history.adapters;

import android.content.Context;

import dagger.internal.Factory;

import de.calrorix.merchant.base.views.SectionRowView;
import de.calrorix.merchant.modules.customers.details.compnents.CustomerEventRowView;

import javax.inject.Provider;

public final class CustomerHistoryAdapter_Factory implements Factory<CustomerHistoryAdapter> {
  private final Provider<SectionRowView.HolderCreator> sectionHolderCreatorProvider;

  private final Provider<CustomerEventRowView.HolderCreator> customerEventHolderCreatorProvider;

  private final Provider<Context> contextProvider;

  public CustomerHistoryAdapter_Factory(
      Provider<SectionRowView.HolderCreator> sectionHolderCreatorProvider,
      Provider<CustomerEventRowView.HolderCreator> customerEventHolderCreatorProvider,
      Provider<Context> contextProvider) {
    this.sectionHolderCreatorProvider = sectionHolderCreatorProvider;
    this.customerEventHolderCreatorProvider = customerEventHolderCreatorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomerHistoryAdapter get() {
    // Constructor injection comes first and field injection second. Code in the adapter's
    // constructor must not rely on context.
    CustomerHistoryAdapter instance = newInstance(sectionHolderCreatorProvider.get(), customerEventHolderCreatorProvider.get());
    CustomerHistoryAdapter_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * create stores the providers without calling any of them.
   */
  public static CustomerHistoryAdapter_Factory create(
      Provider<SectionRowView.HolderCreator> sectionHolderCreatorProvider,
      Provider<CustomerEventRowView.HolderCreator> customerEventHolderCreatorProvider,
      Provider<Context> contextProvider) {
    return new CustomerHistoryAdapter_Factory(sectionHolderCreatorProvider, customerEventHolderCreatorProvider, contextProvider);
  }

  /**
   * newInstance only calls the constructor and skips field injection, so context stays unset for
   * callers that use it directly.
   */
  public static CustomerHistoryAdapter newInstance(
      SectionRowView.HolderCreator sectionHolderCreator,
      CustomerEventRowView.HolderCreator customerEventHolderCreator) {
    return new CustomerHistoryAdapter(sectionHolderCreator, customerEventHolderCreator);
  }
}
