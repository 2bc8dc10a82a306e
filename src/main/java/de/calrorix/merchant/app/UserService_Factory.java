/*
 * Produces a complete UserService in two steps. newInstance calls the no-argument constructor, and
 * get() then sets the six lateinit fields through UserService_MembersInjector's static setters.
 * Each provider is read once per get(). The returned object is ready for logout(), which uses
 * several of these fields.
 */
package de.calrorix.merchant.app;

import android.content.Context;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;

import dagger.internal.Factory;

import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * UserService has a no-argument constructor, so all six dependencies arrive by field injection
 * after construction.
 */
public final class UserService_Factory implements Factory<UserService> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<TokenAuthenticationProvider> authenticationProviderProvider;

  private final Provider<MetadataInterceptor> metadataInterceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CalendarPusher> calendarPusherProvider;

  public UserService_Factory(
      Provider<LocalStorage> localStorageProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<TokenAuthenticationProvider> authenticationProviderProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<CalendarPusher> calendarPusherProvider) {
    this.localStorageProvider = localStorageProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.authenticationProviderProvider = authenticationProviderProvider;
    this.metadataInterceptorProvider = metadataInterceptorProvider;
    this.contextProvider = contextProvider;
    this.calendarPusherProvider = calendarPusherProvider;
  }

  @Override
  public UserService get() {
    // At this point no field is set. Reading any lateinit property of the instance now would throw
    // UninitializedPropertyAccessException, so nothing may use it until all six setters have run.
    UserService instance = newInstance();
    // If a provider throws, the half-filled instance is dropped and never returned.
    UserService_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
    UserService_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
    UserService_MembersInjector.injectAuthenticationProvider(instance, authenticationProviderProvider.get());
    UserService_MembersInjector.injectMetadataInterceptor(instance, metadataInterceptorProvider.get());
    UserService_MembersInjector.injectContext(instance, contextProvider.get());
    UserService_MembersInjector.injectCalendarPusher(instance, calendarPusherProvider.get());
    // Every field is set from here on, so logout() can stop the service, disconnect the calendar
    // Pusher, clear both stores and the default preferences, and reset the interceptor.
    return instance;
  }

  /**
   * Keeps the six providers for later get() calls. No dependency is read until then.
   */
  public static UserService_Factory create(
      Provider<LocalStorage> localStorageProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<TokenAuthenticationProvider> authenticationProviderProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<CalendarPusher> calendarPusherProvider) {
    return new UserService_Factory(localStorageProvider, shorePreferencesProvider, authenticationProviderProvider, metadataInterceptorProvider, contextProvider, calendarPusherProvider);
  }

  /**
   * Sets no field. A caller of this method alone must inject all six before use.
   */
  public static UserService newInstance() {
    return new UserService();
  }
}
