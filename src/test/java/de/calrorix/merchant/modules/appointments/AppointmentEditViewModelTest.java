/*
 * Tests AppointmentEditViewModel on its own, without its screen. It covers the defaults of a new
 * appointment, the unsaved-changes flag with discard, and when a save asks for a series strategy.
 * Each test opens the dashboard through DashboardScreens first. The backend is started per class
 * and again before every test, and the application is forgotten after each test. The at and
 * createOnServer helpers come from AppointmentJobTest.
 */
package de.calrorix.merchant.modules.appointments;

import com.brivotra.api.domain.Appointment;
import com.brivotra.api.domain.Rule;
import com.brivotra.api.domain.ServiceStep;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.data.repository.AppointmentRepository;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.appointments.AppointmentJobTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppointmentEditViewModelTest {

    @BeforeClass
    public static void backendUrl() throws Exception {
        AppTestSupport.startBackend();
    }

    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
        BackendStandIn.setFreeProduct(false);
    }

    @After
    public void forgetProcessSingletons() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /**
     * Waits for the model's first view state and returns the appointment it edits; if the state is
     * still null after the wait, the call throws.
     */
    static Appointment editing(AppointmentEditViewModel model) {
        AppTestSupport.settleUntil(() -> model.getViewStateLiveData().getValue() != null);
        return model.getViewStateLiveData().getValue().getAppointment();
    }

    @Test
    public void aNewAppointmentIsOneHalfHourServiceStepWithTheCustomerOnTheGivenResource() {
        DashboardScreens.dashboard();
        AppointmentEditViewModel model = new AppointmentEditViewModel(RuntimeEnvironment.getApplication());
        Calendar ten = new GregorianCalendar(2027, Calendar.MARCH, 10, 10, 0);
        // Asks for resource r1 at 10:00 on 10 March 2027; hasCustomer is expected to be false
        // afterwards.
        model.setNewAppointment("r1", ten.getTimeInMillis(), null);
        Appointment a = editing(model);
        assertEquals(1, a.getServices().size());
        ServiceStep step = a.getServices().get(0).getSteps().get(0);
        assertEquals(30, step.getDuration());
        assertTrue(step.isWithCustomer());
        assertEquals(List.of("r1"), step.getResourceIds());
        assertEquals("1", a.getParticipantCount());
        assertEquals(ten.getTimeInMillis(), a.getStartsAtAsCalendar().getTimeInMillis());
        // The end is the start plus the default step's 30 minutes, i.e. 30 * 60_000 ms.
        assertEquals(ten.getTimeInMillis() + 30 * 60_000, a.getEndsAtAsCalendar().getTimeInMillis());
        assertFalse(model.getViewStateLiveData().getValue().getHasCustomer());
        // A freshly set appointment is the baseline, so there are no unsaved changes yet.
        assertFalse(model.unsavedChanges());

        a.setTitle("changed");
        // Changes count once the edited appointment is passed back through
        // updateEditingAppointment; discard clears them again.
        model.updateEditingAppointment(a, true);
        assertTrue(model.unsavedChanges());
        model.discard();
        assertFalse(model.unsavedChanges());

        // With no time given, the start is taken near the current time: at most a minute before
        // the test's clock and on a quarter-hour boundary (minute % 15 == 0). With no resource,
        // the step's resource ids are null.
        long before = System.currentTimeMillis();
        model.setNewAppointment(null, null, null);
        Appointment now = editing(model);
        assertTrue(now.getStartsAtAsCalendar().getTimeInMillis() >= before - 60_000);
        assertEquals(0, now.getStartsAtAsCalendar().get(Calendar.MINUTE) % 15);
        assertNull(now.getServices().get(0).getSteps().get(0).getResourceIds());
    }

    @Test
    public void onlyASavedSeriesAsksForAStrategyWhichTheSaveApplies() throws Exception {
        DashboardActivity owner = DashboardScreens.dashboard();
        AppointmentEditViewModel model = new AppointmentEditViewModel(RuntimeEnvironment.getApplication());
        model.setNewAppointment(null, null, null);
        // A rule on a new, unsaved appointment does not make it a series template.
        model.setTemplateRule(new Rule());
        assertFalse("a new appointment with a rule is no series yet", model.hasTemplate());

        // Creates a daily series of three starting tomorrow at 9:00. Its members are the records
        // whose series field equals the first member's id, and index 1 is used as the middle
        // member.
        String first = createOnServer(at(1, 9), 3);
        List<String> series = BackendStandIn.resources("appointments").stream()
                .filter(x -> first.equals(x.path("series").asText())).map(x -> x.path("id").asText()).collect(Collectors.toList());
        AppointmentEditViewModel edit = new AppointmentEditViewModel(RuntimeEnvironment.getApplication());
        // Loads the middle member; a saved series member does have a template.
        edit.set(owner, series.get(1));
        Appointment second = editing(edit);
        assertTrue(edit.hasTemplate());
        second.setTitle("From here on");
        edit.updateEditingAppointment(second, true);
        // FOLLOWING applies the change to this member and the ones after it, so the expected
        // titles are "Series" for the first member and the new title for the second and third.
        edit.save(false, new NewAttachmentUploader(null), null, AppointmentRepository.Strategy.FOLLOWING);
        assertTrue(AppTestSupport.settleUntil(() -> edit.getViewStateLiveData().getValue().isDone()));
        assertEquals(List.of("Series", "From here on", "From here on"), series.stream()
                .map(id -> DashboardScreens.stored("appointments", id).path("attributes").path("title").asText()).collect(Collectors.toList()));
    }
}
