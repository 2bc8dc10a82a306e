/*
 * Dagger factory that builds a CalendarRepository from seven providers: three remote services
 * (appointments, closing times, bookable ranges), three local DAOs (bookable ranges, calendar
 * events, sync records) and the preferences object. It is the only factory in this group that
 * takes the SyncEventsDao, which holds the per-month sync records, and the bookable-ranges service
 * and DAO. create only stores the providers; get resolves all seven on every call and passes them
 * to newInstance, which calls the constructor, so each get yields a new repository.
 */
package de.calrorix.merchant.data.repository;

import com.brivotra.api.services.coroutines.AppointmentService;
import com.brivotra.api.services.coroutines.BookableRangesService;
import com.brivotra.api.services.coroutines.ClosingTimesService;

import dagger.internal.Factory;

import de.calrorix.merchant.data.local.CalendarBookableRangesDao;
import de.calrorix.merchant.data.local.CalendarEventsDao;
import de.calrorix.merchant.data.local.SyncEventsDao;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CalendarRepository_Factory implements Factory<CalendarRepository> {
  private final Provider<AppointmentService> appointmentServiceProvider;

  private final Provider<ClosingTimesService> closingTimeServiceProvider;

  private final Provider<BookableRangesService> bookableRangesServiceProvider;

  private final Provider<CalendarBookableRangesDao> rangesDaoProvider;

  private final Provider<CalendarEventsDao> eventsDaoProvider;

  // Supplies the DAO whose lastAppointmentUpdate and lastClosingTimeUpdate lookups return
  // per-month sync records or null.
  private final Provider<SyncEventsDao> syncDaoProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public CalendarRepository_Factory(Provider<AppointmentService> appointmentServiceProvider,
      Provider<ClosingTimesService> closingTimeServiceProvider,
      Provider<BookableRangesService> bookableRangesServiceProvider,
      Provider<CalendarBookableRangesDao> rangesDaoProvider,
      Provider<CalendarEventsDao> eventsDaoProvider, Provider<SyncEventsDao> syncDaoProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.appointmentServiceProvider = appointmentServiceProvider;
    this.closingTimeServiceProvider = closingTimeServiceProvider;
    this.bookableRangesServiceProvider = bookableRangesServiceProvider;
    this.rangesDaoProvider = rangesDaoProvider;
    this.eventsDaoProvider = eventsDaoProvider;
    this.syncDaoProvider = syncDaoProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  @Override
  public CalendarRepository get() {
    // Values are taken in the constructor's parameter order; swapping two providers of the same
    // type here would compile but wire the wrong dependency.
    return newInstance(appointmentServiceProvider.get(), closingTimeServiceProvider.get(), bookableRangesServiceProvider.get(), rangesDaoProvider.get(), eventsDaoProvider.get(), syncDaoProvider.get(), shorePreferencesProvider.get());
  }

  public static CalendarRepository_Factory create(
      Provider<AppointmentService> appointmentServiceProvider,
      Provider<ClosingTimesService> closingTimeServiceProvider,
      Provider<BookableRangesService> bookableRangesServiceProvider,
      Provider<CalendarBookableRangesDao> rangesDaoProvider,
      Provider<CalendarEventsDao> eventsDaoProvider, Provider<SyncEventsDao> syncDaoProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    // Only wraps the providers; no dependency is resolved until get is called.
    return new CalendarRepository_Factory(appointmentServiceProvider, closingTimeServiceProvider, bookableRangesServiceProvider, rangesDaoProvider, eventsDaoProvider, syncDaoProvider, shorePreferencesProvider);
  }

  public static CalendarRepository newInstance(AppointmentService appointmentService,
      ClosingTimesService closingTimeService, BookableRangesService bookableRangesService,
      CalendarBookableRangesDao rangesDao, CalendarEventsDao eventsDao, SyncEventsDao syncDao,
      ShorePreferences shorePreferences) {
    // Direct construction from already resolved values, used by get and callable without
    // providers.
    return new CalendarRepository(appointmentService, closingTimeService, bookableRangesService, rangesDao, eventsDao, syncDao, shorePreferences);
  }
}
