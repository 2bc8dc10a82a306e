/*
 * Hands out a LegacyCustomerService that NewApiModule builds from a RestApi and an
 * OkHttpClient.Builder. The instance path pulls both inputs from providers on each get(). The
 * static proxy takes inputs the caller already holds. Both paths throw NullPointerException if the
 * module returns null.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.LegacyCustomerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewApiModule_ProvidesCustomersServiceFactory implements Factory<LegacyCustomerService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesCustomersServiceFactory(NewApiModule module,
      Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LegacyCustomerService get() {
    // Arguments are evaluated left to right, so the RestApi provider is asked before the builder
    // provider. No result is kept, so every call runs the module method again.
    return Preconditions.checkNotNull(
        module.providesCustomersService(restApiProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor and stores the arguments unchecked, so a null provider only
   * fails later, inside get().
   */
  public static NewApiModule_ProvidesCustomersServiceFactory create(NewApiModule module,
      Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesCustomersServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  /** Proxies {@link NewApiModule#providesCustomersService(RestApi, OkHttpClient.Builder)}. */
  public static LegacyCustomerService providesCustomersService(NewApiModule instance,
      RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // Consults no providers; the module's result gets the same null check as in get().
    return Preconditions.checkNotNull(
        instance.providesCustomersService(restApi, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
