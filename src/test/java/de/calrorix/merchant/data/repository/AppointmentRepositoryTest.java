/*
 * Checks that a change made on the backend reaches the app through the repository, and that a
 * delete goes back to it. After login, the seeded appointment's title is changed on
 * BackendStandIn. The appointment is then read through the AppointmentRepository of a
 * CalendarViewModel, and every emitted CalendarEvent is collected until the newest one carries the
 * new title in its notes. That event's appointment is deleted inside runBlocking, after which the
 * LiveData must emit null and the backend record must be flagged deleted.
 */
package de.calrorix.merchant.data.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;


import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.data.local.CalendarEvent;
import de.calrorix.merchant.modules.calendar.CalendarViewModel;
import de.calrorix.merchant.modules.onboarding.SplashActivityTest;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Response;
import standin.backend.BackendStandIn;

import static org.junit.Assert.assertTrue;

/** The graph's AppointmentRepository: an appointment read into Room from the stand-in, then deleted on both. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRepositoryTest {

    /**
     * Id of an appointment the backend already holds; both the title change and the delete act on
     * it.
     */
    private static final String SEEDED = "70000000-0000-4000-8000-000000000001";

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
    public void appointmentIsRefreshedFromTheServerIntoRoomAndDeletedOnBoth() throws Exception {
        AppTestSupport.logIn(AppTestSupport.EMAIL, AppTestSupport.PASSWORD);
        CalendarViewModel viewModel = new CalendarViewModel((Application) RuntimeEnvironment.getApplication());
        AppointmentRepository repository = viewModel.getAppointmentRepository();
        // The title is changed on the server side before the read starts, so the wait below
        // depends on the repository picking up the new value.
        BackendStandIn.change("appointments", SEEDED, "{\"title\":\"Changed elsewhere\"}");

        LiveData<CalendarEvent> live = repository.get(SEEDED, viewModel.getSelectedMerchantId(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        List<CalendarEvent> seen = new ArrayList<>();
        // observeForever needs no lifecycle owner, and every emission, null included, is appended,
        // so the last element is always the current value.
        live.observeForever(seen::add);
        // The check looks at the newest emission rather than the first, so earlier values may be
        // skipped; the changed title is expected to show up as the event's notes.
        assertTrue(AppTestSupport.settleUntil(() -> !seen.isEmpty() && seen.get(seen.size() - 1) != null
                && "Changed elsewhere".equals(seen.get(seen.size() - 1).getNotes())));

        // runBlocking on the IO dispatcher calls the suspend delete with the continuation it
        // supplies; "only_this" is the strategy string passed along with the appointment.
        Response<?> response = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> repository.delete(seen.get(seen.size() - 1).getAppointment(), "only_this", continuation));
        assertTrue(response.isSuccessful());
        // After the delete, the observed row must be gone, so the LiveData's latest value turns
        // null.
        assertTrue(AppTestSupport.settleUntil(() -> seen.get(seen.size() - 1) == null));
        assertTrue(BackendStandIn.resources("appointments").stream()
                .anyMatch(a -> a.path("id").asText().equals(SEEDED) && a.path("attributes").path("deleted").asBoolean()));
    }
}
