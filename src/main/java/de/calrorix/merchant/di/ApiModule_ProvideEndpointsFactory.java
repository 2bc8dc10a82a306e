/*
 * Supplies the Endpoints object that the module builds from a String endpoint, which get() takes
 * from its provider on each call.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.factories.Endpoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApiModule#provideEndpoints}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_ProvideEndpointsFactory implements Factory<Endpoints> {
  private final ApiModule module;

  /**
   * Any String binding can fill this provider; which one feeds the endpoint is decided where the
   * factory is created, not here.
   */
  private final Provider<String> endpointProvider;

  public ApiModule_ProvideEndpointsFactory(ApiModule module, Provider<String> endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Endpoints get() {
    return provideEndpoints(module, endpointProvider.get());
  }

  public static ApiModule_ProvideEndpointsFactory create(ApiModule module, Provider<String> endpointProvider) {
    return new ApiModule_ProvideEndpointsFactory(module, endpointProvider);
  }

  /**
   * A null from the module throws a NullPointerException instead of being passed on.
   */
  public static Endpoints provideEndpoints(ApiModule instance, String endpoint) {
    return Preconditions.checkNotNull(instance.provideEndpoints(endpoint), "Cannot return null from a non-@Nullable @Provides method");
  }
}
