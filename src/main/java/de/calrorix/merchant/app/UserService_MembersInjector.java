/*
 * Sets the six lateinit fields of a UserService that already exists. injectMembers reads each
 * provider once and assigns the value through a static setter. UserService_Factory.get calls the
 * same setters in the same order, so both ways of building a UserService end with the same fields
 * set.
 */
package de.calrorix.merchant.app;

import android.content.Context;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.v0.interceptors.MetadataInterceptor;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;

import dagger.MembersInjector;

import de.calrorix.merchant.modules.calendar.CalendarPusher;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

/**
 * Holds only providers and no UserService. One injector can fill any number of instances, each
 * with freshly requested values.
 */
public final class UserService_MembersInjector implements MembersInjector<UserService> {
  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<TokenAuthenticationProvider> authenticationProviderProvider;

  private final Provider<MetadataInterceptor> metadataInterceptorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CalendarPusher> calendarPusherProvider;

  public UserService_MembersInjector(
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

  public static MembersInjector<UserService> create(
      Provider<LocalStorage> localStorageProvider,
      Provider<ShorePreferences> shorePreferencesProvider,
      Provider<TokenAuthenticationProvider> authenticationProviderProvider,
      Provider<MetadataInterceptor> metadataInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<CalendarPusher> calendarPusherProvider) {
    return new UserService_MembersInjector(localStorageProvider, shorePreferencesProvider, authenticationProviderProvider, metadataInterceptorProvider, contextProvider, calendarPusherProvider);
  }

  /**
   * A provider that throws partway leaves the earlier fields set and the later ones uninitialized.
   */
  @Override
  public void injectMembers(UserService instance) {
    injectLocalStorage(instance, localStorageProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectAuthenticationProvider(instance, authenticationProviderProvider.get());
    injectMetadataInterceptor(instance, metadataInterceptorProvider.get());
    injectContext(instance, contextProvider.get());
    injectCalendarPusher(instance, calendarPusherProvider.get());
  }

  /**
   * A Kotlin lateinit property exposes its backing field with the setter's visibility. That lets
   * this Java class assign it directly, without a setter call.
   */
  public static void injectLocalStorage(UserService instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectShorePreferences(UserService instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectAuthenticationProvider(UserService instance,
      TokenAuthenticationProvider authenticationProvider) {
    instance.authenticationProvider = authenticationProvider;
  }

  public static void injectMetadataInterceptor(UserService instance,
      MetadataInterceptor metadataInterceptor) {
    instance.metadataInterceptor = metadataInterceptor;
  }

  /**
   * The instance keeps this Context for as long as it lives. logout() uses it to stop
   * PusherService and to open the default shared preferences.
   */
  public static void injectContext(UserService instance, Context context) {
    instance.context = context;
  }

  /**
   * logout() calls disconnect() on this object, so it has to be set before the first logout.
   */
  public static void injectCalendarPusher(UserService instance, CalendarPusher calendarPusher) {
    instance.calendarPusher = calendarPusher;
  }
}
