package de.calrorix.merchant.modules.dashboard;

import android.app.Application;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivotra.api.core.storage.LocalStorage;
import com.brivotra.api.core.storage.SharedPreferenceLocalStorage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.data.repository.CalendarRepository;
import de.calrorix.merchant.modules.calendar.CalendarPusherTest;
import de.calrorix.merchant.modules.login.LoginActivity;
import de.calrorix.merchant.modules.onboarding.SplashActivityTest;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the dashboard, the drawer's badge requests go out when it opens: a refused access token is
 * refreshed and the call goes on; a refused refresh ends the session and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    @Test
    public void refusedTokenIsRefreshedAndRefusedRefreshLogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LocalStorage storage = SharedPreferenceLocalStorage.newBuilder().setDefaultPreferences(app).build();
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        DrawerLayout drawer = dashboard.findViewById(R.id.drawer_layout);
        // Lets the start-up requests finish before the started activities are cleared, so the
        // checks below see only what the drawer causes.
        AppTestSupport.settle();
        shadowOf(app).clearNextStartedActivities();

        // Keeps the current access token, so a refresh can be detected by the stored value
        // changing.
        String first = storage.retrieveToken().getAccessToken();
        // With false, the refused access token can still be refreshed; with true, further down,
        // the refresh itself is refused.
        BackendStandIn.revokeTokens(false);
        // Opens without animation, so no animation frames have to run before the drawer counts as
        // open.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(AppTestSupport.settleUntil(() -> !first.equals(storage.retrieveToken().getAccessToken())));
        // An extra settle lets the retried badge call finish, so a late move to login would show
        // up in the check that follows.
        AppTestSupport.settle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Closing makes the next open a new event that sends the badge requests again.
        drawer.closeDrawer(GravityCompat.START, false);

        BackendStandIn.revokeTokens(true);
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // A null token shows the refused refresh cleared the stored session, not only the screen.
        assertNull(storage.retrieveToken());

        // the dashboard's month syncs, refused now, end here, so no late refused refresh of theirs reaches the next test's dashboard
        CalendarRepository repository = CalendarPusherTest.repository();
        // The wait's result is not asserted; it only holds the test until the refused syncs are
        // done.
        AppTestSupport.settleUntil(() -> !repository.isLoading().getValue());
        AppTestSupport.settle();
    }
}
