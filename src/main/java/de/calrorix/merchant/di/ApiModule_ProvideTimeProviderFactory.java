/*
 * Supplies the module's TimeProvider. get() takes no inputs and simply forwards the stored module
 * to the static provide method.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.time.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for {@link ApiModule#provideTimeProvider}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  /**
   * The module instance is the only state, fixed at construction.
   */
  private final ApiModule module;

  public ApiModule_ProvideTimeProviderFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TimeProvider get() {
    return provideTimeProvider(module);
  }

  public static ApiModule_ProvideTimeProviderFactory create(ApiModule module) {
    return new ApiModule_ProvideTimeProviderFactory(module);
  }

  /**
   * Each call reaches provideTimeProvider once and throws a NullPointerException with the message
   * on a null result.
   */
  public static TimeProvider provideTimeProvider(ApiModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
