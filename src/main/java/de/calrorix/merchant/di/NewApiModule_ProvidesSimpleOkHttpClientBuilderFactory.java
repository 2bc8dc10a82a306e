/*
 * Supplies an OkHttpClient.Builder that NewApiModule derives from a RestApi through
 * providesSimpleOkHttpClientBuilder. get() fetches the RestApi from its provider; the static proxy
 * takes it as an argument. A null builder throws NullPointerException.
 */
package de.calrorix.merchant.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewApiModule_ProvidesSimpleOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  public NewApiModule_ProvidesSimpleOkHttpClientBuilderFactory(
      NewApiModule module, Provider<RestApi> restApiProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // The result is still a builder, so later code can configure it further before build(). The
    // RestApi lookup is repeated on each call.
    return Preconditions.checkNotNull(
        module.providesSimpleOkHttpClientBuilder(restApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesSimpleOkHttpClientBuilderFactory create(
      NewApiModule module, Provider<RestApi> restApiProvider) {
    return new NewApiModule_ProvidesSimpleOkHttpClientBuilderFactory(module, restApiProvider);
  }

  /** Proxies {@link NewApiModule#providesSimpleOkHttpClientBuilder(RestApi)}. */
  public static OkHttpClient.Builder providesSimpleOkHttpClientBuilder(
      NewApiModule instance, RestApi restApi) {
    // Same null check as get(), but no provider lookup.
    return Preconditions.checkNotNull(
        instance.providesSimpleOkHttpClientBuilder(restApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
