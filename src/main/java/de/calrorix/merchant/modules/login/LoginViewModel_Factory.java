/*
 * Creates LoginViewModel instances for Dagger. The class keeps one Provider for each of the view
 * model's nine injected fields. Each get() call builds a new view model with the no-argument
 * constructor and passes it, together with one value from each provider, to the members injector's
 * methods. create is a static way to call the constructor. newInstance only constructs and injects
 * nothing.
 */
package de.calrorix.merchant.modules.login;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.services.AuthenticationService;
import com.brivotra.api.v0.interceptors.TokenAuthenticationProvider;
import com.brivotra.api.v0.services.AccountsService;

import dagger.internal.Factory;

import de.calrorix.merchant.app.LegacyMetadataUtil;
import de.calrorix.merchant.app.UserService;
import de.calrorix.merchant.app.analytics.AnalyticsService;
import de.calrorix.merchant.backend.UpdateCacheManager;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel>
{
    private final Provider<AccountsService> accountsServiceProvider;

    private final Provider<AuthenticationService> authenticationServiceProvider;

    private final Provider<UpdateCacheManager> updateCacheManagerProvider;

    private final Provider<AnalyticsService> analyticsServiceProvider;

    private final Provider<LegacyMetadataUtil> legacyMetadataUtilProvider;

    private final Provider<LocalStorage> localStorageProvider;

    private final Provider<ShorePreferences> shorePreferencesProvider;

    private final Provider<UserService> userServiceProvider;

    /**
     * Unlike its siblings, this field's name has no Provider suffix, yet it holds a Provider of
     * TokenAuthenticationProvider and not the provider object itself.
     */
    private final Provider<TokenAuthenticationProvider> tokenAuthenticationProvider;

    /**
     * Only stores the providers; none is called until get() runs.
     */
    public LoginViewModel_Factory(
            Provider<AccountsService> accountsServiceProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<UpdateCacheManager> updateCacheManagerProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<LegacyMetadataUtil> legacyMetadataUtilProvider,
            Provider<LocalStorage> localStorageProvider,
            Provider<ShorePreferences> shorePreferencesProvider,
            Provider<UserService> userServiceProvider,
            Provider<TokenAuthenticationProvider> tokenAuthenticationProvider)
    {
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
     * Returns a new view model on each call. It is handed out only after all nine injector calls
     * have run, so the caller never sees a half-injected instance.
     */
    @Override
    public LoginViewModel get()
    {
        // Uses the @Inject no-argument constructor, so every field still starts as null until the
        // injector calls below.
        LoginViewModel instance = LoginViewModel_Factory.newInstance();
        LoginViewModel_MembersInjector.injectAccountsService(instance, accountsServiceProvider.get());
        LoginViewModel_MembersInjector.injectAuthenticationService(instance, authenticationServiceProvider.get());
        LoginViewModel_MembersInjector.injectUpdateCacheManager(instance, updateCacheManagerProvider.get());
        LoginViewModel_MembersInjector.injectAnalyticsService(instance, analyticsServiceProvider.get());
        LoginViewModel_MembersInjector.injectLegacyMetadataUtil(instance, legacyMetadataUtilProvider.get());
        LoginViewModel_MembersInjector.injectLocalStorage(instance, localStorageProvider.get());
        LoginViewModel_MembersInjector.injectShorePreferences(instance, shorePreferencesProvider.get());
        LoginViewModel_MembersInjector.injectUserService(instance, userServiceProvider.get());
        LoginViewModel_MembersInjector.injectTokenAuthenticationProvider(instance, tokenAuthenticationProvider.get());
        return instance;
    }

    /**
     * Does the same as the constructor. The arguments are passed on in the same order, so the two
     * parameter lists must stay in step.
     */
    public static LoginViewModel_Factory create(
            Provider<AccountsService> accountsServiceProvider,
            Provider<AuthenticationService> authenticationServiceProvider,
            Provider<UpdateCacheManager> updateCacheManagerProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<LegacyMetadataUtil> legacyMetadataUtilProvider,
            Provider<LocalStorage> localStorageProvider,
            Provider<ShorePreferences> shorePreferencesProvider,
            Provider<UserService> userServiceProvider,
            Provider<TokenAuthenticationProvider> tokenAuthenticationProvider)
    {
        return new LoginViewModel_Factory(
                accountsServiceProvider,
                authenticationServiceProvider,
                updateCacheManagerProvider,
                analyticsServiceProvider,
                legacyMetadataUtilProvider,
                localStorageProvider,
                shorePreferencesProvider,
                userServiceProvider,
                tokenAuthenticationProvider);
    }

    /**
     * Only constructs. A view model made this way alone has no services and needs the injector
     * calls before loginClick can work.
     */
    public static LoginViewModel newInstance()
    {
        return new LoginViewModel();
    }
}
