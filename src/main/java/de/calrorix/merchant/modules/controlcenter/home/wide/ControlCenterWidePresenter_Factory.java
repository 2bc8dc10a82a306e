/*
 * Builds ControlCenterWidePresenter instances for Dagger: get constructs the presenter and then
 * sets its preferences and user-service fields through the members injector's static setters,
 * because those are field-injected rather than constructor arguments.
 */
package de.calrorix.merchant.modules.controlcenter.home.wide;

import dagger.internal.Factory;

import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class ControlCenterWidePresenter_Factory implements Factory<ControlCenterWidePresenter> {
  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Keeps providers only; each get call asks both again, so every presenter from this factory is a
   * new object.
   */
  public ControlCenterWidePresenter_Factory(Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider) {
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ControlCenterWidePresenter get() {
    ControlCenterWidePresenter instance = new ControlCenterWidePresenter();
    ControlCenterWidePresenter_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    ControlCenterWidePresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
    return instance;
  }

  public static ControlCenterWidePresenter_Factory create(
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider) {
    return new ControlCenterWidePresenter_Factory(shorePreferencesProvider, userServiceProvider);
  }

  /**
   * Returns a presenter with no fields set; shorePreferences and userService must be injected
   * before create is called.
   */
  public static ControlCenterWidePresenter newInstance() {
    return new ControlCenterWidePresenter();
  }
}
