/*
 * Intent builder whose target is OnboardingActivity; SplashActivity uses it to open the onboarding
 * pages.
 */
package de.calrorix.merchant.modules.onboarding;

import android.content.Context;

import com.brivotra.android.libs.commons.intents.BaseIntentBuilder;

public class OnBoardingIntentBuilder extends BaseIntentBuilder {
    public OnBoardingIntentBuilder(Context context) {
        super(context, OnboardingActivity.class);
    }
}
