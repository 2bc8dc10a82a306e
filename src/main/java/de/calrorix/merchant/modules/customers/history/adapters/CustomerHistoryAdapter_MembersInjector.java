/*
 * Sets the Context field of a CustomerHistoryAdapter from a provider, either through injectMembers
 * or through the static injectContext that the adapter factory calls after construction.
 */
package de.calrorix.merchant.modules.customers.history.adapters;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerHistoryAdapter_MembersInjector implements MembersInjector<CustomerHistoryAdapter> {
  private final Provider<Context> contextProvider;

  public CustomerHistoryAdapter_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CustomerHistoryAdapter> create(Provider<Context> contextProvider) {
    return new CustomerHistoryAdapter_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CustomerHistoryAdapter instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(CustomerHistoryAdapter instance, Context context) {
    // Writes the field directly, so it must stay accessible within this package.
    instance.context = context;
  }
}
