/*
 * Lets Dagger build a MessagesService by taking an endpoints object, a Retrofit builder and an
 * OkHttp client builder from their providers and handing them to ApiModule's messagesService
 * method. Nothing is cached here: each get() asks the providers again and calls the module method
 * again.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.services.MessagesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Dagger factory for {@link ApiModule#messagesService}, written by hand in the form of dagger
 * 2.28's generated code.
 */
public final class ApiModule_MessagesServiceFactory implements Factory<MessagesService> {
  private final ApiModule module;

  /**
   * Providers, not values, so the three dependencies are resolved only when get() runs.
   */
  private final Provider<Endpoints> endpointsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ApiModule_MessagesServiceFactory(ApiModule module, Provider<Endpoints> endpointsProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.endpointsProvider = endpointsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public MessagesService get() {
    return messagesService(module, endpointsProvider.get(), retrofitBuilderProvider.get(), okHttpClientBuilderProvider.get());
  }

  /**
   * Static entry for the component, which passes in its own providers.
   */
  public static ApiModule_MessagesServiceFactory create(ApiModule module, Provider<Endpoints> endpointsProvider, Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ApiModule_MessagesServiceFactory(module, endpointsProvider, retrofitBuilderProvider, okHttpClientBuilderProvider);
  }

  public static MessagesService messagesService(ApiModule instance, Endpoints endpoints, Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder) {
    // A null result from the module throws at once, with this message, instead of being injected.
    return Preconditions.checkNotNull(instance.messagesService(endpoints, retrofitBuilder, okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
