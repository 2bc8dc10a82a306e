package de.calrorix.merchant.modules.dashboard;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push token and rating: what the dashboard does at its start, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RatingAndPushTokenJobTest {

    /**
     * Milliseconds per day: 24 × 3600 × 1000 = 86,400,000. The 24L keeps days * DAY in long
     * arithmetic; in int, 25 days (2,160,000,000) would already overflow.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private static final String ANNA = "30000000-0000-4000-8000-000000000001";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The dashboard keeps its rating counters in this separate named file, not in the default
     * preferences.
     */
    private final SharedPreferences rating = app.getSharedPreferences(DashboardActivity.RATING_PREFERENCES, Context.MODE_PRIVATE);
    private Intent dashboardIntent;

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.forgetApplication();
    }

    @Test
    public void dashboardSendsTheMessagingTokenForTheMerchantAccount() {
        launch(0, 0);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The result of the wait is not asserted here; the assertEquals below fails with both
        // values if the token never arrives.
        AppTestSupport.settleUntil(() -> token.equals(DashboardScreens.stored("merchant_accounts", ANNA).path("device_token").asText()));
        assertEquals(token, DashboardScreens.stored("merchant_accounts", ANNA).path("device_token").asText());
    }

    /** Starts the dashboard after `launches` earlier ones, the first of them `days` ago; returns the rating prompt or null. */
    private AlertDialog launch(int launches, int days) {
        // JUnit makes a new instance for every test, so each test logs in once and its later
        // launches reuse the same intent.
        if (dashboardIntent == null) dashboardIntent = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        // Example: launch(11, 21) stores 11 launches and a time 21 × 86,400,000 ms ago. commit
        // writes the values synchronously, before the activity reads them.
        rating.edit().putInt(DashboardActivity.RATING_USED_TIMES, launches)
                .putLong(DashboardActivity.RATING_DATE_SHOWED, System.currentTimeMillis() - days * DAY).commit();
        // Without the reset, getLatestDialog could return a prompt left over from an earlier
        // launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(DashboardActivity.class, dashboardIntent).setup();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        if (prompt == null) return null;
        // Checks that the dialog is the rating prompt, so callers can press its buttons safely.
        assertEquals(app.getString(R.string.rating_message), ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        return prompt;
    }

    private static void press(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // Idling lets any work the button posts to the main thread run before the caller checks
        // preferences or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptShowsAfterMoreThanTenLaunchesAndTwentyDaysAndRateOpensTheStore() {
        // The first launch has only 10 earlier launches and the second only 19 days, so neither
        // shows a prompt. Only 11 launches with 21 days pass both thresholds.
        assertNull(launch(10, 21));
        assertNull(launch(11, 19));
        press(launch(11, 21), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        // Rating also sets the never flag, so the prompt does not come back after the user has
        // rated.
        assertTrue(rating.getBoolean(DashboardActivity.RATING_NEVER, false));
    }

    @Test
    public void laterWaitsAnotherElevenLaunchesAndTwentyDaysNeverStopsIt() {
        press(launch(11, 21), DialogInterface.BUTTON_NEUTRAL);
        // The default of -1 tells a missing key apart from the 0 that "later" writes; resetting
        // the count and date starts the wait over.
        assertEquals(0, rating.getInt(DashboardActivity.RATING_USED_TIMES, -1));
        assertTrue(System.currentTimeMillis() - rating.getLong(DashboardActivity.RATING_DATE_SHOWED, 0) < DAY);
        assertFalse(rating.getBoolean(DashboardActivity.RATING_NEVER, false));

        // Seeding 11 launches and 21 days again makes the prompt show. After "never", the same
        // values no longer bring it up.
        press(launch(11, 21), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(rating.getBoolean(DashboardActivity.RATING_NEVER, false));
        assertNull(launch(11, 21));
    }
}
