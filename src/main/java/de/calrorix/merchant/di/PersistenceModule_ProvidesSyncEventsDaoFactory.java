/*
 * Supplies a SyncEventsDao by passing a LocalDatabase to PersistenceModule.providesSyncEventsDao.
 * get() fetches the database from its provider on each call. The static proxy takes it as a
 * parameter. A null DAO from the module throws NullPointerException.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.local.LocalDatabase;
import de.calrorix.merchant.data.local.SyncEventsDao;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesSyncEventsDaoFactory implements Factory<SyncEventsDao> {
  private final PersistenceModule module;

  private final Provider<LocalDatabase> localDatabaseProvider;

  public PersistenceModule_ProvidesSyncEventsDaoFactory(
      PersistenceModule module, Provider<LocalDatabase> localDatabaseProvider) {
    this.module = module;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  @Override
  public SyncEventsDao get() {
    // Which database reaches the module depends entirely on localDatabaseProvider; this factory
    // caches nothing.
    return Preconditions.checkNotNull(
        module.providesSyncEventsDao(localDatabaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvidesSyncEventsDaoFactory create(
      PersistenceModule module, Provider<LocalDatabase> localDatabaseProvider) {
    return new PersistenceModule_ProvidesSyncEventsDaoFactory(module, localDatabaseProvider);
  }

  /** Proxies {@link PersistenceModule#providesSyncEventsDao(LocalDatabase)}. */
  public static SyncEventsDao providesSyncEventsDao(
      PersistenceModule instance, LocalDatabase localDatabase) {
    // No provider is consulted; only the module call and null check run.
    return Preconditions.checkNotNull(
        instance.providesSyncEventsDao(localDatabase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
