/*
 * Decides the first screen on each resume. With a stored token, it refreshes caches and opens the
 * dashboard. On an UnknownHostException it instead restores the cached selected merchant and its
 * time zone and opens the dashboard anyway, while any other error goes to login. Without a token,
 * a remembered last user leads to login and no such user leads to onboarding. Every route finishes
 * the splash.
 */
package de.calrorix.merchant.modules.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.domain.Merchant;

import de.calrorix.merchant.R;
import de.calrorix.merchant.backend.UpdateCacheManager;
import de.calrorix.merchant.base.activities.BaseActivity;
import de.calrorix.merchant.di.Injectable;
import de.calrorix.merchant.modules.dashboard.DashboardActivityIntentBuilder;
import de.calrorix.merchant.modules.login.LoginActivityIntentBuilder;
import de.calrorix.merchant.util.ShorePreferences;

import java.net.UnknownHostException;
import java.util.TimeZone;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements Injectable {
    /**
     * These are the SharedPreferences file name and key read when no token is stored; a missing
     * entry under the key means onboarding is shown.
     */
    private static String SP_NAME = "shoreUser";
    private static String SP_LAST_USER_KEY = "lastUser";

    @Inject LocalStorage localStorage;
    @Inject UpdateCacheManager manager;
    @Inject ShorePreferences shorePreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showNextAppropriateScreen();
    }

    private void showNextAppropriateScreen() {
        if (localStorage.retrieveToken() != null) {
            manager.updateCaches()
                    .compose(getProvider().bindToLifecycle())
                    .subscribe(o -> onReady(), error -> {
                        if (error instanceof UnknownHostException) {
                            // Offline: continue with the cached merchant selection
                            String lastSelectedMerchant = shorePreferences.selectedMerchantUuid().get();
                            // The loop matches the saved uuid against the cached merchant list; if
                            // nothing matches, no merchant is set, yet onReady still runs.
                            for (Merchant merchant : shorePreferences.merchants().get()) {
                                if (merchant.getId().equals(lastSelectedMerchant)) {
                                    shorePreferences.setSelectedMerchant(merchant);
                                    String timeZone = merchant.getTimeZone();
                                    // A null or empty zone keeps the current default. Otherwise
                                    // the zone becomes the JVM default, for example
                                    // "Europe/Berlin", and TimeZone.getTimeZone returns GMT for an
                                    // unknown id.
                                    if (timeZone != null && !timeZone.isEmpty())
                                        TimeZone.setDefault(TimeZone.getTimeZone(timeZone));
                                    break;
                                }
                            }
                            onReady();
                        } else {
                            showLogin();
                            Log.d("tag", "showNextAppropriateScreen: " + error.getMessage(), error);
                        }
                    });
        } else {
            SharedPreferences sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String lastLoggedInUser = sp.getString(SP_LAST_USER_KEY, null);

            // Only the presence of the key matters here, not its value.
            if (lastLoggedInUser == null) {
                showOnBoarding();
            } else {
                showLogin();
            }
        }
    }

    private void showLogin() {
        new LoginActivityIntentBuilder(this).startActivity();
        finish();
    }

    private void showOnBoarding() {
        new OnBoardingIntentBuilder(this).startActivity();
        finish();
    }

    public void onReady() {
        new DashboardActivityIntentBuilder(this)
                .flagAsSingleTop()
                .flagAsClearTop()
                .startActivity();
        finish();
    }
}
