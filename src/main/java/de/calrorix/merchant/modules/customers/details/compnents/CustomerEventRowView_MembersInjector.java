/*
 * Supplies CustomerEventRowView's preferences field from a provider; an injector of this type is
 * what HolderCreator.create runs on each new view so inbound events can read the selected
 * merchant.
 */
package de.calrorix.merchant.modules.customers.details.compnents;

import dagger.MembersInjector;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class CustomerEventRowView_MembersInjector implements MembersInjector<CustomerEventRowView> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public CustomerEventRowView_MembersInjector(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<CustomerEventRowView> create(
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new CustomerEventRowView_MembersInjector(shorePreferencesProvider);
  }

  @Override
  public void injectMembers(CustomerEventRowView instance) {
    // The provider is queried on every injection, so each view receives whatever instance the
    // provider returns at that time.
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectShorePreferences(CustomerEventRowView instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
