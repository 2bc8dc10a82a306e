/*
 * Gives Dagger an OkHttpClient.Builder made by ApiModule's provideAuthenticatedOkHttpClientBuilder
 * from a context and an AuthenticationInterceptor, both taken from their providers on each get().
 * Nothing is stored, so each get() returns whatever a new call to the module method returns.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link ApiModule#provideAuthenticatedOkHttpClientBuilder}, written by hand in
 * the form of dagger 2.28's generated code.
 */
public final class ApiModule_ProvideAuthenticatedOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  /**
   * Resolved at get() time rather than when the factory is built, so nothing is fetched while the
   * factory is being built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public ApiModule_ProvideAuthenticatedOkHttpClientBuilderFactory(ApiModule module, Provider<Context> contextProvider, Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideAuthenticatedOkHttpClientBuilder(module, contextProvider.get(), authenticationInterceptorProvider.get());
  }

  /**
   * Static creator the component uses to wire its own providers in.
   */
  public static ApiModule_ProvideAuthenticatedOkHttpClientBuilderFactory create(ApiModule module, Provider<Context> contextProvider, Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new ApiModule_ProvideAuthenticatedOkHttpClientBuilderFactory(module, contextProvider, authenticationInterceptorProvider);
  }

  public static OkHttpClient.Builder provideAuthenticatedOkHttpClientBuilder(ApiModule instance, Context context, AuthenticationInterceptor authenticationInterceptor) {
    // A module method that returns null makes this throw instead of injecting null.
    return Preconditions.checkNotNull(instance.provideAuthenticatedOkHttpClientBuilder(context, authenticationInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
