package de.calrorix.merchant.modules.dashboard;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;

import com.pusher.client.Pusher;
import com.pusher.client.connection.ConnectionState;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.app.services.PusherService;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.login.LoginActivity;
import de.calrorix.merchant.modules.onboarding.SplashActivity;
import kotlin.Unit;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from the drawer and from the control center; the session is gone and a restart opens login. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    /** Logs in and opens the dashboard, with its live updates connected. */
    private static DashboardActivity dashboard() {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        // The connection must be up first, so that the later wait for DISCONNECTED shows the
        // logout ended it, not that it never connected.
        assertTrue(AppTestSupport.settleUntil(() -> pusher().getConnection().getState() == ConnectionState.CONNECTED));
        // Drops the activities started by login and by the dashboard's start, so the later peek
        // only sees the one the logout starts.
        shadowOf((Application) RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return dashboard;
    }

    private static Pusher pusher() {
        // getPusher hands its result to a callback. The list collects it, and get(0) needs the
        // callback to have run before getPusher returns; if it has not, the list is empty and
        // get(0) throws.
        List<Pusher> pusher = new ArrayList<>();
        ((MerchantApplication) RuntimeEnvironment.getApplication()).getPusher(p -> {
            pusher.add(p);
            // The callback is a Kotlin function returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return pusher.get(0);
    }

    /** After the logout on this screen: the session is cleared, live updates stop, login opens; so does a restart. */
    private static void assertLoggedOut(Activity screen) {
        Application app = RuntimeEnvironment.getApplication();
        // Waits for both conditions together because the start of the login screen and the
        // disconnect can finish at different times.
        assertTrue(AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && pusher().getConnection().getState() == ConnectionState.DISCONNECTED));
        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(PusherService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // token, legacy token, merchant, account and caches all live in the default preferences
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getAll().isEmpty());
        MerchantApplication merchantApp = (MerchantApplication) app;
        assertNull(merchantApp.getShorePreferences().authenticationToken().get());
        assertFalse(merchantApp.getShorePreferences().isAuthenticated());

        // A freshly built SplashActivity stands for a restart of the app; with nothing stored, it
        // must route to login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromTheDrawer() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.buttonLogout).performClick();
        assertLoggedOut(dashboard);
    }

    /** On a tablet the drawer opens the wide control center, with the logout in its toolbar. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void logoutFromTheControlCenter() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the dashboard() helper inline, since only its button is needed here.
        dashboard().findViewById(R.id.buttonControlCenter).performClick();
        assertTrue(AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // Robolectric does not launch started activities by itself, so the control center is built
        // from the intent the tap recorded.
        NavActivity controlCenter = Robolectric.buildActivity(NavActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Menu menu = ((Toolbar) controlCenter.findViewById(R.id.toolbar)).getMenu();
        // Checks that item 0 is the logout entry before it is triggered, so the action below is
        // the logout and not some other item.
        assertEquals(controlCenter.getString(R.string.drawer_logout), menu.getItem(0).getTitle().toString());
        // performIdentifierAction runs the item's action as a tap on it would, and the flag value
        // 0 sets no special behaviour.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertLoggedOut(controlCenter);
    }
}
