package de.calrorix.merchant.modules.openAppointments.list;

import com.brivotra.api.domain.Appointment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import standin.backend.BackendStandIn;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OpenAppointmentsViewModelTest {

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

    static List<String> ids(List<Appointment> list) {
        return list.stream().map(Appointment::getId).collect(Collectors.toList());
    }

    @Test
    public void requestsWaitingForTheMerchantAndForTheCustomerFillTheTwoSections() {
        DashboardScreens.dashboard();
        OpenAppointmentsViewModel model = new OpenAppointmentsViewModel(RuntimeEnvironment.getApplication());
        model.load();
        // Waits for both loading to end and the open list to fill, so a state that has stopped
        // loading before any data arrived is not taken for the result.
        assertTrue(AppTestSupport.settleUntil(() -> !model.getViewState().getValue().isLoading()
                && !model.getViewState().getValue().getOpenList().isEmpty()));
        OpenAppointmentsViewModel.OpenAppointmentViewState state = model.getViewState().getValue();
        // Request ...003 waits for the merchant and goes to the open list; ...004 waits for the
        // customer and goes to the proposed list.
        assertEquals(List.of("70000000-0000-4000-8000-000000000003"), ids(state.getOpenList()));
        assertEquals(List.of("70000000-0000-4000-8000-000000000004"), ids(state.getProposedList()));
        assertNull(state.getError());

        BackendStandIn.stop();
        model.load();
        assertTrue(AppTestSupport.settleUntil(() -> model.getViewState().getValue().getError() != null));
        assertTrue(model.getViewState().getValue().getOpenList().isEmpty());
        assertFalse(model.getViewState().getValue().isLoading());

        OpenAppointmentsViewModel.OpenAppointmentViewState failed = model.getViewState().getValue();
        // The appointment comes from the first, successful load, so a real request is accepted
        // while the backend is down. The wait compares against the failed state by reference, so
        // the earlier error cannot satisfy it.
        model.acceptAppointment(state.getOpenList().get(0));
        assertTrue(AppTestSupport.settleUntil(() -> model.getViewState().getValue() != failed
                && !model.getViewState().getValue().isLoading() && model.getViewState().getValue().getError() != null));
    }
}
