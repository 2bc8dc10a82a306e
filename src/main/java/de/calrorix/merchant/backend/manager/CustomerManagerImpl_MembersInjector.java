/*
 * Writes the field-injected dependencies of CustomerManagerImpl, its context and
 * selectedMerchantId, onto an instance that already exists. injectMembers pulls both values from
 * the Providers and assigns the fields directly, so those fields must be visible from this
 * package. The static inject methods let a factory set each field without creating an injector.
 */
package de.calrorix.merchant.backend.manager;

import android.content.Context;

import dagger.MembersInjector;

import de.calrorix.merchant.data.MerchantUUID;

import javax.inject.Provider;

public final class CustomerManagerImpl_MembersInjector
    implements MembersInjector<CustomerManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  public CustomerManagerImpl_MembersInjector(
      Provider<Context> contextProvider, Provider<MerchantUUID> selectedMerchantIdProvider) {
    this.contextProvider = contextProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
  }

  public static MembersInjector<CustomerManagerImpl> create(
      Provider<Context> contextProvider, Provider<MerchantUUID> selectedMerchantIdProvider) {
    return new CustomerManagerImpl_MembersInjector(contextProvider, selectedMerchantIdProvider);
  }

  @Override
  public void injectMembers(CustomerManagerImpl instance) {
    // Each call writes one field, so the order of these two assignments has no effect. Calling
    // injectMembers again overwrites both fields with fresh Provider values.
    injectContext(instance, contextProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
  }

  /**
   * Assigns the field as given, with no null check.
   */
  public static void injectContext(CustomerManagerImpl instance, Context context) {
    instance.context = context;
  }

  public static void injectSelectedMerchantId(CustomerManagerImpl instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }
}
