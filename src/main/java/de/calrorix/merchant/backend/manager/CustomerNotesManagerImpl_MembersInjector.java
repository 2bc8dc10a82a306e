/*
 * Sets the context field of an existing CustomerNotesManagerImpl from a Provider. A factory can
 * also call the static injectContext to set it with a value it already holds.
 */
package de.calrorix.merchant.backend.manager;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerNotesManagerImpl_MembersInjector
    implements MembersInjector<CustomerNotesManagerImpl> {
  private final Provider<Context> contextProvider;

  public CustomerNotesManagerImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CustomerNotesManagerImpl> create(
      Provider<Context> contextProvider) {
    return new CustomerNotesManagerImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CustomerNotesManagerImpl instance) {
    // A new value is taken from the Provider on each call and overwrites any earlier context.
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(CustomerNotesManagerImpl instance, Context context) {
    instance.context = context;
  }
}
