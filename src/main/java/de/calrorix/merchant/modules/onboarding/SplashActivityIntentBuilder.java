/*
 * Intent builder that opens SplashActivity, the screen that routes to the dashboard, login or
 * onboarding.
 */
package de.calrorix.merchant.modules.onboarding;

import android.content.Context;

import com.brivotra.android.libs.commons.intents.BaseIntentBuilder;

public class SplashActivityIntentBuilder extends BaseIntentBuilder {

    public SplashActivityIntentBuilder(Context context) {
        super(context, SplashActivity.class);
    }
}
