/*
 * Injects an OnboardingActivity. The constructor and create only store the providers.
 * injectMembers fetches one instance from each provider: it first sets the Android injector
 * through DaggerAppCompatActivity_MembersInjector, then assigns PicassoUtil to the activity's
 * field.
 */
package de.calrorix.merchant.modules.onboarding;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import de.calrorix.merchant.util.PicassoUtil;

import javax.inject.Provider;

public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PicassoUtil> picassoUtilProvider;

  public OnboardingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.picassoUtilProvider = picassoUtilProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PicassoUtil> picassoUtilProvider) {
    return new OnboardingActivity_MembersInjector(androidInjectorProvider, picassoUtilProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // The base-class injector field is set before the activity's own field, the same order that
    // SplashActivity_MembersInjector uses.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPicassoUtil(instance, picassoUtilProvider.get());
  }

  public static void injectPicassoUtil(OnboardingActivity instance, PicassoUtil picassoUtil) {
    instance.picassoUtil = picassoUtil;
  }
}
