/*
 * Dagger factory for the Api binding. It holds the module and one provider per parameter of
 * LegacyApiModule.provideApi, and on get() resolves each dependency and calls the module. It does
 * no caching of its own, so each get() builds a new Api and runs the metadata setup again. A
 * single shared instance can only come from whatever provider wraps this factory.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.LegacyMetadataUtil;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideApiFactory implements Factory<Api> {
  private final LegacyApiModule module;

  private final Provider<Context> contextProvider;

  /**
   * Must supply the String qualified as backend_root_url. The factory only sees an unqualified
   * Provider<String>, so the caller that builds it decides which string arrives.
   */
  private final Provider<String> backendRootUrlProvider;

  private final Provider<TokenAuthenticationProvider> authenticationProvider;

  private final Provider<MetadataInterceptor> metadataInterceptorProvider;

  private final Provider<LegacyMetadataUtil> legacyMetadataUtilProvider;

  public LegacyApiModule_ProvideApiFactory(LegacyApiModule module, Provider<Context> contextProvider,
      Provider<String> backendRootUrlProvider,
      Provider<TokenAuthenticationProvider> authenticationProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<LegacyMetadataUtil> legacyMetadataUtilProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.backendRootUrlProvider = backendRootUrlProvider;
    this.authenticationProvider = authenticationProvider;
    this.metadataInterceptorProvider = metadataInterceptorProvider;
    this.legacyMetadataUtilProvider = legacyMetadataUtilProvider;
  }

  @Override
  public Api get() {
    // The providers are called in parameter order before the module runs: context, URL,
    // authentication provider, interceptor, metadata util. An exception from any of them stops Api
    // creation before any setup happens.
    return provideApi(module, contextProvider.get(), backendRootUrlProvider.get(), authenticationProvider.get(), metadataInterceptorProvider.get(), legacyMetadataUtilProvider.get());
  }

  public static LegacyApiModule_ProvideApiFactory create(LegacyApiModule module,
      Provider<Context> contextProvider, Provider<String> backendRootUrlProvider,
      Provider<TokenAuthenticationProvider> authenticationProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<LegacyMetadataUtil> legacyMetadataUtilProvider) {
    return new LegacyApiModule_ProvideApiFactory(module, contextProvider, backendRootUrlProvider, authenticationProvider, metadataInterceptorProvider, legacyMetadataUtilProvider);
  }

  public static Api provideApi(LegacyApiModule instance, Context context, String backendRootUrl,
      TokenAuthenticationProvider authenticationProvider,
      MetadataInterceptor metadataInterceptor, LegacyMetadataUtil legacyMetadataUtil) {
    // A null Api from the module becomes a NullPointerException here rather than reaching any
    // injection site.
    return Preconditions.checkNotNull(instance.provideApi(context, backendRootUrl, authenticationProvider, metadataInterceptor, legacyMetadataUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
