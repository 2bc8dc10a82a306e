/*
 * Supplies an AuthenticationInterceptor to the dependency graph. get() pulls a TimeProvider, an
 * AuthenticationService and a LocalStorage from their providers and hands them, with the stored
 * module, to the static provide method, which calls the module and rejects a null result.
 */
package de.calrorix.merchant.di;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.time.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.calrorix.merchant.backend.interceptors.AuthenticationInterceptor;

import javax.inject.Provider;

/**
 * Dagger factory for {@link ApiModule#provideAuthenticationInterceptor}, written by hand in the
 * form of dagger 2.28's generated code.
 */
public final class ApiModule_ProvideAuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final ApiModule module;

  /**
   * Providers are kept rather than their values, so each dependency is resolved only when get()
   * runs, not when the factory is built.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<LocalStorage> localStorageProvider;

  public ApiModule_ProvideAuthenticationInterceptorFactory(ApiModule module, Provider<TimeProvider> timeProviderProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.timeProviderProvider = timeProviderProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // Java evaluates arguments left to right, so the time provider is asked before the
    // authentication service and the local storage. Each call of get() asks every provider again,
    // and any reuse of instances is up to those providers.
    return provideAuthenticationInterceptor(module, timeProviderProvider.get(), authenticationServiceProvider.get(), localStorageProvider.get());
  }

  public static ApiModule_ProvideAuthenticationInterceptorFactory create(ApiModule module, Provider<TimeProvider> timeProviderProvider, Provider<AuthenticationService> authenticationServiceProvider, Provider<LocalStorage> localStorageProvider) {
    return new ApiModule_ProvideAuthenticationInterceptorFactory(module, timeProviderProvider, authenticationServiceProvider, localStorageProvider);
  }

  public static AuthenticationInterceptor provideAuthenticationInterceptor(ApiModule instance, TimeProvider timeProvider, AuthenticationService authenticationService, LocalStorage localStorage) {
    return Preconditions.checkNotNull(instance.provideAuthenticationInterceptor(timeProvider, authenticationService, localStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
