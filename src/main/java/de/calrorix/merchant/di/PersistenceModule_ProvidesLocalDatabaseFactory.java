/*
 * Supplies the LocalDatabase that PersistenceModule creates from an Android Context. get() fetches
 * the Context from its provider; the static proxy accepts one directly. A null database throws
 * NullPointerException on either path.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.data.local.LocalDatabase;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesLocalDatabaseFactory implements Factory<LocalDatabase> {
  private final PersistenceModule module;

  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvidesLocalDatabaseFactory(
      PersistenceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalDatabase get() {
    // The module is called on every get(); this factory does not hold on to the database it
    // returns.
    return Preconditions.checkNotNull(
        module.providesLocalDatabase(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PersistenceModule_ProvidesLocalDatabaseFactory create(
      PersistenceModule module, Provider<Context> contextProvider) {
    return new PersistenceModule_ProvidesLocalDatabaseFactory(module, contextProvider);
  }

  /** Proxies {@link PersistenceModule#providesLocalDatabase(Context)}. */
  public static LocalDatabase providesLocalDatabase(
      PersistenceModule instance, Context context) {
    // Same null check as get(), with the Context taken from the caller.
    return Preconditions.checkNotNull(
        instance.providesLocalDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
