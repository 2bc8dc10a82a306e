/*
 * Runs the splash routing while the backend cannot be reached, after storing a token and two
 * cached merchants directly. It then checks that the dashboard still opens from the cache, that
 * the merchant named by selectedMerchantUuid is selected and that its time zone became the
 * default. backend.url is swapped before the class and restored after it, and the application is
 * reset after each test.
 */
package de.calrorix.merchant.modules.onboarding;

import com.brivotra.api.core.JsonUtil;
import de.calrorix.merchant.AppTestSupport;
import com.brivotra.api.core.storage.SharedPreferenceLocalStorage;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.Token;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.TimeZone;

import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.util.ShorePreferences;

import static org.junit.Assert.assertEquals;

/**
 * A start without the backend, as on a device without a connection: backend.url names a host that
 * does not resolve (a stopped stand-in on 127.0.0.1 refuses the connection instead, which the app
 * takes for a failed session). The session a log-in left (token, cached merchants) is stored first.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashOfflineTest {

    private static String backendUrl;

    @BeforeClass
    public static void offline() {
        // System.setProperty returns the previous value, which online() puts back; when the
        // property had no value before, online() restores nothing.
        backendUrl = System.setProperty("backend.url", "http://backend.invalid/");
    }

    @AfterClass
    public static void online() {
        if (backendUrl != null) System.setProperty("backend.url", backendUrl);
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    @Test
    public void storedSessionOpensDashboardWithTheCachedMerchant() throws Exception {
        MerchantApplication app = (MerchantApplication) RuntimeEnvironment.getApplication();
        // The token is written through the same local storage builder the app uses, so the splash
        // screen finds a session without any log-in.
        SharedPreferenceLocalStorage.newBuilder().setDefaultPreferences(app).build().saveToken(JsonUtil.getMapper()
                .readValue("{\"access_token\":\"e30.eyJleHAiOjQxMDI0NDQ4MDB9.c2ln\",\"token_type\":\"Bearer\",\"refresh_token\":\"r\"}", Token.class));
        Merchant other = new Merchant(), cached = new Merchant();
        other.setId("m-other");
        cached.setId("m-cached");
        cached.setName("Studio Lindenhof");
        cached.setTimeZone("Asia/Tokyo");
        ShorePreferences preferences = app.getShorePreferences();
        preferences.merchants().set(List.of(other, cached));
        preferences.selectedMerchantUuid().set("m-cached");

        assertEquals(DashboardActivity.class.getName(), SplashActivityTest.start());
        assertEquals("Studio Lindenhof", preferences.selectedMerchant().get().getName());
        // The JVM default zone is expected to match the selected merchant's zone, so the start is
        // expected to apply it.
        assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
    }
}
