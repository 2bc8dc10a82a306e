/*
 * Dagger members injector that sets the repositories, the selected merchant id and the
 * connectivity helper on an OpenAppointmentsViewModel. The constructor and create only store the
 * four providers, and nothing is looked up until injectMembers runs. injectMembers then calls get
 * on each provider and passes each result to a static inject method, which assigns the view
 * model's field directly.
 */
package de.calrorix.merchant.modules.openAppointments.list;

import dagger.MembersInjector;

import de.calrorix.merchant.app.NetworkConnectivity;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.AppointmentRepository;
import de.calrorix.merchant.data.repository.CalendarRepository;

import javax.inject.Provider;

public final class OpenAppointmentsViewModel_MembersInjector implements MembersInjector<OpenAppointmentsViewModel> {
  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  private final Provider<NetworkConnectivity> networkConnectivityProvider;

  public OpenAppointmentsViewModel_MembersInjector(Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  /**
   * Works the same as the constructor: each call returns a new injector that shares the given
   * providers.
   */
  public static MembersInjector<OpenAppointmentsViewModel> create(
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new OpenAppointmentsViewModel_MembersInjector(calendarRepositoryProvider, appointmentRepositoryProvider, selectedMerchantIdProvider, networkConnectivityProvider);
  }

  /**
   * Fields are set in a fixed order. If one provider's get throws, the fields before it are
   * already assigned and the later ones stay untouched.
   */
  @Override
  public void injectMembers(OpenAppointmentsViewModel instance) {
    injectCalendarRepository(instance, calendarRepositoryProvider.get());
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    injectNetworkConnectivity(instance, networkConnectivityProvider.get());
  }

  /**
   * Being static and taking the value itself, it can set this one field without any injector
   * instance.
   */
  public static void injectCalendarRepository(OpenAppointmentsViewModel instance,
      CalendarRepository calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }

  public static void injectAppointmentRepository(OpenAppointmentsViewModel instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  public static void injectSelectedMerchantId(OpenAppointmentsViewModel instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }

  public static void injectNetworkConnectivity(OpenAppointmentsViewModel instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
