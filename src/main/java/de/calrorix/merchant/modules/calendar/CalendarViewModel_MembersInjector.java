/*
 * Sets six dependency fields on an existing CalendarViewModel: the pusher, the calendar and
 * appointment repositories, the selected merchant id, the preferences and the connectivity source.
 * The providers are captured once at construction. injectMembers then calls get() on each provider
 * in a fixed order and passes each result to one static setter per field. The static setters write
 * the fields directly and can also be used on their own to set a single dependency.
 */
package de.calrorix.merchant.modules.calendar;

import dagger.MembersInjector;

import de.calrorix.merchant.app.NetworkConnectivity;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.AppointmentRepository;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class CalendarViewModel_MembersInjector implements MembersInjector<CalendarViewModel> {
  /**
   * Each provider is kept instead of its value, so every injectMembers call asks the provider
   * again. Whether that gives a shared or a new object depends on the provider.
   */
  private final Provider<CalendarPusher> calendarPusherProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<AppointmentRepository> appointmentRepositoryProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<NetworkConnectivity> networkConnectivityProvider;

  public CalendarViewModel_MembersInjector(
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.calendarPusherProvider = calendarPusherProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  /**
   * Forwards to the constructor with the providers in the same order.
   */
  public static MembersInjector<CalendarViewModel> create(
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<AppointmentRepository> appointmentRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new CalendarViewModel_MembersInjector(
        calendarPusherProvider,
        calendarRepositoryProvider,
        appointmentRepositoryProvider,
        selectedMerchantIdProvider,
        shorePreferencesProvider,
        networkConnectivityProvider);
  }

  @Override
  public void injectMembers(CalendarViewModel instance) {
    // The providers are queried in this order, with one get() per field. If a get() throws, the
    // fields set before it stay set and the later fields are left unchanged.
    injectCalendarPusher(instance, calendarPusherProvider.get());
    injectCalendarRepository(instance, calendarRepositoryProvider.get());
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectNetworkConnectivity(instance, networkConnectivityProvider.get());
  }

  /**
   * Each static setter overwrites its target field with whatever is passed, null included, without
   * any check.
   */
  public static void injectCalendarPusher(
      CalendarViewModel instance, CalendarPusher calendarPusher) {
    instance.calendarPusher = calendarPusher;
  }

  public static void injectCalendarRepository(
      CalendarViewModel instance, CalendarRepository calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }

  public static void injectAppointmentRepository(
      CalendarViewModel instance, AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  /**
   * The merchant id comes from its own provider like the others, so each injection takes whatever
   * that provider returns at that moment.
   */
  public static void injectSelectedMerchantId(
      CalendarViewModel instance, MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }

  public static void injectShorePreferences(
      CalendarViewModel instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectNetworkConnectivity(
      CalendarViewModel instance, NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
