/*
 * Injector subcomponent for SplashActivity that installs SplashModule; its Builder creates the
 * AndroidInjector for that activity.
 */
package de.calrorix.merchant.modules.onboarding;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = SplashModule.class)
public interface SplashSubComponent extends AndroidInjector<SplashActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
}
