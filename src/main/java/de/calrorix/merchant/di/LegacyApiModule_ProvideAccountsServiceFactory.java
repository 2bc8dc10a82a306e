/*
 * Dagger factory that supplies AccountsService. Each get() fetches the Api from its provider and
 * passes it to LegacyApiModule.provideAccountsService. Whether that Api is shared depends on how
 * the provider passed in is scoped.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.v0.core.Api;
import com.brivotra.api.v0.services.AccountsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LegacyApiModule_ProvideAccountsServiceFactory implements Factory<AccountsService> {
  private final LegacyApiModule module;

  private final Provider<Api> apiProvider;

  public LegacyApiModule_ProvideAccountsServiceFactory(LegacyApiModule module,
      Provider<Api> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountsService get() {
    return provideAccountsService(module, apiProvider.get());
  }

  public static LegacyApiModule_ProvideAccountsServiceFactory create(LegacyApiModule module,
      Provider<Api> apiProvider) {
    return new LegacyApiModule_ProvideAccountsServiceFactory(module, apiProvider);
  }

  public static AccountsService provideAccountsService(LegacyApiModule instance, Api api) {
    // Preconditions.checkNotNull turns a null result from the module into a NullPointerException
    // with the message shown, instead of injecting null.
    return Preconditions.checkNotNull(instance.provideAccountsService(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
