/*
 * Supplies an OkHttpClient.Builder that the module builds from the Context its provider returns.
 * get() resolves the Context on each call and routes it through the static provide method.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for {@link ApiModule#provideBasicOkHttpClientBuilder}, written by hand in the
 * form of dagger 2.28's generated code.
 */
public final class ApiModule_ProvideBasicOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final ApiModule module;

  private final Provider<Context> contextProvider;

  public ApiModule_ProvideBasicOkHttpClientBuilderFactory(ApiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // This factory keeps no result, so each get() returns whatever the module hands back for that
    // call.
    return provideBasicOkHttpClientBuilder(module, contextProvider.get());
  }

  public static ApiModule_ProvideBasicOkHttpClientBuilderFactory create(ApiModule module, Provider<Context> contextProvider) {
    return new ApiModule_ProvideBasicOkHttpClientBuilderFactory(module, contextProvider);
  }

  /**
   * Throws NullPointerException with the message if the module returns null, so a Builder from
   * here is never null.
   */
  public static OkHttpClient.Builder provideBasicOkHttpClientBuilder(ApiModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideBasicOkHttpClientBuilder(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
