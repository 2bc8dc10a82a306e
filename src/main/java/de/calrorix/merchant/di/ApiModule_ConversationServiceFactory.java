/*
 * Adapts the module's conversationService provider to Dagger's Factory interface by keeping the
 * module and three providers. Each get() fetches an endpoints object, a Retrofit builder and an
 * OkHttp builder from them and passes these to the static method. The static method calls the
 * module and turns a null result into a NullPointerException with a fixed message. Nothing is
 * cached here, so every get() asks the module again.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.factories.Endpoints;
import com.brivotra.api.services.ConversationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_ConversationServiceFactory implements Factory<ConversationService> {
  private final ApiModule module;

  private final Provider<Endpoints> endpointsProvider;

  /**
   * The module method receives this as its retrofit_v1 builder.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  /**
   * The module method receives this as its authenticated OkHttp builder.
   */
  private final Provider<OkHttpClient.Builder> okHttpBuilderProvider;

  public ApiModule_ConversationServiceFactory(ApiModule module,
      Provider<Endpoints> endpointsProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    this.module = module;
    this.endpointsProvider = endpointsProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpBuilderProvider = okHttpBuilderProvider;
  }

  @Override
  public ConversationService get() {
    // All three providers are queried afresh on each call, in the module method's parameter order.
    return conversationService(module, endpointsProvider.get(), retrofitBuilderProvider.get(), okHttpBuilderProvider.get());
  }

  public static ApiModule_ConversationServiceFactory create(ApiModule module,
      Provider<Endpoints> endpointsProvider, Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient.Builder> okHttpBuilderProvider) {
    return new ApiModule_ConversationServiceFactory(module, endpointsProvider, retrofitBuilderProvider, okHttpBuilderProvider);
  }

  public static ConversationService conversationService(ApiModule instance, Endpoints endpoints,
      Retrofit.Builder retrofitBuilder, OkHttpClient.Builder okHttpClientBuilder) {
    // Arguments are forwarded unchanged; only the null check is added.
    return Preconditions.checkNotNull(instance.conversationService(endpoints, retrofitBuilder, okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
