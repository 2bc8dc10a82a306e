/*
 * Builds intents that open AboutActivity, starting from either a Context or a Fragment. Both
 * constructors pass the target class to BaseIntentBuilder, which holds the shared intent logic.
 */
package de.calrorix.merchant.modules.controlcenter.about;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivotra.android.libs.commons.intents.BaseIntentBuilder;

public class AboutActivityIntentBuilder extends BaseIntentBuilder {

    public AboutActivityIntentBuilder(Context context) {
        super(context, AboutActivity.class);
    }

    public AboutActivityIntentBuilder(Fragment fragment) {
        super(fragment, AboutActivity.class);
    }
}
