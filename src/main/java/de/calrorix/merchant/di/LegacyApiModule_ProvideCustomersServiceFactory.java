/*
 * Dagger factory for CustomersService. It keeps the module and an Api provider, and each get()
 * resolves the Api and returns the customers sub-service through the static helper.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.services.CustomersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideCustomersServiceFactory implements Factory<CustomersService> {
  private final LegacyApiModule module;

  private final Provider<Api> apiProvider;

  public LegacyApiModule_ProvideCustomersServiceFactory(LegacyApiModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomersService get() {
    return provideCustomersService(module, apiProvider.get());
  }

  public static LegacyApiModule_ProvideCustomersServiceFactory create(LegacyApiModule module,
      Provider<Api> apiProvider) {
    return new LegacyApiModule_ProvideCustomersServiceFactory(module, apiProvider);
  }

  public static CustomersService provideCustomersService(LegacyApiModule instance, Api api) {
    // The static form lets callers supply an Api directly without a provider. The same null check
    // still applies to the result.
    return Preconditions.checkNotNull(instance.provideCustomersService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
