/*
 * Fills the five injected fields of an existing MerchantApplication from providers. The
 * constructor or create keeps one Provider per field. injectMembers then calls each provider's
 * get() once, in a fixed order, and hands the result to a static setter. Those setters can also be
 * called on their own by code that already holds a value. Nothing here constructs the application,
 * and each injectMembers call asks every provider again.
 */
package de.calrorix.merchant.app;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor;
import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class MerchantApplication_MembersInjector implements MembersInjector<MerchantApplication> {
  /**
   * Read only inside injectMembers. The others below are used the same way.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  private final Provider<CalendarPusher> calendarPusherProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public MerchantApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
    this.calendarPusherProvider = calendarPusherProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  /**
   * Same as the constructor, but typed as the MembersInjector interface, so callers depend on
   * nothing more than injectMembers.
   */
  public static MembersInjector<MerchantApplication> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingInjectorProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider,
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new MerchantApplication_MembersInjector(dispatchingInjectorProvider, analyticsServiceProvider, authenticationInterceptorProvider, calendarPusherProvider, shorePreferencesProvider);
  }

  @Override
  public void injectMembers(MerchantApplication instance) {
    // The fields are set one after another. If a provider throws, every field after it stays
    // unassigned on the instance.
    injectDispatchingInjector(instance, dispatchingInjectorProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectAuthenticationInterceptor(instance, authenticationInterceptorProvider.get());
    injectCalendarPusher(instance, calendarPusherProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  /**
   * The setters write the application's fields directly from another class, so those fields must
   * not be private. The setters do not check their arguments; a null from a caller is stored as
   * is.
   */
  public static void injectDispatchingInjector(MerchantApplication instance,
      DispatchingAndroidInjector<Object> dispatchingInjector) {
    instance.dispatchingInjector = dispatchingInjector;
  }

  public static void injectAnalyticsService(MerchantApplication instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectAuthenticationInterceptor(MerchantApplication instance,
      AuthenticationInterceptor authenticationInterceptor) {
    instance.authenticationInterceptor = authenticationInterceptor;
  }

  public static void injectCalendarPusher(MerchantApplication instance,
      CalendarPusher calendarPusher) {
    instance.calendarPusher = calendarPusher;
  }

  public static void injectShorePreferences(MerchantApplication instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
