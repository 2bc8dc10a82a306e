package de.calrorix.merchant.backend;

import com.brivotra.api.domain.Resource;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.app.MerchantApplication;
import de.calrorix.merchant.modules.onboarding.SplashActivity;
import de.calrorix.merchant.modules.onboarding.SplashActivityTest;
import de.calrorix.merchant.util.ShorePreferences;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The graph's UpdateCacheManager (as SplashActivity holds it) against the stand-in, after a log-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCacheManagerTest {

    private UpdateCacheManager manager;
    private ShorePreferences preferences;

    @BeforeClass
    public static void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    @Before
    public void logIn() {
        // Logging in on a non-free product gets past the free-package check, so the cache update
        // itself can run.
        BackendStandIn.setFreeProduct(false);
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        // Only create is needed: the manager field is set by then.
        manager = ReflectionHelpers.getField(Robolectric.buildActivity(SplashActivity.class).create().get(), "manager");
        preferences = ((MerchantApplication) RuntimeEnvironment.getApplication()).getShorePreferences();
    }

    @After
    public void finish() {
        AppTestSupport.forgetApplication();
    }

    /** Runs updateCaches to its end; returns its error, or null when it completed. */
    private Throwable update() {
        List<Throwable> outcome = new ArrayList<>();
        // The first event is kept: an error, or null when updateCaches completes.
        manager.updateCaches().subscribe(n -> { }, outcome::add, () -> outcome.add(null));
        // Fails the test when updateCaches does not end within settleUntil's ten seconds.
        assertTrue(AppTestSupport.settleUntil(() -> !outcome.isEmpty()));
        return outcome.get(0);
    }

    @Test
    public void freeProductOrganizationIsRefused() throws Exception {
        AppTestSupport.startBackend(); // the seed's answer again: the free package
        Throwable error = update();
        assertTrue(String.valueOf(error), error instanceof UnauthorizedFreeUserException);
    }

    @Test
    public void resourcesStartWithUnassignedAndAStaleShownSelectionResetsToAll() {
        // The resource list begins with an UNASSIGNED entry ahead of the seeded resources.
        List<String> all = preferences.resources().get().stream().map(Resource::getId).collect(Collectors.toList());
        assertEquals(List.of("UNASSIGNED", "40000000-0000-4000-8000-000000000001",
                "40000000-0000-4000-8000-000000000002", "40000000-0000-4000-8000-000000000003"), all);

        // subList(1, 2) is the first real resource alone.
        List<Resource> some = new ArrayList<>(preferences.resources().get().subList(1, 2));
        preferences.shownResources().set(some);
        assertNull(update());
        // A shown selection made only of known resources survives the update unchanged.
        assertEquals(List.of(all.get(1)), preferences.shownResources().get().stream().map(Resource::getId).collect(Collectors.toList()));

        Resource gone = new Resource();
        gone.setId("gone");
        some.add(gone);
        preferences.shownResources().set(some);
        assertNull(update());
        // A single unknown id in the selection resets it to all four entries, UNASSIGNED included.
        assertEquals(all, preferences.shownResources().get().stream().map(Resource::getId).collect(Collectors.toList()));
    }
}
