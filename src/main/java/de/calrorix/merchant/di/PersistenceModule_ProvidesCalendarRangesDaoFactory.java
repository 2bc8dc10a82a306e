/*
 * Supplies a CalendarBookableRangesDao through PersistenceModule.providesCalendarRangesDao, which
 * takes a LocalDatabase. get() fetches the database from its provider and passes it on. The static
 * proxy uses a database handed in by the caller. Both throw NullPointerException if the module
 * returns null.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.local.CalendarBookableRangesDao;
import de.calrorix.merchant.data.local.LocalDatabase;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesCalendarRangesDaoFactory implements Factory<CalendarBookableRangesDao> {
  private final PersistenceModule module;

  private final Provider<LocalDatabase> localDatabaseProvider;

  public PersistenceModule_ProvidesCalendarRangesDaoFactory(
      PersistenceModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public CalendarBookableRangesDao get() {
    // A new provider lookup and module call happen on every invocation, since nothing is stored
    // beyond the module and the provider.
    return Preconditions.checkNotNull(
        module.providesCalendarRangesDao(localDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvidesCalendarRangesDaoFactory create(
      PersistenceModule module, Provider<LocalDatabase> localDatabaseProvider) {
    return new PersistenceModule_ProvidesCalendarRangesDaoFactory(module, localDatabaseProvider);
  }

  /** Proxies {@link PersistenceModule#providesCalendarRangesDao(LocalDatabase)}. */
  public static CalendarBookableRangesDao providesCalendarRangesDao(
      PersistenceModule instance, LocalDatabase localDatabase) {
    // Identical to get() except that the LocalDatabase is supplied directly.
    return Preconditions.checkNotNull(
        instance.providesCalendarRangesDao(localDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
