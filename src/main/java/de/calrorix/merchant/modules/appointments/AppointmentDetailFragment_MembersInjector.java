/*
 * Dagger members injector for AppointmentDetailFragment that sets an analytics service and a
 * members injector for AppointmentDetailAdapter. The fragment receives the injector itself rather
 * than an adapter, and it can apply that injector to adapters it creates later. Both values come
 * from providers on each injectMembers call.
 */
package de.calrorix.merchant.modules.appointments;

import dagger.MembersInjector;

import de.calrorix.merchant.app.analytics.AnalyticsService;

import javax.inject.Provider;

public final class AppointmentDetailFragment_MembersInjector implements MembersInjector<AppointmentDetailFragment> {
  private final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies an injector, not an adapter instance.
   */
  private final Provider<MembersInjector<AppointmentDetailAdapter>> detailAdapterMembersInjectorProvider;

  public AppointmentDetailFragment_MembersInjector(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<MembersInjector<AppointmentDetailAdapter>> detailAdapterMembersInjectorProvider) {
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.detailAdapterMembersInjectorProvider = detailAdapterMembersInjectorProvider;
  }

  public static MembersInjector<AppointmentDetailFragment> create(
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<MembersInjector<AppointmentDetailAdapter>> detailAdapterMembersInjectorProvider) {
    return new AppointmentDetailFragment_MembersInjector(analyticsServiceProvider, detailAdapterMembersInjectorProvider);
  }

  @Override
  public void injectMembers(AppointmentDetailFragment instance) {
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    // Only the injector is handed over; no adapter is created or injected at this point.
    injectDetailAdapterMembersInjector(instance, detailAdapterMembersInjectorProvider.get());
  }

  public static void injectAnalyticsService(AppointmentDetailFragment instance,
      AnalyticsService analyticsService) {
    // Assigns directly, replacing any earlier value in the field.
    instance.analyticsService = analyticsService;
  }

  public static void injectDetailAdapterMembersInjector(AppointmentDetailFragment instance,
      MembersInjector<AppointmentDetailAdapter> detailAdapterMembersInjector) {
    instance.detailAdapterMembersInjector = detailAdapterMembersInjector;
  }
}
