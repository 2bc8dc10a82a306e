/*
 * Supplies the LocalStorage that the module creates from the Context, which get() fetches from its
 * provider on every call.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.brivotra.api.core.storage.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApiModule#provideLocalStorage}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideLocalStorageFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorage get() {
    // No instance is kept here, so every get() means one more module call with a freshly fetched
    // Context.
    return provideLocalStorage(module, contextProvider.get());
  }

  public static ApiModule_ProvideLocalStorageFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideLocalStorageFactory(module, contextProvider);
  }

  /**
   * A null from provideLocalStorage ends in a NullPointerException carrying the message, never in
   * a null storage.
   */
  public static LocalStorage provideLocalStorage(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLocalStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
