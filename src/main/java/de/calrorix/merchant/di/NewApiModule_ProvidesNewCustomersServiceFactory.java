/*
 * Hands out a CustomerService that NewApiModule builds from a RestApi and an OkHttpClient.Builder.
 * The instance path pulls both inputs from providers on each get(). The static proxy takes values
 * already in hand. A null result from the module throws NullPointerException on either path.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.CustomerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewApiModule_ProvidesNewCustomersServiceFactory implements Factory<CustomerService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesNewCustomersServiceFactory(NewApiModule module,
      Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CustomerService get() {
    // Left-to-right argument evaluation means the RestApi provider runs before the builder
    // provider. Nothing is cached, so each call builds through the module again.
    return Preconditions.checkNotNull(
        module.providesNewCustomersService(restApiProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the providers are stored unchecked and a null one fails only
   * inside get().
   */
  public static NewApiModule_ProvidesNewCustomersServiceFactory create(NewApiModule module,
      Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesNewCustomersServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  /** Proxies {@link NewApiModule#providesNewCustomersService(RestApi, OkHttpClient.Builder)}. */
  public static CustomerService providesNewCustomersService(NewApiModule instance,
      RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // No providers are involved here; only the module call and its null check remain.
    return Preconditions.checkNotNull(
        instance.providesNewCustomersService(restApi, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
