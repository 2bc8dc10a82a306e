/*
 * Supplies an OkHttpClient.Builder that NewApiModule derives from a RestApi. get() fetches the
 * RestApi from its provider; the static proxy takes one directly. Both reject a null builder with
 * NullPointerException.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewApiModule_ProvidesLegacyOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  public NewApiModule_ProvidesLegacyOkHttpClientBuilderFactory(
      NewApiModule module, Provider<RestApi> restApiProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // A builder rather than a finished client is returned, so the receiver can still add settings
    // before calling build(). The RestApi is fetched from its provider on each call.
    return Preconditions.checkNotNull(
        module.providesLegacyOkHttpClientBuilder(restApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesLegacyOkHttpClientBuilderFactory create(
      NewApiModule module, Provider<RestApi> restApiProvider) {
    return new NewApiModule_ProvidesLegacyOkHttpClientBuilderFactory(module, restApiProvider);
  }

  /** Proxies {@link NewApiModule#providesLegacyOkHttpClientBuilder(RestApi)}. */
  public static OkHttpClient.Builder providesLegacyOkHttpClientBuilder(
      NewApiModule instance, RestApi restApi) {
    // Same null check as get(), with the RestApi supplied by the caller.
    return Preconditions.checkNotNull(
        instance.providesLegacyOkHttpClientBuilder(restApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
