/*
 * Adapts the module's merchantsService provider to Dagger's Factory interface by keeping the
 * module and three providers. Each get() fetches an endpoints object, a Retrofit builder and an
 * OkHttp builder and passes them to the static method. The static method calls the module and
 * turns a null result into a NullPointerException with a fixed message. Nothing is cached here, so
 * every get() asks the module again.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.services.MerchantsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_MerchantsServiceFactory implements Factory<MerchantsService> {
  private final ApiModule module;

  private final Provider<Endpoints> endpointsProvider;

  /**
   * The module method receives this as its unqualified, default-converter Retrofit builder.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * The module method receives this as its authenticated OkHttp builder.
   */
  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public ApiModule_MerchantsServiceFactory(ApiModule module,
      Provider<Endpoints> endpointsProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.endpointsProvider = endpointsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public MerchantsService get() {
    // All three providers are queried afresh on each call, in the module method's parameter order.
    return merchantsService(module, endpointsProvider.get(), retrofitBuilderProvider.get(), okHttpBuilderProvider.get());
  }

  public static ApiModule_MerchantsServiceFactory create(ApiModule module,
      Provider<Endpoints> endpointsProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new ApiModule_MerchantsServiceFactory(module, endpointsProvider, retrofitBuilderProvider, okHttpBuilderProvider);
  }

  public static MerchantsService merchantsService(ApiModule instance, Endpoints endpoints,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder) {
    // Arguments are forwarded unchanged; only the null check is added.
    return Preconditions.checkNotNull(instance.merchantsService(endpoints, retrofitBuilder, okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
