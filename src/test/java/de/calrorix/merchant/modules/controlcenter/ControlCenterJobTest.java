/*
 * Runs the control center as a user would. The test logs in, builds the dashboard from the intent
 * the login starts, taps the control-center button and builds the NavActivity that this starts in
 * turn. started() waits for the next started intent and removes it from the queue, so successive
 * calls return each step's intent in order. The first test follows the version and about items.
 * The second, under the sw600dp qualifier, checks the account header and that choosing another
 * merchant restarts the app.
 */
package de.calrorix.merchant.modules.controlcenter;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brivotra.android.libs.commons.util.AndroidUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.base.navigation.NavActivity;
import de.calrorix.merchant.modules.controlcenter.about.AboutActivity;
import de.calrorix.merchant.modules.controlcenter.components.ControlCenterItemView;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.onboarding.SplashActivity;
import de.calrorix.merchant.util.ShorePreferences;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Control center: opened from the drawer of a logged-in dashboard; the app version and about, on a tablet the account and its merchants. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterJobTest {

    /**
     * The Robolectric application, whose shadow records the started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetPicasso() throws Exception {
        // Each test logs in afresh, so application singletons are dropped after every test.
        AppTestSupport.forgetApplication();
    }

    private Intent started() {
        // The wait's result is ignored, so a timeout leads to a null intent here.
        AppTestSupport.settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void versionOpensTheStoreAndAboutListsTheLibrariesWithTheirLicences() {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        dashboard.findViewById(R.id.buttonControlCenter).performClick();
        NavActivity controlCenter = Robolectric.buildActivity(NavActivity.class, started()).setup().get();
        assertEquals(app.getString(R.string.drawer_control_center),
                ((Toolbar) controlCenter.findViewById(R.id.toolbar)).getTitle().toString());

        ControlCenterItemView version = controlCenter.findViewById(R.id.itemAppVersion);
        // The title is the version string formatted with the installed version name.
        assertEquals(app.getString(R.string.version, AndroidUtil.getVersionName()), version.getTextViewTitle().getText().toString());
        version.performClick();
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Tapping version starts a view intent for the app's own store page, keyed by its package
        // name.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        controlCenter.findViewById(R.id.itemAbout).performClick();
        Intent about = started();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity libraries = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        RecyclerView list = libraries.findViewById(R.id.recyclerView);
        // 24 libraries with a separator between each two.
        assertEquals(47, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Position 0 is a library entry, not a separator.
        assertEquals("Android Jetpack", ((TextView) first.itemView.findViewById(R.id.textViewTitle)).getText().toString());
        first.itemView.performClick();
        Dialog licence = ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        // Clicking an entry shows a dialog whose message contains the licence text.
        assertTrue(((TextView) licence.findViewById(android.R.id.message)).getText().toString().contains("Apache License"));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletShowsTheAccountAndAnotherMerchantRestartsWithIt() {
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        dashboard.findViewById(R.id.buttonControlCenter).performClick();
        NavActivity controlCenter = Robolectric.buildActivity(NavActivity.class, started()).setup().get();
        // On a tablet the header shows the logged-in account's name and email.
        assertEquals("Anna Lindner", ((TextView) controlCenter.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(AppTestSupport.EMAIL, ((TextView) controlCenter.findViewById(R.id.textViewDescription)).getText().toString());
        Spinner merchants = controlCenter.findViewById(R.id.spinnerCurrentBranch);
        assertEquals("Studio Lindenhof", merchants.getSelectedItem());
        // The seeded account has two merchants, and the first one is selected.
        assertEquals(2, merchants.getCount());

        merchants.setSelection(1);
        // Settling lets the selection listener store the merchant and start the next activity
        // before its intent is read.
        AppTestSupport.settle();
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(controlCenter.isFinishing());
        // The new selection is persisted in preferences, which the restarted app reads.
        assertEquals("Studio Lindenhof Mitte", new ShorePreferences(app).selectedMerchant().get().getName());
    }
}
