/*
 * Fills the nine dependency fields of an already constructed LoginViewModel for Dagger. The
 * constructor, or the static create method, stores one Provider per dependency. injectMembers then
 * asks each provider for a value and passes it to the matching static inject method, which writes
 * it straight into the view model field. The static inject methods are public, so other code can
 * set a single field without a whole injector. Nothing here caches values: whether a provider
 * returns the same object on each call depends on how it was bound.
 */
package de.calrorix.merchant.modules.login;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;
import com.brivotra.api.v0.services.AccountsService;

import dagger.MembersInjector;

import de.calrorix.merchant.app.LegacyMetadataUtil;
import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.backend.UpdateCacheManager;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  /**
   * Each provider is kept rather than a resolved value, so nothing is fetched until injectMembers
   * runs, and one injector can fill many view models.
   */
  private final Provider<AccountsService> accountsServiceProvider;

  private final Provider<AuthenticationService> authenticationServiceProvider;

  private final Provider<UpdateCacheManager> updateCacheManagerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<LegacyMetadataUtil> legacyMetadataUtilProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Despite its name, this field holds a Provider of TokenAuthenticationProvider, like the other
   * provider fields.
   */
  private final Provider<TokenAuthenticationProvider> tokenAuthenticationProvider;

  /**
   * All nine provider types differ, so passing them in the wrong order fails to compile rather
   * than wiring a value into the wrong field.
   */
  public LoginViewModel_MembersInjector(Provider<AccountsService> accountsServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UpdateCacheManager> updateCacheManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LegacyMetadataUtil> legacyMetadataUtilProvider,
      Provider<LocalStorage> localStorageProvider, Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<TokenAuthenticationProvider> tokenAuthenticationProvider) {
    // Providers are stored as given with no null check; a null one only fails later, when
    // injectMembers calls get on it.
    this.accountsServiceProvider = accountsServiceProvider;
    this.authenticationServiceProvider = authenticationServiceProvider;
    this.updateCacheManagerProvider = updateCacheManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.legacyMetadataUtilProvider = legacyMetadataUtilProvider;
    this.localStorageProvider = localStorageProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
    this.userServiceProvider = userServiceProvider;
    this.tokenAuthenticationProvider = tokenAuthenticationProvider;
  }

  /**
   * Static entry point for building the injector; it adds nothing over the constructor and returns
   * the result typed as the MembersInjector interface.
   */
  public static MembersInjector<LoginViewModel> create(
      Provider<AccountsService> accountsServiceProvider,
      Provider<AuthenticationService> authenticationServiceProvider,
      Provider<UpdateCacheManager> updateCacheManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<LegacyMetadataUtil> legacyMetadataUtilProvider,
      Provider<LocalStorage> localStorageProvider, Provider<ShorePreferences> shorePreferencesProvider,
      Provider<UserService> userServiceProvider,
      Provider<TokenAuthenticationProvider> tokenAuthenticationProvider) {
    return new LoginViewModel_MembersInjector(accountsServiceProvider, authenticationServiceProvider, updateCacheManagerProvider, analyticsServiceProvider, legacyMetadataUtilProvider, localStorageProvider, shorePreferencesProvider, userServiceProvider, tokenAuthenticationProvider);
  }

  /**
   * Fields are filled in a fixed order with one provider call each, and every call to
   * injectMembers asks all providers again; if a provider throws, only the earlier fields have
   * been set on the view model.
   */
  @Override
  public void injectMembers(LoginViewModel instance) {
    injectAccountsService(instance, accountsServiceProvider.get());
    injectAuthenticationService(instance, authenticationServiceProvider.get());
    injectUpdateCacheManager(instance, updateCacheManagerProvider.get());
    injectAnalyticsService(instance, analyticsServiceProvider.get());
    injectLegacyMetadataUtil(instance, legacyMetadataUtilProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectTokenAuthenticationProvider(instance, tokenAuthenticationProvider.get());
  }

  /**
   * Each static inject method writes one field directly, so LoginViewModel's fields must stay
   * visible within this package; making one private would break these writes.
   */
  public static void injectAccountsService(LoginViewModel instance,
      AccountsService accountsService) {
    instance.accountsService = accountsService;
  }

  public static void injectAuthenticationService(LoginViewModel instance,
      AuthenticationService authenticationService) {
    instance.authenticationService = authenticationService;
  }

  public static void injectUpdateCacheManager(LoginViewModel instance,
      UpdateCacheManager updateCacheManager) {
    instance.updateCacheManager = updateCacheManager;
  }

  public static void injectAnalyticsService(LoginViewModel instance,
      AnalyticsService analyticsService) {
    instance.analyticsService = analyticsService;
  }

  public static void injectLegacyMetadataUtil(LoginViewModel instance,
      LegacyMetadataUtil legacyMetadataUtil) {
    instance.legacyMetadataUtil = legacyMetadataUtil;
  }

  public static void injectLocalStorage(LoginViewModel instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectShorePreferences(LoginViewModel instance,
      ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }

  public static void injectUserService(LoginViewModel instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectTokenAuthenticationProvider(LoginViewModel instance,
      TokenAuthenticationProvider tokenAuthenticationProvider) {
    instance.tokenAuthenticationProvider = tokenAuthenticationProvider;
  }
}
