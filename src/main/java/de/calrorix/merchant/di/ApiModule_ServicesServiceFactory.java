/*
 * Wraps the module's servicesService binding so the dependency graph can obtain a ServicesService
 * on demand. On every call, get pulls an Endpoints, a Retrofit.Builder and an OkHttpClient.Builder
 * from the held providers. It hands them, with the module, to the static servicesService method,
 * which delegates to the module and rejects a null result. create and the constructor only store
 * their arguments, so no provider is touched until get runs.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.services.ServicesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ServicesServiceFactory implements Factory<ServicesService> {
  private final ApiModule module;

  private final Provider<Endpoints> endpointsProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public ApiModule_ServicesServiceFactory(
      ApiModule module,
      Provider<Endpoints> endpointsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.endpointsProvider = endpointsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public ServicesService get() {
    // The three providers are asked in this order on each get. Whether they return a shared or a
    // new instance depends on their own scoping.
    return servicesService(
        module, endpointsProvider.get(), retrofitBuilderProvider.get(), okHttpBuilderProvider.get());
  }

  public static ApiModule_ServicesServiceFactory create(
      ApiModule module,
      Provider<Endpoints> endpointsProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new ApiModule_ServicesServiceFactory(
        module, endpointsProvider, retrofitBuilderProvider, okHttpBuilderProvider);
  }

  public static ServicesService servicesService(
      ApiModule instance,
      Endpoints endpoints,
      Retrofit.Builder retrofitBuilder,
      OkHttpClient.Builder okHttpBuilder) {
    // If the module method returns null, this throws a NullPointerException carrying this message
    // instead of passing null on to consumers.
    return Preconditions.checkNotNull(
        instance.servicesService(endpoints, retrofitBuilder, okHttpBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
