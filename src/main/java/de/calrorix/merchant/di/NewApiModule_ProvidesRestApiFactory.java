/*
 * Supplies the RestApi that NewApiModule builds from an Android Context and an HttpUrl. get()
 * pulls both from their providers and passes them to the module. The static proxy takes them as
 * arguments. Both reject a null RestApi with NullPointerException.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.restapi.RestApi;

import javax.inject.Provider;

import okhttp3.HttpUrl;

public final class NewApiModule_ProvidesRestApiFactory implements Factory<RestApi> {
  private final NewApiModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HttpUrl> httpUrlProvider;

  public NewApiModule_ProvidesRestApiFactory(
      NewApiModule module, Provider<Context> contextProvider, Provider<HttpUrl> httpUrlProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpUrlProvider = httpUrlProvider;
  }

  @Override
  public RestApi get() {
    // The Context provider is called before the HttpUrl provider because arguments are evaluated
    // left to right. The module is invoked anew on each call.
    return Preconditions.checkNotNull(
        module.providesRestApi(contextProvider.get(), httpUrlProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NewApiModule_ProvidesRestApiFactory create(
      NewApiModule module, Provider<Context> contextProvider, Provider<HttpUrl> httpUrlProvider) {
    return new NewApiModule_ProvidesRestApiFactory(module, contextProvider, httpUrlProvider);
  }

  /** Proxies {@link NewApiModule#providesRestApi(Context, HttpUrl)}. */
  public static RestApi providesRestApi(NewApiModule instance, Context context, HttpUrl httpUrl) {
    // Uses the given Context and HttpUrl directly, with the same null check as get().
    return Preconditions.checkNotNull(
        instance.providesRestApi(context, httpUrl),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
