/*
 * Supplies the backend root URL string by passing the Context from its provider to the module's
 * provideBackendRootUrl each time get() is called.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApiModule#provideBackendRootUrl}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class ApiModule_ProvideBackendRootUrlFactory implements Factory<String> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideBackendRootUrlFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideBackendRootUrl(module, contextProvider.get());
  }

  public static ApiModule_ProvideBackendRootUrlFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideBackendRootUrlFactory(module, contextProvider);
  }

  /**
   * Static, so a caller holding a module and a Context can get the URL without a factory. A null
   * from the module makes checkNotNull throw a NullPointerException with the given message instead
   * of returning null.
   */
  public static String provideBackendRootUrl(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideBackendRootUrl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
