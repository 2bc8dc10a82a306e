/*
 * Injector subcomponent for OnboardingActivity that declares no modules of its own; Builder is its
 * subcomponent builder.
 */
package de.calrorix.merchant.modules.onboarding;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface OnboardingSubComponent extends AndroidInjector<OnboardingActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OnboardingActivity> {
    }
}
