/*
 * Dagger factory for FeaturesService. Each get() obtains the Api from the given provider and
 * passes it to the module, which returns api.features().
 */
package de.calrorix.merchant.di;

import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.services.FeaturesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideFeaturesServiceFactory implements Factory<FeaturesService> {
  private final LegacyApiModule module;

  private final Provider<Api> apiProvider;

  public LegacyApiModule_ProvideFeaturesServiceFactory(LegacyApiModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FeaturesService get() {
    return provideFeaturesService(module, apiProvider.get());
  }

  public static LegacyApiModule_ProvideFeaturesServiceFactory create(LegacyApiModule module,
      Provider<Api> apiProvider) {
    return new LegacyApiModule_ProvideFeaturesServiceFactory(module, apiProvider);
  }

  public static FeaturesService provideFeaturesService(LegacyApiModule instance, Api api) {
    // A null FeaturesService from the module raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideFeaturesService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
