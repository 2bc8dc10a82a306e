/*
 * Supplies the CustomerCoroutinesService to the Dagger graph, the same type the customer
 * repository factory takes as input. get() resolves the RestApi and OkHttpClient.Builder
 * providers, and the static providesCoroutinesCustomerService calls the module method with them
 * and checks the result for null. The factory holds no instance, so repeated get() calls build
 * through the module each time.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.services.coroutines.CustomerCoroutinesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link NewApiModule#providesCoroutinesCustomerService}, written by hand in
 * the form of dagger 2.28's generated code.
 */
public final class NewApiModule_ProvidesCoroutinesCustomerServiceFactory implements Factory<CustomerCoroutinesService> {
  private final NewApiModule module;

  private final Provider<RestApi> restApiProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public NewApiModule_ProvidesCoroutinesCustomerServiceFactory(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.module = module;
    this.restApiProvider = restApiProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CustomerCoroutinesService get() {
    // Dependencies are pulled fresh from both providers on every call.
    return providesCoroutinesCustomerService(module, restApiProvider.get(), okHttpClientProvider.get());
  }

  public static NewApiModule_ProvidesCoroutinesCustomerServiceFactory create(NewApiModule module, Provider<RestApi> restApiProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new NewApiModule_ProvidesCoroutinesCustomerServiceFactory(module, restApiProvider, okHttpClientProvider);
  }

  public static CustomerCoroutinesService providesCoroutinesCustomerService(NewApiModule instance, RestApi restApi, OkHttpClient.Builder okHttpClient) {
    // A null result fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providesCoroutinesCustomerService(restApi, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
