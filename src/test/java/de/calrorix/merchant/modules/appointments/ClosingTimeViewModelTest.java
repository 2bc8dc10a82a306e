/*
 * Robolectric tests of ClosingTimeViewModel from a logged-in dashboard, run against the
 * BackendStandIn server. Each test builds the model on the test application and acts through its
 * setters and actions. It then waits with AppTestSupport.settleUntil until the server's
 * closing_times and closing_time_templates resources show the result. One test creates a recurring
 * series from a rule. One splits an existing series at an edited occurrence. One checks that five
 * editing actions are refused once the series was deleted from another device.
 */
package de.calrorix.merchant.modules.appointments;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.ical.values.Frequency;
import com.google.ical.values.RRule;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.modules.dashboard.DashboardActivity;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import standin.backend.BackendStandIn;

import static de.calrorix.merchant.modules.appointments.ClosingTimeJobTest.live;
import static de.calrorix.merchant.modules.appointments.ClosingTimeJobTest.seriesOnServer;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ClosingTimeViewModelTest {

    /**
     * The backend is started once for the class and again before each test, so every test gets a
     * fresh backend.
     */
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
     * Reasons of all live closing times, sorted so that comparisons do not depend on the server's
     * order; live comes from ClosingTimeJobTest.
     */
    static List<String> reasons() {
        return live("closing_times").stream().map(c -> c.path("attributes").path("reason").asText()).sorted().collect(Collectors.toList());
    }

    /**
     * The template's recurrence_rule attribute as text, so it can be compared with the rule that
     * was set on the model.
     */
    static String rule(ObjectNode template) {
        return template.path("attributes").path("recurrence_rule").asText();
    }

    @Test
    public void aRuleMakesATemplateWhichIsCreatedInsteadOfASingleClosingTime() {
        DashboardScreens.dashboard();
        ClosingTimeViewModel model = new ClosingTimeViewModel(RuntimeEnvironment.getApplication());
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 1);
        start.set(Calendar.HOUR_OF_DAY, 12);
        start.set(Calendar.MINUTE, 0);
        model.setNewClosingTime("40000000-0000-4000-8000-000000000002", start.getTimeInMillis());
        // A single closing time has no template until a rule is set. Setting the rule to null
        // removes the template again.
        assertFalse(model.hasTemplate());
        RRule weekly = new RRule();
        weekly.setFreq(Frequency.WEEKLY);
        weekly.setCount(2);
        model.setRRule(weekly);
        assertTrue(model.hasTemplate());
        model.setRRule(null);
        assertFalse(model.hasTemplate());
        model.setRRule(weekly);
        // The end is 90 minutes after the start; the template stores this gap as
        // duration_in_minutes.
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, 90);
        model.setEndAtCalendar(end);
        // With a rule set, create sends one template to the server instead of a single closing
        // time.
        model.create();

        assertTrue(AppTestSupport.settleUntil(() -> BackendStandIn.resources("closing_time_templates").size() == 1));
        ObjectNode template = BackendStandIn.resources("closing_time_templates").get(0);
        assertEquals("FREQ=WEEKLY;COUNT=2", rule(template));
        assertEquals(90, template.path("attributes").path("duration_in_minutes").asInt());
        assertEquals("[\"40000000-0000-4000-8000-000000000002\"]", template.path("attributes").path("resource_ids").toString());
        assertEquals(List.of("break", "break", "break"), reasons()); // the seeded one and the two of the series, no single one
    }

    @Test
    public void changingFollowingEndsTheSeriesAndStartsANewOneHere() throws Exception {
        DashboardActivity owner = DashboardScreens.dashboard();
        List<String> series = seriesOnServer();
        ClosingTimeViewModel model = new ClosingTimeViewModel(RuntimeEnvironment.getApplication());
        // Opens the series' second occurrence. The model then loads the series' rule
        // asynchronously, which the next line waits for.
        model.set(owner, series.get(1));
        assertTrue(AppTestSupport.settleUntil(() -> model.getRRule() != null));
        assertEquals("the series' own resource only", List.of("40000000-0000-4000-8000-000000000001"), model.getSelectedResources());
        model.setReason("holiday");
        // Ends the old series before the edited occurrence and starts a new template there
        // carrying the new reason.
        model.updateFollowingClosingTimes();

        assertTrue(AppTestSupport.settleUntil(() -> BackendStandIn.resources("closing_time_templates").size() == 2));
        List<ObjectNode> templates = BackendStandIn.resources("closing_time_templates");
        // The old template is now bounded by an UNTIL value instead of a count; the rule text is
        // the failure message.
        assertTrue(rule(templates.get(0)), rule(templates.get(0)).contains("UNTIL=") && !rule(templates.get(0)).contains("COUNT"));
        assertEquals("holiday", templates.get(1).path("attributes").path("reason").asText());
        // The new series starts exactly where the edited occurrence started.
        assertEquals(stored(series.get(1)).path("attributes").path("starts_at").asText(), templates.get(1).path("attributes").path("starts_at").asText());
        // Of the old series' ids only the first stays live. The edited occurrence and the ones
        // after it were replaced by the new series, whose occurrences have new ids.
        assertTrue(AppTestSupport.settleUntil(() -> live("closing_times").stream()
                .filter(c -> series.contains(c.path("id").asText())).map(c -> c.path("id").asText()).collect(Collectors.toList()).equals(series.subList(0, 1))));
    }

    @Test
    public void aSeriesDeletedElsewhereIsNeitherEndedNorChangedNorDeletedAndGetsNoSecondSeriesBesideIt() throws Exception {
        DashboardActivity owner = DashboardScreens.dashboard();
        List<String> series = seriesOnServer();
        ClosingTimeViewModel model = new ClosingTimeViewModel(RuntimeEnvironment.getApplication());
        List<ClosingTimeViewModel.ClosingTimeViewState> states = new ArrayList<>();
        // Every state the model emits is recorded, so each refused action can be checked on its
        // own.
        model.observe(owner, states::add);
        model.set(owner, series.get(1));
        assertTrue(AppTestSupport.settleUntil(() -> model.getRRule() != null));
        // The series is deleted on another device meanwhile, so ending it is refused.
        DashboardScreens.otherDevice("DELETE", "v2/closing_time_templates/" + BackendStandIn.resources("closing_time_templates").get(0).path("id").asText(), null);
        model.setReason("holiday");
        AppTestSupport.settle();
        // Each refusal is shown and keeps the editor open.
        for (Runnable refused : List.<Runnable>of(model::updateFollowingClosingTimes, model::deleteFollowingClosingTimes, model::deleteTemplate,
                model::updateClosingTime, model::delete)) {
            // Waits for a new state that has stopped loading, then checks that it is not done: the
            // action failed and the editor stays open.
            int before = states.size();
            refused.run();
            assertTrue(AppTestSupport.settleUntil(() -> states.size() > before && !states.get(states.size() - 1).isLoading()));
            assertFalse(states.get(states.size() - 1).isDone());
        }
        // No template is left, so no action recreated or split the deleted series.
        assertEquals(List.of(), BackendStandIn.resources("closing_time_templates"));
        // No closing time took the new reason, so no update reached the server.
        assertFalse(reasons().contains("holiday"));
    }

    static ObjectNode stored(String id) {
        return DashboardScreens.stored("closing_times", id);
    }
}
