/*
 * Supplies a CalendarEventsDao by asking PersistenceModule to obtain it from a LocalDatabase.
 * get() pulls the database from its provider each time and hands it to the module. The static
 * proxy does the same with a database the caller passes in. A null DAO throws
 * NullPointerException.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.local.CalendarEventsDao;
import de.calrorix.merchant.data.local.LocalDatabase;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesCalendarEventsDaoFactory implements Factory<CalendarEventsDao> {
  private final PersistenceModule module;

  private final Provider<LocalDatabase> localDatabaseProvider;

  public PersistenceModule_ProvidesCalendarEventsDaoFactory(
      PersistenceModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public CalendarEventsDao get() {
    // The DAO is whatever the module returns for the database it receives; this factory keeps
    // neither the database nor the DAO between calls.
    return Preconditions.checkNotNull(
        module.providesCalendarEventsDao(localDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvidesCalendarEventsDaoFactory create(
      PersistenceModule module, Provider<LocalDatabase> localDatabaseProvider) {
    return new PersistenceModule_ProvidesCalendarEventsDaoFactory(module, localDatabaseProvider);
  }

  /** Proxies {@link PersistenceModule#providesCalendarEventsDao(LocalDatabase)}. */
  public static CalendarEventsDao providesCalendarEventsDao(
      PersistenceModule instance, LocalDatabase localDatabase) {
    // Bypasses localDatabaseProvider; the module call and its null check are unchanged.
    return Preconditions.checkNotNull(
        instance.providesCalendarEventsDao(localDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
