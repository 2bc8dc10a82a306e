/*
 * Builds ApplicationModule's CalendarPusher binding for the graph. get draws a CalendarRepository
 * from its provider and passes it, with the module, to the static provideCalendarPusher. That
 * method calls the module and turns a null result into a NullPointerException with a fixed
 * message. This factory holds no instance, so each get builds a new pusher.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.calendar.CalendarPusher;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCalendarPusherFactory implements Factory<CalendarPusher> {
  private final ApplicationModule module;

  private final Provider<CalendarRepository> calendarRepositoryProvider;

  public ApplicationModule_ProvideCalendarPusherFactory(
      ApplicationModule module,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    this.module = module;
    this.calendarRepositoryProvider = calendarRepositoryProvider;
  }

  @Override
  public CalendarPusher get() {
    // The repository is requested here rather than at construction, so it is resolved only at the
    // moment a pusher is needed.
    return provideCalendarPusher(module, calendarRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideCalendarPusherFactory create(ApplicationModule module,
      Provider<CalendarRepository> calendarRepositoryProvider) {
    return new ApplicationModule_ProvideCalendarPusherFactory(module, calendarRepositoryProvider);
  }

  public static CalendarPusher provideCalendarPusher(ApplicationModule instance,
      CalendarRepository calendarRepository) {
    return Preconditions.checkNotNull(instance.provideCalendarPusher(calendarRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
