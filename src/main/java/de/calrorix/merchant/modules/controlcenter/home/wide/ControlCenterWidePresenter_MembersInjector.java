/*
 * Sets the two field-injected dependencies of ControlCenterWidePresenter: injectMembers asks the
 * preferences provider and then the user-service provider, and assigns each value to the
 * presenter's package-visible field. The factory calls the same static setters right after
 * construction.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import dagger.MembersInjector;

import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ControlCenterWidePresenter_MembersInjector implements MembersInjector<ControlCenterWidePresenter> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Stores providers only; nothing is resolved until injectMembers runs.
   */
  public ControlCenterWidePresenter_MembersInjector(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.userServiceProvider = userServiceProvider;
  }

  public static MembersInjector<ControlCenterWidePresenter> create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider) {
    return new ControlCenterWidePresenter_MembersInjector(shorePreferencesProvider, userServiceProvider);
  }

  @Override
  public void injectMembers(ControlCenterWidePresenter instance) {
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectUserService(instance, userServiceProvider.get());
  }

  /**
   * A direct assignment with no null check; create later dereferences this field, so it must be
   * non-null by then.
   */
  public static void injectShorePreferences(ControlCenterWidePresenter instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectUserService(ControlCenterWidePresenter instance,
      UserService userService) {
    instance.userService = userService;
  }
}
