/*
 * Builds the intent that opens LoginActivity from a fragment or from any context; the base class
 * does the work with the target class given here.
 */
package de.calrorix.merchant.modules.login;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivotra.android.libs.commons.intents.BaseIntentBuilder;

public class LoginActivityIntentBuilder extends BaseIntentBuilder
{
    public LoginActivityIntentBuilder(Fragment fragment)
    {
        super(fragment, LoginActivity.class);
    }

    public LoginActivityIntentBuilder(Context context)
    {
        super(context, LoginActivity.class);
    }
}
