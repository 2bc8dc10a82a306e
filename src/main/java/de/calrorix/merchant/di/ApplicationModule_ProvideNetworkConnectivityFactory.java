/*
 * Feeds ApplicationModule's NetworkConnectivity binding into the graph. get fetches the Context
 * from its provider and passes it to the static provideNetworkConnectivity, which asks the module
 * and refuses null with a NullPointerException. No instance is kept here, so each get yields a new
 * NetworkConnectivity.
 */
package de.calrorix.merchant.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.app.NetworkConnectivity;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkConnectivityFactory implements Factory<NetworkConnectivity> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkConnectivityFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivity get() {
    return provideNetworkConnectivity(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideNetworkConnectivityFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkConnectivityFactory(module, contextProvider);
  }

  public static NetworkConnectivity provideNetworkConnectivity(ApplicationModule instance,
      Context context) {
    // Callers that already hold a Context can use this static form to reach the same null check
    // without a provider.
    return Preconditions.checkNotNull(instance.provideNetworkConnectivity(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
