/*
 * Dagger factory that builds an AppointmentRepository from three providers: the appointment
 * service, the calendar events DAO and the preferences object. create only stores the providers
 * and constructs nothing. get asks each provider for a value on every call and hands them to
 * newInstance, so each get call constructs a new repository.
 */
package de.calrorix.merchant.data.repository;

import com.brivotra.api.services.coroutines.AppointmentService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.local.CalendarEventsDao;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppointmentRepository_Factory implements Factory<AppointmentRepository> {
  private final Provider<AppointmentService> serviceProvider;

  private final Provider<CalendarEventsDao> eventsDaoProvider;

  private final Provider<ShorePreferences> sharedPreferencesProvider;

  public AppointmentRepository_Factory(Provider<AppointmentService> serviceProvider,
      Provider<CalendarEventsDao> eventsDaoProvider,
      Provider<ShorePreferences> sharedPreferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppointmentRepository get() {
    // Arguments are pulled in constructor order: service, events DAO, preferences; whether each
    // value is new or shared depends on that provider.
    return newInstance(serviceProvider.get(), eventsDaoProvider.get(), sharedPreferencesProvider.get());
  }

  public static AppointmentRepository_Factory create(
      Provider<AppointmentService> serviceProvider, Provider<CalendarEventsDao> eventsDaoProvider,
      Provider<ShorePreferences> sharedPreferencesProvider) {
    return new AppointmentRepository_Factory(serviceProvider, eventsDaoProvider, sharedPreferencesProvider);
  }

  // Builds the repository from ready values, without providers, for callers that already hold the
  // dependencies.
  public static AppointmentRepository newInstance(AppointmentService service,
      CalendarEventsDao eventsDao, ShorePreferences sharedPreferences) {
    return new AppointmentRepository(service, eventsDao, sharedPreferences);
  }
}
