/*
 * Exposes an ExternalManager by passing an ExternalManagerImpl through
 * NewApiModule.providesExternalManager. On each get() the implementation is fetched from its
 * provider and handed to the module. Callers receive the module's return value, not the provider's
 * value. A null return throws NullPointerException.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.manager.ExternalManager;
import de.calrorix.merchant.backend.manager.ExternalManagerImpl;

import javax.inject.Provider;

public final class NewApiModule_ProvidesExternalManagerFactory implements Factory<ExternalManager> {
  private final NewApiModule module;

  private final Provider<ExternalManagerImpl> managerProvider;

  public NewApiModule_ProvidesExternalManagerFactory(
      NewApiModule module, Provider<ExternalManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ExternalManager get() {
    // This factory keeps no copy, so whether repeated calls give the same manager depends on
    // managerProvider and the module.
    return Preconditions.checkNotNull(
        module.providesExternalManager(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesExternalManagerFactory create(
      NewApiModule module, Provider<ExternalManagerImpl> managerProvider) {
    return new NewApiModule_ProvidesExternalManagerFactory(module, managerProvider);
  }

  /** Proxies {@link NewApiModule#providesExternalManager(ExternalManagerImpl)}. */
  public static ExternalManager providesExternalManager(
      NewApiModule instance, ExternalManagerImpl manager) {
    // Takes the ExternalManagerImpl as given instead of fetching it, with the same null check on
    // the module's result.
    return Preconditions.checkNotNull(
        instance.providesExternalManager(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
