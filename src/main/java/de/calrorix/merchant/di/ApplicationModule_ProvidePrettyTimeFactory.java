/*
 * Exposes ApplicationModule's PrettyTime binding, which has no dependencies. get forwards to the
 * static providePrettyTime, which calls the module and throws a NullPointerException if the module
 * returns null. Nothing is stored here, so each get builds a new formatter.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.ocpsoft.prettytime.PrettyTime;

public final class ApplicationModule_ProvidePrettyTimeFactory implements Factory<PrettyTime> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePrettyTimeFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public PrettyTime get() {
    return providePrettyTime(module);
  }

  public static ApplicationModule_ProvidePrettyTimeFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidePrettyTimeFactory(module);
  }

  public static PrettyTime providePrettyTime(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.providePrettyTime(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
