/*
 * Dagger factory for TokenAuthenticationProvider. It resolves the Context from its provider and
 * hands it to the module, which constructs a new provider from that context.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideAuthenticationProviderFactory implements Factory<TokenAuthenticationProvider> {
  private final LegacyApiModule module;

  private final Provider<Context> contextProvider;

  public LegacyApiModule_ProvideAuthenticationProviderFactory(LegacyApiModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenAuthenticationProvider get() {
    // Without a scoping wrapper around this factory, each get() yields a new
    // TokenAuthenticationProvider. The module's @Singleton only takes effect through such a
    // wrapper.
    return provideAuthenticationProvider(module, contextProvider.get());
  }

  public static LegacyApiModule_ProvideAuthenticationProviderFactory create(LegacyApiModule module,
      Provider<Context> contextProvider) {
    return new LegacyApiModule_ProvideAuthenticationProviderFactory(module, contextProvider);
  }

  public static TokenAuthenticationProvider provideAuthenticationProvider(LegacyApiModule instance,
      Context context) {
    // The module always returns a freshly constructed object here, so this null check guards the
    // contract rather than a path the shown module takes.
    return Preconditions.checkNotNull(instance.provideAuthenticationProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
