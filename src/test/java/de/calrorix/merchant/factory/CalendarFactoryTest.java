/*
 * Exercises the factory functions that turn Appointment and ClosingTime objects into
 * CalendarEventEntity rows, and that split CalendarEvent lists into Column objects per day or per
 * resource. Static helpers build the fixtures: every time falls in March 2027 in the default zone,
 * every appointment and closing time belongs to merchant m1, and event wraps the factory's entity
 * in a CalendarEvent. The last test lays out one column in a ColumnCustomView to check how
 * overlapping events share its width.
 */
package de.calrorix.merchant.factory;

import android.app.Application;
import android.graphics.Color;

import com.brivotra.api.domain.Appointment;
import com.brivotra.api.domain.AppointmentStep;
import com.brivotra.api.domain.ClosingTime;
import com.brivotra.api.domain.Customer;
import com.brivotra.api.domain.Merchant;
import com.brivotra.api.domain.Resource;
import com.brivotra.api.domain.Service;
import com.brivotra.api.util.ISO8601;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.AppTestSupport;
import de.calrorix.merchant.data.local.CalendarBookableRange;
import de.calrorix.merchant.data.local.CalendarEvent;
import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity;
import de.calrorix.merchant.data.local.entities.CalendarEventEntity;
import de.calrorix.merchant.data.local.entities.StepByResource;
import de.calrorix.merchant.modules.calendar.CalendarGridView;
import de.calrorix.merchant.modules.calendar.Column;
import de.calrorix.merchant.modules.calendar.ColumnCustomView;
import de.calrorix.merchant.modules.dashboard.CalendarType;

import static org.junit.Assert.*;

