/*
 * Supplies the BeamerService that the module builds from a RestApi and an OkHttpClient.Builder.
 * get() fetches both from providers and passes them, with the stored module, to the static provide
 * method.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.BeamerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesBeamerService}, written by hand in the form of
 * dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesBeamerServiceFactory implements Factory<BeamerService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesBeamerServiceFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BeamerService get() {
    // The RestApi is requested before the builder, since arguments run left to right. No service
    // is cached, so each get() builds through the module again.
    return providesBeamerService(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Equivalent to the constructor, offered as a static entry point that takes the module and both
   * providers.
   */
  public static NewApiModule_ProvidesBeamerServiceFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesBeamerServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  /**
   * Throws a NullPointerException with the message if the module returns null.
   */
  public static BeamerService providesBeamerService(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    return Preconditions.checkNotNull(instance.providesBeamerService(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
