package de.calrorix.merchant.modules.onboarding;

import android.app.Application;
import android.content.Context;
import android.content.Intent;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.login.LoginActivity;
import de.calrorix.merchant.util.ShorePreferences;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: SplashActivity with the real application and Dagger graph, routing against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    /** Launches SplashActivity as the launcher does; returns the screen it routes to (and checks it finished). */
    static String start() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Routing does not happen during setup(), so the test waits for a recorded start before
        // reading it.
        assertTrue(AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null));
        // The splash screen has to finish so that back from the next screen does not return to it.
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsOnboarding() {
        assertEquals(OnboardingActivity.class.getName(), start());
    }

    @Test
    public void restartAfterLogInRefreshesTheCachesAndOpensDashboard() throws Exception {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        ShorePreferences preferences = ((MerchantApplication) RuntimeEnvironment.getApplication()).getShorePreferences();
        // The backend now holds names that differ from those the log-in cached, and the resource
        // and service caches are gone, so the checks after start() pass only if the restart
        // fetched the data again.
        BackendStandIn.change("merchant_accounts", "30000000-0000-4000-8000-000000000001", "{\"name\":\"Anna Lindner-Berg\"}");
        BackendStandIn.change("merchants", "10000000-0000-4000-8000-000000000001", "{\"name\":\"Studio Lindenhof Mitte\"}");
        preferences.resources().delete();
        preferences.services().delete();

        assertEquals(DashboardActivity.class.getName(), start());
        assertEquals("Anna Lindner-Berg", preferences.name().get());
        assertEquals("Studio Lindenhof Mitte", preferences.merchants().get().get(0).getName());
        assertEquals(4, preferences.resources().get().size());
        assertEquals(3, preferences.services().get().size());
    }

    @Test
    public void rememberedUserWithoutTokenOpensLogin() {
        // commit() writes before it returns, so the remembered e-mail is stored before the splash
        // screen reads it; no token is saved, so login is expected rather than onboarding or the
        // dashboard.
        RuntimeEnvironment.getApplication().getSharedPreferences("shoreUser", Context.MODE_PRIVATE)
                .edit().putString("lastUser", AppTestSupport.EMAIL).commit();
        assertEquals(LoginActivity.class.getName(), start());
    }
}
