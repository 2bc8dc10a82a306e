/*
 * Dagger factory that builds a ClosingTimeRepository from the closing-times service, the calendar
 * events DAO and the preferences object. create only stores the three providers; get resolves each
 * of them on every call and passes the values to newInstance, which calls the constructor, so each
 * get call yields a new repository.
 */
package de.calrorix.merchant.data.repository;

import com.brivotra.api.services.coroutines.ClosingTimesService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.local.CalendarEventsDao;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClosingTimeRepository_Factory implements Factory<ClosingTimeRepository> {
  private final Provider<ClosingTimesService> serviceProvider;

  private final Provider<CalendarEventsDao> eventsDaoProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public ClosingTimeRepository_Factory(Provider<ClosingTimesService> serviceProvider,
      Provider<CalendarEventsDao> eventsDaoProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public ClosingTimeRepository get() {
    // Providers are read in constructor order: service, events DAO, preferences; whether a value
    // is new or shared depends on that provider.
    return newInstance(serviceProvider.get(), eventsDaoProvider.get(), shorePreferencesProvider.get());
  }

  public static ClosingTimeRepository_Factory create(Provider<ClosingTimesService> serviceProvider,
      Provider<CalendarEventsDao> eventsDaoProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new ClosingTimeRepository_Factory(serviceProvider, eventsDaoProvider, shorePreferencesProvider);
  }

  public static ClosingTimeRepository newInstance(ClosingTimesService service,
      CalendarEventsDao eventsDao, ShorePreferences shorePreferences) {
    // Builds the repository straight from resolved values, bypassing the providers entirely.
    return new ClosingTimeRepository(service, eventsDao, shorePreferences);
  }
}
