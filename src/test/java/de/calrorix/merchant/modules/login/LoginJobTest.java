/*
 * Drives LoginActivity through its widgets against the backend. type() fills the email and
 * password fields and clicks log-in. The tests then settle the looper and read field errors, the
 * snackbar text, the latest dialog or the next started activity. The backend is restarted before
 * every test, which resets it to its seed where the merchant is on the free package. Tests that
 * expect a session turn that off first, and the refusal test relies on it being on. The
 * application is forgotten after each test.
 */
package de.calrorix.merchant.modules.login;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivotra.api.core.storage.SharedPreferenceLocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.R;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.onboarding.SplashActivityTest;
import kotlin.Unit;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @BeforeClass
    public static void backendUrl() throws Exception {
        AppTestSupport.startBackend();
    }

    /** Each test starts from the seed, whose merchant is on the free package. */
    @Before
    public void backend() throws Exception {
        // Restarting before each test undoes setFreeProduct and anything else an earlier test
        // changed on the backend.
        AppTestSupport.startBackend();
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    /** Types into the login screen and taps log-in; returns the screen. */
    private static LoginActivity type(String email, String password) {
        // setup() runs the activity up to resumed, so its views exist and the click reaches the
        // log-in listener.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }

    private static String snackbar(LoginActivity login) {
        TextView text = login.findViewById(R.id.snackbar_text);
        // A null view means no snackbar has been attached to the activity yet.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void seededAccountOpensDashboard() {
        BackendStandIn.setFreeProduct(false);
        // logIn returns the activity the app starts after logging in, or null if none started.
        Intent next = AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        assertNotNull(next);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        MerchantApplication app = (MerchantApplication) RuntimeEnvironment.getApplication();
        // Both token stores must be written: the one built on the default shared preferences and
        // the ShorePreferences authentication token.
        assertNotNull(SharedPreferenceLocalStorage.newBuilder().setDefaultPreferences(app).build().retrieveToken());
        assertNotNull(app.getShorePreferences().authenticationToken().get());
        List<Object> pusher = new ArrayList<>();
        // The callback runs only if the client could be built. Asserting a size of 1 right after
        // the call shows it ran synchronously and only once.
        app.getPusher(p -> {
            pusher.add(p);
            return Unit.INSTANCE;
        });
        assertEquals("the keys are saved, so Pusher is built", 1, pusher.size());
        assertEquals(AppTestSupport.EMAIL, app.getSharedPreferences("shoreUser", Context.MODE_PRIVATE).getString("lastUser", null));
    }

    @Test
    public void invalidFieldsShowTheirErrorAndSendNothing() {
        // email, password, the field in error and its message; a request sent would end in the wrong-credentials snackbar
        Object[][] cases = {{"", "lindenhof", R.id.editTextEmail, R.string.error_email_not_valid},
                {"anna@studio", "lindenhof", R.id.editTextEmail, R.string.error_email_not_valid},
                {AppTestSupport.EMAIL, " ", R.id.editTextPassword, R.string.error_password_not_valid}};
        for (Object[] input : cases) {
            LoginActivity login = type((String) input[0], (String) input[1]);
            AppTestSupport.settle();
            // right is the other field, which must carry no error of its own.
            int wrong = (Integer) input[2], right = wrong == R.id.editTextEmail ? R.id.editTextPassword : R.id.editTextEmail;
            assertEquals(login.getString((Integer) input[3]), String.valueOf(((EditText) login.findViewById(wrong)).getError()));
            assertNull(((EditText) login.findViewById(right)).getError());
            // No snackbar and no started activity show that no log-in request went out.
            // getNextStartedActivity also consumes any intent, so each loop pass starts empty.
            assertNull(snackbar(login));
            assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void wrongPasswordShowsTheWrongCredentialsMessage() {
        // The right address with a wrong password.
        LoginActivity login = type(AppTestSupport.EMAIL, "linden");
        assertTrue(AppTestSupport.settleUntil(() -> snackbar(login) != null));
        assertEquals(login.getString(R.string.snackbar_message_login_credentials_wrong), snackbar(login));
        // The log-in button is visible again once the failure is shown.
        assertEquals(View.VISIBLE, login.findViewById(R.id.buttonLogin).getVisibility());
    }

    @Test
    public void freeProductIsRefusedWithThePartnerPortalDialog() {
        // The seed's merchant is still on the free package here, because this test does not call
        // setFreeProduct(false).
        LoginActivity login = type(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        assertTrue(AppTestSupport.settleUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(login.getString(R.string.unauthorized_free_package_title), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button's click, including the activity start.
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button opens the portal address in a VIEW intent.
        Intent portal = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, portal.getAction());
        assertEquals("https://cockpit.partner-portal.example", portal.getDataString());
        // Exactly one activity was started, so the refused log-in opened no dashboard.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void signUpOpensTheSignUpPageInTheBrowser() {
        // No log-in is needed: the sign-up button starts a browser intent on its own.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_ssu).performClick();
        Intent browser = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://signup.merchant-app.example/", browser.getDataString());
    }
}
