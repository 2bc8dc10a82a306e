/*
 * Supplies a FilesService that NewApiModule builds from a RestApi and an OkHttpClient.Builder.
 * get() draws one value from each stored provider and passes both to the module. The static proxy
 * does the same with caller-supplied values. Either way a null service throws
 * NullPointerException.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.FilesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewApiModule_ProvidesFilesServiceFactory implements Factory<FilesService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesFilesServiceFactory(
      NewApiModule module,
      Provider<RestApi> restApiProvider,
      Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FilesService get() {
    // The RestApi is requested before the builder because Java evaluates arguments left to right.
    // Each call repeats both provider lookups and the module call.
    return Preconditions.checkNotNull(
        module.providesFilesService(restApiProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the three arguments without checking them; a null provider surfaces only when get()
   * runs.
   */
  public static NewApiModule_ProvidesFilesServiceFactory create(
      NewApiModule module,
      Provider<RestApi> restApiProvider,
      Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesFilesServiceFactory(
        module, restApiProvider, okHttpClientProvider);
  }

  /** Proxies {@link NewApiModule#providesFilesService(RestApi, OkHttpClient.Builder)}. */
  public static FilesService providesFilesService(
      NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // Bypasses the providers, but rejects a null result exactly as get() does.
    return Preconditions.checkNotNull(
        instance.providesFilesService(restApi, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
