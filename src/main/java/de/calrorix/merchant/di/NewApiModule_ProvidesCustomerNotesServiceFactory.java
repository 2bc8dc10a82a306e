/*
 * Supplies a CustomerNotesService to the Dagger graph from a RestApi and an OkHttpClient.Builder.
 * get() resolves both providers, and the static providesCustomerNotesService invokes the module
 * method and guards against a null return. Because nothing is kept between calls, each get() goes
 * through the module again.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.CustomerNotesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesCustomerNotesService}, written by hand in the
 * form of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesCustomerNotesServiceFactory implements Factory<CustomerNotesService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesCustomerNotesServiceFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CustomerNotesService get() {
    // Both dependencies are fetched on every call, the RestApi first, following Java's
    // left-to-right argument evaluation.
    return providesCustomerNotesService(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  /**
   * Wraps the providers without touching them; they are first resolved in get().
   */
  public static NewApiModule_ProvidesCustomerNotesServiceFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesCustomerNotesServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  public static CustomerNotesService providesCustomerNotesService(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // A null service throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providesCustomerNotesService(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
