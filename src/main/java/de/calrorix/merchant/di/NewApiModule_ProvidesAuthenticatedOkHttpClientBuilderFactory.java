/*
 * Supplies an OkHttpClient.Builder that the module derives from the RestApi fetched on each get()
 * call. The result is checked against null before it is returned.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesAuthenticatedOkHttpClientBuilder}, written by
 * hand in the form of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesAuthenticatedOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NewApiModule module;

  /**
   * The RestApi is held behind a provider, so it is resolved only when a builder is requested.
   */
  private final Provider<RestApi> restApiProvider;

  public NewApiModule_ProvidesAuthenticatedOkHttpClientBuilderFactory(NewApiModule module, Provider<RestApi> restApiProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return providesAuthenticatedOkHttpClientBuilder(module, restApiProvider.get());
  }

  public static NewApiModule_ProvidesAuthenticatedOkHttpClientBuilderFactory create(NewApiModule module, Provider<RestApi> restApiProvider) {
    return new NewApiModule_ProvidesAuthenticatedOkHttpClientBuilderFactory(module, restApiProvider);
  }

  /**
   * A null module result throws a NullPointerException with the message; otherwise the Builder is
   * returned as the module made it.
   */
  public static OkHttpClient.Builder providesAuthenticatedOkHttpClientBuilder(NewApiModule instance, RestApi restApi) {
    return Preconditions.checkNotNull(instance.providesAuthenticatedOkHttpClientBuilder(restApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
