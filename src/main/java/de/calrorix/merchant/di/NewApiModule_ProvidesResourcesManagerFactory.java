/*
 * Exposes a ResourcesManager by routing a ResourcesManagerImpl through
 * NewApiModule.providesResourcesManager. get() fetches the implementation from its provider and
 * returns whatever the module makes of it. The static proxy accepts an implementation the caller
 * already has. A null module result throws NullPointerException in both cases.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.manager.ResourcesManager;
import de.calrorix.merchant.backend.manager.ResourcesManagerImpl;

import javax.inject.Provider;

public final class NewApiModule_ProvidesResourcesManagerFactory implements Factory<ResourcesManager> {
  private final NewApiModule module;

  private final Provider<ResourcesManagerImpl> managerProvider;

  public NewApiModule_ProvidesResourcesManagerFactory(
      NewApiModule module, Provider<ResourcesManagerImpl> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ResourcesManager get() {
    // The factory holds no instance, so reuse across calls is decided by managerProvider and the
    // module.
    return Preconditions.checkNotNull(
        module.providesResourcesManager(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesResourcesManagerFactory create(
      NewApiModule module, Provider<ResourcesManagerImpl> managerProvider) {
    return new NewApiModule_ProvidesResourcesManagerFactory(module, managerProvider);
  }

  /** Proxies {@link NewApiModule#providesResourcesManager(ResourcesManagerImpl)}. */
  public static ResourcesManager providesResourcesManager(
      NewApiModule instance, ResourcesManagerImpl manager) {
    // Same behaviour as get() minus the provider lookup.
    return Preconditions.checkNotNull(
        instance.providesResourcesManager(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
