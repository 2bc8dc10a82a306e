/*
 * Supplies a ResourcesService that NewApiModule builds from a RestApi and an OkHttpClient.Builder.
 * get() obtains one of each from the stored providers and passes them to the module. The static
 * proxy does this with caller-supplied values. A null service triggers NullPointerException with
 * the message shown.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.ResourcesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NewApiModule_ProvidesResourcesServiceFactory implements Factory<ResourcesService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesResourcesServiceFactory(
      NewApiModule module,
      Provider<RestApi> restApiProvider,
      Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ResourcesService get() {
    // The RestApi is fetched first, then the builder, following Java's left-to-right argument
    // order. Every call repeats both lookups and the module call.
    return Preconditions.checkNotNull(
        module.providesResourcesService(restApiProvider.get(), okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores its arguments unchecked; a null provider is only noticed when get() dereferences it.
   */
  public static NewApiModule_ProvidesResourcesServiceFactory create(
      NewApiModule module,
      Provider<RestApi> restApiProvider,
      Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesResourcesServiceFactory(
        module, restApiProvider, okHttpClientProvider);
  }

  /** Proxies {@link NewApiModule#providesResourcesService(RestApi, OkHttpClient.Builder)}. */
  public static ResourcesService providesResourcesService(
      NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // Skips the providers but keeps the null check on the module's result.
    return Preconditions.checkNotNull(
        instance.providesResourcesService(restApi, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
