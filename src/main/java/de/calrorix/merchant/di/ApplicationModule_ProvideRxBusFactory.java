/*
 * Exposes ApplicationModule's RxBus binding. get forwards the module to the static provideRxBus,
 * which calls the module and fails with a NullPointerException on null. This class caches nothing,
 * so each get makes a separate bus.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.rx.RxBus;

public final class ApplicationModule_ProvideRxBusFactory implements Factory<RxBus> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideRxBusFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RxBus get() {
    return provideRxBus(module);
  }

  public static ApplicationModule_ProvideRxBusFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRxBusFactory(module);
  }

  public static RxBus provideRxBus(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
