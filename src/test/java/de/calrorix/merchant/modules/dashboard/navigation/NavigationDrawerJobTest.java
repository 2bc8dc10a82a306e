package de.calrorix.merchant.modules.dashboard.navigation;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.controlcenter.home.narrow.ControlCenterNarrowFragment;
import de.calrorix.merchant.modules.customers.list.CustomerListRootFragment;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.modules.messaging.conversations.list.ConversationListFragment;
import de.calrorix.merchant.modules.onboarding.SplashActivity;
import de.calrorix.merchant.modules.openAppointments.list.OpenAppointmentsFragment;
import de.calrorix.merchant.modules.webview.PdfViewActivity;
import de.calrorix.merchant.modules.webview.WebViewActivity;
import de.calrorix.merchant.util.ShorePreferences;
import standin.backend.BackendStandIn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawer (and the analytics of its taps): from a logged-in dashboard against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerJobTest {

    /**
     * Id of the second merchant, which must be the selected merchant after the switch.
     */
    private static final String MITTE = "10000000-0000-4000-8000-000000000002";

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    /** Callbacks still under way reach the main thread before it is reset for the next test. */
    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.settle();
        AppTestSupport.forgetApplication();
    }

    private static DashboardActivity dashboard() {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        return Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
    }

    private Intent started(Class<?> expected) {
        // The wait is not asserted; if nothing starts, getNextStartedActivity returns null and the
        // next lines fail on it.
        AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String loaded(Intent web) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        // The shadow records the last URL passed to the WebView, so the test needs no rendering or
        // network to read it.
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static List<String> tracked() {
        // Each log line starts with the event name, so "settings_tab_opened …" becomes
        // "settings_tab_opened". The log grows over the whole test, so contains finds any earlier
        // event.
        return ShadowLog.getLogsForTag("AnalyticsService").stream().map(l -> l.msg.split(" ")[0]).collect(Collectors.toList());
    }

    @Test
    @Config(qualifiers = "de")
    public void drawerOpensItsPagesTheReferralPageOfTheDeviceLanguageAndTheAgreement() throws Exception {
        DashboardActivity dashboard = dashboard();
        List<ImageButton> burger = new ArrayList<>();
        // Gathers the toolbar's ImageButtons; the test takes the first one as the button that
        // opens the drawer.
        DashboardScreens.collect((Toolbar) dashboard.findViewById(R.id.toolbar), ImageButton.class, burger);
        burger.get(0).performClick();
        assertTrue(tracked().contains("settings_tab_opened"));

        // buttons and pages match by index: tapping buttons[i] must start a NavActivity whose
        // first content fragment is of class pages.get(i).
        int[] buttons = {R.id.buttonOpenAppointments, R.id.buttonCustomers, R.id.buttonMessages, R.id.buttonControlCenter};
        List<Class<?>> pages = asList(OpenAppointmentsFragment.class, CustomerListRootFragment.class,
                ConversationListFragment.class, ControlCenterNarrowFragment.class);
        for (int i = 0; i < buttons.length; i++) {
            dashboard.findViewById(buttons[i]).performClick();
            // The activity is built from the consumed intent, so the next started() in the loop
            // sees only the next tap.
            NavActivity page = Robolectric.buildActivity(NavActivity.class, started(NavActivity.class)).setup().get();
            assertEquals(pages.get(i), page.getSupportFragmentManager().findFragmentByTag(NavActivity.TAG_CONTENT_FIRST).getClass());
        }
        // The control center is the last button in the loop, so its tap must have logged this
        // event.
        assertTrue(tracked().contains("control_center_clicked"));

        dashboard.findViewById(R.id.buttonReferral).performClick();
        assertEquals(NavigationDrawerFragment.REFERRAL_URL_DE, loaded(started(WebViewActivity.class)));
        assertTrue(tracked().contains("settings_refer_friends_opened"));

        dashboard.findViewById(R.id.buttonData).performClick();
        Intent pdf = started(PdfViewActivity.class);
        // The default of 0 makes a missing extra fail the check instead of matching.
        assertEquals(R.raw.avv, pdf.getIntExtra("rawId", 0));
        Robolectric.buildActivity(PdfViewActivity.class, pdf).setup();
        try (InputStream document = app.getResources().openRawResource(R.raw.avv)) {
            // A PDF file starts with the four ASCII bytes "%PDF", so this shows the raw resource
            // is a PDF document.
            assertEquals("%PDF", new String(document.readNBytes(4), "US-ASCII"));
        }
    }

    @Test
    public void newsShowsBeamersUnreadCountAndOpensItsFeed() {
        DashboardActivity dashboard = dashboard();
        DrawerButtonView news = dashboard.findViewById(R.id.buttonNews);
        AppTestSupport.settleUntil(() -> news.getBadgeCounter() > 0);
        assertEquals("the two seeded posts are unread", 2, news.getBadgeCounter());

        news.performClick();
        String feed = System.getProperty("backend.url") + "news?user=30000000-0000-4000-8000-000000000001";
        assertEquals(feed, loaded(started(WebViewActivity.class)));
    }

    @Test
    public void headerListsTheOtherMerchantAndChoosingItRestartsWithIt() {
        DashboardActivity dashboard = dashboard();
        View header = dashboard.findViewById(R.id.headerView);
        assertEquals("Studio Lindenhof", ((TextView) header.findViewById(R.id.textViewTitle)).getText().toString());
        LinearLayout merchants = dashboard.findViewById(R.id.containerDrawerMerchants);
        header.performClick();
        // Tapping the header shows the merchant list. It holds only one child because the merchant
        // already in use is not listed.
        assertEquals(View.VISIBLE, merchants.getVisibility());
        assertEquals(1, merchants.getChildCount());
        TextView mitte = (TextView) merchants.getChildAt(0);
        assertEquals("Studio Lindenhof Mitte", mitte.getText().toString());

        // Picking a merchant finishes the dashboard and restarts the app through SplashActivity.
        mitte.performClick();
        Intent splash = started(SplashActivity.class);
        assertTrue(dashboard.isFinishing());
        // The splash screen has to be built by hand to carry on to the dashboard. Only then is the
        // new merchant's id checked in ShorePreferences.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        started(DashboardActivity.class);
        assertEquals(MITTE, new ShorePreferences(app).selectedMerchantUuid().get());
    }
}
