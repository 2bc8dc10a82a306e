/*
 * Drives LoginViewModel without touching widgets. logIn builds a LoginActivity for its viewModel,
 * subscribes to the login subject, sets the email and password fields and calls loginClick. It
 * returns the first status, or null if none arrived while settling. The tests then check which
 * token stores were written. The backend is restarted after each test, since tests switch its
 * free-package setting or stop it.
 */
package de.calrorix.merchant.modules.login;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.modules.login.LoginViewModel.LoginStatus;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The outcomes of a log-in with the backend stand-in answering both logins and the cache calls. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

    /**
     * Kept so the tests can read the model's localStorage and shorePreferences after logIn
     * returns.
     */
    private LoginViewModel model;

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    /** Each outcome leaves the stand-in changed (paid package, stopped): the next starts from the seed. */
    @After
    public void freshBackend() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.forgetApplication();
    }

    private LoginStatus logIn(String email, String password) {
        model = Robolectric.buildActivity(LoginActivity.class).setup().get().viewModel;
        List<LoginStatus> statuses = new ArrayList<>();
        // Subscribed before loginClick so the status it emits lands in statuses.
        model.getLoginSubject().subscribe(statuses::add);
        model.email.set(email);
        model.password.set(password);
        model.loginClick();
        AppTestSupport.settleUntil(() -> !statuses.isEmpty());
        // Null when settleUntil gave up without any status.
        return statuses.isEmpty() ? null : statuses.get(0);
    }

    @Test
    public void rightCredentialsSucceedWithBothTokensStored() {
        BackendStandIn.setFreeProduct(false);
        assertEquals(LoginStatus.SUCCESS, logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD));
        assertNotNull(model.localStorage.retrieveToken());
        assertNotNull(model.shorePreferences.authenticationToken().get());
        assertEquals(AppTestSupport.EMAIL, model.shorePreferences.email().get());
    }

    @Test
    public void wrongPasswordIsUnauthorizedAndStoresNothing() {
        assertEquals(LoginStatus.UNAUTHORIZED, logIn(AppTestSupport.EMAIL, "wrong"));
        assertNull(model.localStorage.retrieveToken());
    }

    @Test
    public void freeProductOrganizationIsRefused() {
        // The seed's merchant is on the free package, so the right credentials still end in
        // UNAUTHORIZED_FREE.
        assertEquals(LoginStatus.UNAUTHORIZED_FREE, logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD));
    }

    @Test
    public void unreachableServerIsANetworkErrorAndLeavesNoSession() {
        // With the backend stopped, the failed connection is reported as TIMEOUT and no token is
        // stored.
        BackendStandIn.stop();
        assertEquals(LoginStatus.TIMEOUT, logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD));
        assertNull(model.localStorage.retrieveToken());
    }
}
