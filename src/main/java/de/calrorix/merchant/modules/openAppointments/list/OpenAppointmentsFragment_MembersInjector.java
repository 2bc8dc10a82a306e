/*
 * Dagger members injector that fills the analyticsService field of an OpenAppointmentsFragment.
 * injectMembers asks the provider for a value on each call and passes it to the static setter,
 * which writes the field directly. For that to work, the fragment's field must not be private.
 */
package de.calrorix.merchant.modules.openAppointments.list;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;

import javax.inject.Provider;

public final class OpenAppointmentsFragment_MembersInjector implements MembersInjector<OpenAppointmentsFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  public OpenAppointmentsFragment_MembersInjector(Provider<AnalyticsService> analyticsServiceProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
  }

  public static MembersInjector<OpenAppointmentsFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider) {
    return new OpenAppointmentsFragment_MembersInjector(analyticsServiceProvider);
  }

  @Override
  public void injectMembers(OpenAppointmentsFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
  }

  public static void injectAnalyticsService(OpenAppointmentsFragment instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }
}
