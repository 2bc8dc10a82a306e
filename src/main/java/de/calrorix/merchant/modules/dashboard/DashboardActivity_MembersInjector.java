/*
 * Fills the injectable fields of a DashboardActivity from six providers that are held since
 * construction. injectMembers first sets the fields declared by the activity's superclasses,
 * through those classes' own injectors. It then sets the activity's own five fields, each through
 * a static setter that writes exactly one field. The static setters and create need no instance of
 * this class, so a single field can be set to a chosen value without any provider.
 */
package de.calrorix.merchant.modules.dashboard;

import com.brivotra.api.services.MerchantAccountService;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.base.navigation.NavActivity_MembersInjector;
import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * One provider feeds two fields: the android injector declared for DaggerAppCompatActivity and
   * the dispatching injector declared for NavActivity.
   */
  private final Provider<DispatchingAndroidInjector<Object>>
      androidInjectorAndDispatchingAndroidInjectorProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<CalendarPusher> calendarPusherProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<MerchantAccountService> merchantAccountServiceProvider;

  public DashboardActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>>
          androidInjectorAndDispatchingAndroidInjectorProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<MerchantAccountService> merchantAccountServiceProvider) {
    this.androidInjectorAndDispatchingAndroidInjectorProvider =
        androidInjectorAndDispatchingAndroidInjectorProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.calendarPusherProvider = calendarPusherProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.merchantAccountServiceProvider = merchantAccountServiceProvider;
  }

  /**
   * Factory that matches the constructor and returns the result typed as MembersInjector, so
   * callers need not name this class; the six providers must be passed in this order.
   */
  public static MembersInjector<DashboardActivity> create(
      Provider<DispatchingAndroidInjector<Object>>
          androidInjectorAndDispatchingAndroidInjectorProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<MerchantAccountService> merchantAccountServiceProvider) {
    return new DashboardActivity_MembersInjector(
        androidInjectorAndDispatchingAndroidInjectorProvider,
        shorePreferencesProvider,
        userServiceProvider,
        calendarPusherProvider,
        analyticsServiceProvider,
        merchantAccountServiceProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {
    // get() is called separately for each of the two superclass fields, so whether both end up
    // holding the same injector object depends on how that provider is scoped.
    DaggerAppCompatActivity_MembersInjector
        .injectAndroidInjector(instance, androidInjectorAndDispatchingAndroidInjectorProvider.get());
    NavActivity_MembersInjector
        .injectDispatchingAndroidInjector(
            instance, androidInjectorAndDispatchingAndroidInjectorProvider.get());
    // Values are fetched when injectMembers runs, not at construction, so every injection obtains
    // them anew from the providers.
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectCalendarPusher(instance, calendarPusherProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectMerchantAccountService(instance, merchantAccountServiceProvider.get());
  }

  /**
   * The field is written directly, so DashboardActivity must keep it visible within this package
   * for this setter to compile.
   */
  public static void injectShorePreferences(
      DashboardActivity instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectUserService(DashboardActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectCalendarPusher(
      DashboardActivity instance, CalendarPusher calendarPusher) {
    instance.calendarPusher = calendarPusher;
  }

  public static void injectAnalyticsService(
      DashboardActivity instance, AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectMerchantAccountService(
      DashboardActivity instance, MerchantAccountService merchantAccountService) {
    instance.merchantAccountService = merchantAccountService;
  }
}
