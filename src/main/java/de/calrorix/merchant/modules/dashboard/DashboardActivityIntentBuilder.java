/*
 * Builds intents that open DashboardActivity, starting from either a Context or a Fragment. Both
 * constructors pass the target class to BaseIntentBuilder, which does the actual building.
 */
package de.calrorix.merchant.modules.dashboard;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivotra.android.libs.commons.intents.BaseIntentBuilder;

public class DashboardActivityIntentBuilder extends BaseIntentBuilder {
    private static final String TAG = DashboardActivityIntentBuilder.class.getSimpleName();

    public DashboardActivityIntentBuilder(Context context) {
        super(context, DashboardActivity.class);
    }

    public DashboardActivityIntentBuilder(Fragment fragment) {
        super(fragment, DashboardActivity.class);
    }
}
