/*
 * Dagger factory for ExternalService. It resolves the Api on every get() and asks the module for
 * api.externalService(), failing fast if that yields null.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.services.ExternalService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideExternalServiceFactory implements Factory<ExternalService> {
  private final LegacyApiModule module;

  private final Provider<Api> apiProvider;

  public LegacyApiModule_ProvideExternalServiceFactory(LegacyApiModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  /**
   * No caching happens here. Each call produces whatever the Api's externalService accessor
   * returns at that moment.
   */
  @Override
  public ExternalService get() {
    return provideExternalService(module, apiProvider.get());
  }

  public static LegacyApiModule_ProvideExternalServiceFactory create(LegacyApiModule module,
      Provider<Api> apiProvider) {
    return new LegacyApiModule_ProvideExternalServiceFactory(module, apiProvider);
  }

  public static ExternalService provideExternalService(LegacyApiModule instance, Api api) {
    return Preconditions.checkNotNull(instance.provideExternalService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
