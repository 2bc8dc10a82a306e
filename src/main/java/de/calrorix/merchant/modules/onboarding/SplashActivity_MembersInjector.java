/*
 * Injects a SplashActivity. The constructor and create only keep four providers. injectMembers
 * fetches one instance from each and assigns them in a fixed order: the Android injector through
 * DaggerAppCompatActivity_MembersInjector, then LocalStorage, UpdateCacheManager and
 * ShorePreferences into the activity's fields. The static inject methods set one field each and
 * can be called on their own.
 */
package de.calrorix.merchant.modules.onboarding;

import com.brivotra.api.core.storage.LocalStorage;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.calrorix.merchant.backend.UpdateCacheManager;
import de.calrorix.merchant.util.ShorePreferences;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LocalStorage> localStorageProvider;

  private final Provider<UpdateCacheManager> managerProvider;

  private final Provider<ShorePreferences> shorePreferencesProvider;

  public SplashActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<UpdateCacheManager> managerProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.localStorageProvider = localStorageProvider;
    this.managerProvider = managerProvider;
    this.shorePreferencesProvider = shorePreferencesProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LocalStorage> localStorageProvider,
      Provider<UpdateCacheManager> managerProvider,
      Provider<ShorePreferences> shorePreferencesProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, localStorageProvider, managerProvider, shorePreferencesProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // All fields must be set before SplashActivity.onResume, because showNextAppropriateScreen
    // reads localStorage, manager and shorePreferences directly.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
    injectManager(instance, managerProvider.get());
    injectShorePreferences(instance, shorePreferencesProvider.get());
  }

  /**
   * Each field setter is a plain assignment with no checks, so calling it again replaces the
   * earlier instance.
   */
  public static void injectLocalStorage(SplashActivity instance, LocalStorage localStorage) {
    instance.localStorage = localStorage;
  }

  public static void injectManager(SplashActivity instance, UpdateCacheManager manager) {
    instance.manager = manager;
  }

  public static void injectShorePreferences(SplashActivity instance, ShorePreferences shorePreferences) {
    instance.shorePreferences = shorePreferences;
  }
}
