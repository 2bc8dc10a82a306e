/*
 * Dagger members injector that fills five fields of an AgendaListViewModel from providers. The
 * providers are captured at construction, directly or through create. Each injectMembers call asks
 * every provider for a value and assigns it through the matching static inject method, in the
 * order the fields are declared. The static methods can also set a single field on their own.
 * Because the fields are assigned directly, they must be visible from this package and not
 * private.
 */
package de.calrorix.merchant.modules.agenda;

import dagger.MembersInjector;

import de.calrorix.merchant.app.NetworkConnectivity;
import de.calrorix.merchant.data.MerchantUUID;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * Holds nothing but final providers, so one instance can inject any number of view models.
 */
public final class AgendaListViewModel_MembersInjector implements MembersInjector<AgendaListViewModel> {
  private final Provider<CalendarPusher> calendarPusherProvider;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  private final Provider<MerchantUUID> selectedMerchantIdProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<NetworkConnectivity> networkConnectivityProvider;

  public AgendaListViewModel_MembersInjector(Provider<CalendarPusher> calendarPusherProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    // Providers are only stored here; no dependency is requested until injectMembers runs.
    this.calendarPusherProvider = calendarPusherProvider;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
    this.selectedMerchantIdProvider = selectedMerchantIdProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  public static MembersInjector<AgendaListViewModel> create(
      Provider<CalendarPusher> calendarPusherProvider,
      Provider<CalendarRepository> calendarRepositoryProvider,
      Provider<MerchantUUID> selectedMerchantIdProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    // Static factory equal to the constructor, taking the parameters in the same order.
    return new AgendaListViewModel_MembersInjector(calendarPusherProvider, calendarRepositoryProvider, selectedMerchantIdProvider, shorePreferencesProvider, networkConnectivityProvider);
  }

  @Override
  public void injectMembers(AgendaListViewModel instance) {
    // get() is called on every injection, so whether view models share an instance depends on each
    // provider's scope.
    injectCalendarPusher(instance, calendarPusherProvider.get());
    injectCalendarRepository(instance, calendarRepositoryProvider.get());
    injectSelectedMerchantId(instance, selectedMerchantIdProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectNetworkConnectivity(instance, networkConnectivityProvider.get());
  }

  public static void injectCalendarPusher(AgendaListViewModel instance,
      CalendarPusher calendarPusher) {
    // Overwrites any value already in the field; no null check is made on the argument.
    instance.calendarPusher = calendarPusher;
  }

  public static void injectCalendarRepository(AgendaListViewModel instance,
      CalendarRepository calendarRepository) {
    instance.calendarRepository = calendarRepository;
  }

  public static void injectSelectedMerchantId(AgendaListViewModel instance,
      MerchantUUID selectedMerchantId) {
    instance.selectedMerchantId = selectedMerchantId;
  }

  public static void injectShorePreferences(AgendaListViewModel instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectNetworkConnectivity(AgendaListViewModel instance,
      NetworkConnectivity networkConnectivity) {
    instance.networkConnectivity = networkConnectivity;
  }
}
