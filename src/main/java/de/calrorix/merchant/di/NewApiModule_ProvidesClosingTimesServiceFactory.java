/*
 * Supplies a ClosingTimesService to the Dagger graph. get() fetches a RestApi and an
 * OkHttpClient.Builder from their providers and passes them, with the module, to the static
 * providesClosingTimesService, which calls the module method and refuses a null result. Nothing is
 * cached, so each get() produces whatever the module method returns for that call.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.coroutines.ClosingTimesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesClosingTimesService}, written by hand in the form
 * of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesClosingTimesServiceFactory implements Factory<ClosingTimesService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesClosingTimesServiceFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ClosingTimesService get() {
    return providesClosingTimesService(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved or built until get() is called.
   */
  public static NewApiModule_ProvidesClosingTimesServiceFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesClosingTimesServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  public static ClosingTimesService providesClosingTimesService(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // Turns a null service into a NullPointerException carrying this message instead of returning
    // it.
    return Preconditions.checkNotNull(instance.providesClosingTimesService(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