/** The calendar factories: domain objects into calendar events, and events into columns. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarFactoryTest {

    /**
     * A whole hour on the given March 2027 day in the default zone; this constructor sets the
     * minute to 0 and zeroes seconds and milliseconds.
     */
    static Calendar at(int day, int hour) {
        return new GregorianCalendar(2027, Calendar.MARCH, day, hour, 0);
    }

    static Resource resource(String id, String name, String color) {
        Resource r = new Resource();
        r.setId(id);
        r.setName(name);
        r.setColor(color);
        return r;
    }

    static Merchant merchant() {
        Merchant m = new Merchant();
        m.setId("m1");
        return m;
    }

    /**
     * Each appointment is accepted and has the single service s1 parsed from JSON. It gets one
     * 30-minute "Cut" step per resource listing only that resource's id, or, with no resources, a
     * single step whose id list is empty.
     */
    static Appointment appointment(String id, Calendar start, Calendar end, Resource... resources) {
        Appointment a = new Appointment();
        a.setId(id);
        a.setState("accepted");
        a.setMerchant(merchant());
        a.setStartsAt(ISO8601.fromCalendar(start));
        a.setEndsAt(ISO8601.fromCalendar(end));
        a.setResources(new ArrayList<>(Arrays.asList(resources)));
        a.getServices().add(new Gson().fromJson("{\"id\":\"s1\",\"name\":\"Haircut\"}", Service.class));
        for (Resource r : resources) {
            a.getSteps().add(new AppointmentStep("s1", false, 30, "Cut", true, new ArrayList<>(List.of(r.getId()))));
        }
        if (resources.length == 0) a.getSteps().add(new AppointmentStep("s1", false, 30, "Cut", true, new ArrayList<>()));
        return a;
    }

    /**
     * Closing times carry their resources as a list, which is empty when none are passed.
     */
    static ClosingTime closingTime(String id, Calendar start, Calendar end, Resource... resources) {
        ClosingTime c = new ClosingTime();
        c.setId(id);
        c.setMerchant(merchant());
        c.setStartsAt(ISO8601.fromCalendar(start));
        c.setEndsAt(ISO8601.fromCalendar(end));
        c.setResource(new ArrayList<>(Arrays.asList(resources)));
        return c;
    }

    /**
     * Wraps the factory's entity in the CalendarEvent that the column builder and the cell view
     * consume.
     */
    static CalendarEvent event(Appointment a) {
        return new CalendarEvent(CalendarEventFactoryKt.createCalendarEvent(a, "anna@example"));
    }

    static CalendarEvent event(ClosingTime c) {
        return new CalendarEvent(CalendarEventFactoryKt.createCalendarEvent(c, "anna@example"));
    }

    static List<String> ids(Column column) {
        return column.getEvents().stream().map(CalendarEvent::getId).collect(Collectors.toList());
    }

    @Test
    public void anAppointmentBecomesAnEventWithItsStepsInfoAndColour() {
        Resource anna = resource("r1", "anna", "#4CAF50");
        Appointment a = appointment("a1", at(1, 10), at(1, 11), anna);
        a.setTitle("Bring chart");
        // The empty subject does not appear in the info list asserted below, which holds only
        // title, customer name and service.
        a.setSubject("");
        Customer clara = new Customer();
        // The given name is stored in lower case; the expected info shows it capitalised in the
        // full name.
        clara.setGivenName("clara");
        clara.setSurname("Berger");
        a.setCustomer(clara);
        a.getSteps().add(new AppointmentStep(null, false, 15, "Extra", true, new ArrayList<>())); // no service, no resource

        CalendarEventEntity entity = CalendarEventFactoryKt.createCalendarEvent(a, "anna@example");
        assertTrue(entity.isAppointment());
        // Only r1 is listed, because the added step has no resource ids.
        assertEquals(List.of("r1"), entity.getResources());
        assertEquals(List.of("Bring chart", "Clara Berger", "Haircut"), entity.getInfo());
        List<StepByResource> steps = new CalendarEvent(entity).getSteps();
        assertEquals(2, steps.size());
        // The first step takes its resource's colour; the second step, which has no resource ids,
        // is grouped under the UNASSIGNED id.
        assertEquals(Integer.valueOf(Color.parseColor("#4CAF50")), steps.get(0).getColor()); // the resource's colour
        assertEquals(List.of("UNASSIGNED"), steps.get(1).getResourceIds()); // the step without resource
        assertEquals(2, new CalendarEvent(entity).getAppointment().getServices().size()); // a service without id took the stray step

        // When the appointment has a colour of its own, the entity's colour is that colour.
        a.setColor("#FF9800");
        assertEquals(Integer.valueOf(Color.parseColor("#FF9800")), CalendarEventFactoryKt.createCalendarEvent(a, "x").getColor());

        // A deleted appointment keeps the deleted flag but loses its JSON and its resource list.
        a.setDeleted(true);
        CalendarEventEntity deleted = CalendarEventFactoryKt.createCalendarEvent(a, "x");
        assertTrue(deleted.getDeleted());
        assertNull(deleted.getAppointmentJson());
        assertTrue(deleted.getResources().isEmpty());
    }

    @Test
    public void aClosingTimeBecomesAnEventWithItsReasonAndResources() {
        // The resource has no colour; only its name and the reason matter here.
        ClosingTime c = closingTime("c1", at(1, 12), at(1, 13), resource("r2", "ben", null));
        c.setReason("vacation");
        CalendarEventEntity entity = CalendarEventFactoryKt.createCalendarEvent(c, "x");
        assertFalse(entity.isAppointment());
        // Info holds the reason and resource name as given, while reason and resourceNames come
        // back capitalised: "vacation" becomes "Vacation".
        assertEquals(List.of("vacation", "ben"), entity.getInfo());
        assertEquals("Vacation", entity.getReason());
        assertEquals("Ben", entity.getResourceNames());
        assertNotNull(entity.getClosingTimeJson());

        // Closing times mark deletion with a deletedAt timestamp rather than a flag; once one is
        // set, the entity counts as deleted and drops its JSON.
        c.setDeletedAt(ISO8601.fromCalendar(at(1, 9)));
        CalendarEventEntity deleted = CalendarEventFactoryKt.createCalendarEvent(c, "x");
        assertTrue(deleted.getDeleted());
        assertNull(deleted.getClosingTimeJson());
    }

    @Test
    public void dailyColumnsHoldTheEventsOfEachDayTheyTouchForTheShownResources() {
        // UNASSIGNED is the resource id under which events without resources are grouped, as the
        // first test showed.
        Resource anna = resource("r1", "anna", null), ben = resource("r2", "ben", null), unassigned = resource("UNASSIGNED", "none", null);
        // Runs from 22:00 on the 1st to 02:00 on the 2nd, so it touches two day columns.
        CalendarEvent overnight = event(appointment("night", at(1, 22), at(2, 2), anna));
        CalendarEvent bens = event(appointment("ben", at(1, 9), at(1, 10), ben));
        // Has no resources, so its single step lists no ids.
        CalendarEvent nobodys = event(appointment("none", at(3, 9), at(3, 10)));
        List<CalendarEvent> events = List.of(overnight, bens, nobodys);
        // A range with a null resource, on the 2nd from 9:00 to 18:00.
        List<CalendarBookableRange> ranges = List.of(new CalendarBookableRange(
                new CalendarBookableRangeEntity(at(2, 9).getTimeInMillis(), at(2, 18).getTimeInMillis(), "m1", null)));

        // THREE_DAYS over the 1st to the 3rd with only r1 shown. Columns are titled by day of
        // month, the overnight event lands in both days it touches, and the r2 and unassigned
        // events are left out.
        List<Column> columns = CalendarFactoryKt.createCalendarColumns(at(1, 0), at(3, 23), events, ranges, List.of(anna), CalendarType.THREE_DAYS);
        assertEquals(List.of("1", "2", "3"), columns.stream().map(Column::getTitle).collect(Collectors.toList()));
        assertEquals(List.of("night"), ids(columns.get(0)));
        assertEquals(List.of("night"), ids(columns.get(1)));
        assertEquals(List.of(), ids(columns.get(2)));
        // Only the 2nd holds a range: the single range with a null resource.
        assertEquals(List.of(0, 1, 0), columns.stream().map(c -> c.getRanges().size()).collect(Collectors.toList()));

        // With r2 and UNASSIGNED also shown, their events appear too; the 1st lists them in input
        // order, so "night" (22:00) comes before "ben" (9:00).
        columns = CalendarFactoryKt.createCalendarColumns(at(1, 0), at(3, 23), events, ranges, List.of(anna, ben, unassigned), CalendarType.WEEK);
        assertEquals(List.of("night", "ben"), ids(columns.get(0)));
        assertEquals(List.of("none"), ids(columns.get(2)));
    }

    @Test
    public void resourceColumnsHoldTheirResourcesEventsAndRangesForOneDay() {
        Resource anna = resource("r1", "anna", "#4CAF50"), ben = resource("r2", "ben", null), unassigned = resource("UNASSIGNED", "none", null);
        // The Cut step is for r1 and the added Wash step for r2, so the appointment belongs to
        // both resource columns.
        Appointment shared = appointment("shared", at(1, 10), at(1, 11), anna);
        shared.getSteps().add(new AppointmentStep("s1", false, 30, "Wash", true, new ArrayList<>(List.of("r2"))));
        // Next to it are an appointment with no resource, a closing time with no resource, a
        // closing time for r2 only, and an r1 appointment on the 2nd, which the one-day window
        // excludes.
        List<CalendarEvent> events = List.of(event(shared), event(appointment("nobody", at(1, 12), at(1, 13))),
                event(closingTime("closedForAll", at(1, 14), at(1, 15))), event(closingTime("bensBreak", at(1, 16), at(1, 17), ben)),
                event(appointment("tomorrow", at(2, 10), at(2, 11), anna)));
        List<CalendarBookableRange> ranges = List.of(new CalendarBookableRange(
                new CalendarBookableRangeEntity(at(1, 9).getTimeInMillis(), at(1, 18).getTimeInMillis(), "m1", "r2")));

        // RESOURCES gives one column per shown resource for a single day. Titles are the first
        // letters of the resource names, and the r1 column takes that resource's colour.
        List<Column> columns = CalendarFactoryKt.createCalendarColumns(at(1, 0), at(1, 23), events, ranges, List.of(anna, ben, unassigned), CalendarType.RESOURCES);
        assertEquals(List.of("a", "b", "n"), columns.stream().map(Column::getTitle).collect(Collectors.toList()));
        assertEquals(Integer.valueOf(Color.parseColor("#4CAF50")), columns.get(0).getColor());
        // The closing time without resources shows in both named resource columns but not in the
        // unassigned one, while the appointment without a resource goes only to the unassigned
        // column.
        assertEquals(List.of("shared", "closedForAll"), ids(columns.get(0)));
        assertEquals(List.of("shared", "closedForAll", "bensBreak"), ids(columns.get(1)));
        assertEquals(List.of("nobody"), ids(columns.get(2)));
        // The range tied to r2 goes only to the r2 column.
        assertEquals(List.of(0, 1, 0), columns.stream().map(c -> c.getRanges().size()).collect(Collectors.toList()));
    }

    @Test
    public void overlappingEventsShareTheColumnWidthAndTheOthersTakeItAll() {
        Resource anna = resource("r1", "anna", null);
        // "first" (10:00 to 11:00) and "overlapping" (10:30 to 12:00) intersect; "later" (13:00 to
        // 14:00) touches neither.
        List<CalendarEvent> events = List.of(event(appointment("first", at(1, 10), at(1, 11), anna)),
                event(appointment("overlapping", new GregorianCalendar(2027, Calendar.MARCH, 1, 10, 30), at(1, 12), anna)),
                event(appointment("later", at(1, 13), at(1, 14), anna)));
        Column column = CalendarFactoryKt.createCalendarColumns(at(1, 0), at(1, 23), events, List.of(), List.of(anna), CalendarType.DAY).get(0);
        // The interaction callbacks are left empty, because only the cell layout is read.
        ColumnCustomView view = new ColumnCustomView(RuntimeEnvironment.getApplication(), column, new CalendarGridView.CalendarInteraction() {
            public void onRequestMoveAppointment(CalendarEvent e, Calendar c) { }
            public void onRequestUpdateAppointment(CalendarEvent e, Resource o, Resource n, StepByResource s) { }
            public void onRequestNewAppointment(Calendar c, Column col) { }
            public void onScrollChanged(int y) { }
            public void onSelectEvent(CalendarEvent e) { }
        });
        // Waits until the view has built one cell per event.
        AppTestSupport.settleUntil(() -> view.getCells$merchant().size() == 3);
        List<ColumnCustomView.CellEvent> cells = view.getCells$merchant();
        // The overlap needs two sub-columns. "first" and "later" sit at x 0 and "overlapping" at x
        // 1; the overlapping pair get half the width each, while "later", overlapping nothing,
        // gets the full width.
        assertEquals(2, view.getNumColumns$merchant());
        assertEquals(List.of(0, 1, 0), cells.stream().map(ColumnCustomView.CellEvent::getXPosition).collect(Collectors.toList()));
        assertEquals(List.of(0.5f, 0.5f, 1f), cells.stream().map(ColumnCustomView.CellEvent::getWeight).collect(Collectors.toList()));
    }
}
