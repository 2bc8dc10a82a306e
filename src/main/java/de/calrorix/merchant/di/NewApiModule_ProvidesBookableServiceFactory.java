/*
 * Supplies a BookableRangesService to the Dagger graph by calling the module's provider method
 * with a RestApi and an OkHttpClient.Builder. The factory caches nothing, so every get() resolves
 * both providers again and calls the module method again. The static helper stops a null result
 * before it reaches a consumer.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.coroutines.BookableRangesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesBookableService}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesBookableServiceFactory implements Factory<BookableRangesService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesBookableServiceFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BookableRangesService get() {
    // Both providers are resolved on each call, so the builder handed over is whatever its
    // provider yields at that moment.
    return providesBookableService(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  public static NewApiModule_ProvidesBookableServiceFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesBookableServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  public static BookableRangesService providesBookableService(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // A null from the module method throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesBookableService(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
