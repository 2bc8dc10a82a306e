/*
 * Sets the ShorePreferences field of a FilterResourcesDialog that already exists. injectMembers
 * asks the held Provider for a value and passes it to the static injectShorePreferences. That
 * setter can also be called on its own with a ready value.
 */
package de.calrorix.merchant.widgets.resources;

import dagger.MembersInjector;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class FilterResourcesDialog_MembersInjector
    implements MembersInjector<FilterResourcesDialog> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public FilterResourcesDialog_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<FilterResourcesDialog> create(
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new FilterResourcesDialog_MembersInjector(shorePreferencesProvider);
  }

  @Override
  public void injectMembers(FilterResourcesDialog instance) {
    // get() runs on every injectMembers call, not when the injector is built.
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectShorePreferences(
      FilterResourcesDialog instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
