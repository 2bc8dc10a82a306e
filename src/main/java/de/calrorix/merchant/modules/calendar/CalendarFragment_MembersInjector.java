/*
 * Fills the shorePreferences field of a CalendarFragment. injectMembers asks the provider for a
 * value on each call and passes it to the static injectShorePreferences, which can also be called
 * directly with a ready value.
 */
package de.calrorix.merchant.modules.calendar;

import dagger.MembersInjector;

import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  public CalendarFragment_MembersInjector(Provider<ShorePreferences> shorePreferencesProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new CalendarFragment_MembersInjector(shorePreferencesProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  public static void injectShorePreferences(
      CalendarFragment instance, ShorePreferences shorePreferences) {
    // Writes the field directly, so the field must be visible from this package. Nothing checks
    // the value, so null is stored as given.
    instance.shorePreferences = shorePreferences;
  }
}
