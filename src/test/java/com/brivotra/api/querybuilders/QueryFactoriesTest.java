/*
 * Checks the maps that the query factories build for API list calls. Some tests check key by key.
 * Others compare a whole map through toString, whose key order ApiQueryTest defines. Together they
 * pin down the filters, includes, paging, sorting and sparse fieldsets each call sends.
 */
package com.brivotra.api.querybuilders;

import static com.brivotra.api.querybuilders.AppointmentApiQueryFactoryKt.appointmentsListApiQuery;
import static com.brivotra.api.querybuilders.AppointmentApiQueryFactoryKt.appointmentsPendingApiQuery;
import static com.brivotra.api.querybuilders.ClosingTimesApiQueryFactoryKt.closingTimesListApiQuery;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

public class QueryFactoriesTest {

    /**
     * START and END bound the appointment window as [START, END), and UPDATED is the cutoff after
     * which changes count.
     */
    private static final String START = "2020-01-06T00:00:00Z", END = "2020-01-13T00:00:00Z", UPDATED = "2020-01-05T10:00:00Z";

    /** The list query selects what overlaps [start, end), pages by 100 sorted by update, and narrows to changes only when asked. */
    @Test
    public void appointmentsListQuery() {
        // The arguments are the merchant, the window, page 3, no update cutoff and changes-only
        // off.
        Map<String, String> q = appointmentsListApiQuery("m1", START, END, 3, null, false);
        assertEquals("customer,series,resources,services,attachments,order", q.get("include"));
        assertEquals("m1", q.get("filter[merchant]"));
        assertEquals("false", q.get("filter[deleted]"));
        // Overlap is tested as ends after START and starts before END, so an appointment that
        // spans START still matches.
        assertEquals(START, q.get("filter[ends_at.gt]"));
        assertEquals(END, q.get("filter[starts_at.lt]"));
        // Without an update cutoff, no updated_at filter is sent.
        assertFalse(q.containsKey("filter[updated_at.gt]"));
        assertEquals("3", q.get("page[number]"));
        assertEquals("100", q.get("page[size]"));
        assertEquals("updated_at", q.get("sort"));
        // fields from the @ApiAttribute fields, sorted, the field name where the annotation names none
        assertEquals("booking_hours,color,created_at,max_parallel,max_participants,name,only_login,resource_type,"
                + "updated_at,visible_to_customers", q.get("fields[resources]"));

        // Asking for changes since UPDATED widens the deleted filter to both values, so deletions
        // after the cutoff come back too.
        Map<String, String> changes = appointmentsListApiQuery("m1", START, END, 1, UPDATED, true);
        assertEquals("false,true", changes.get("filter[deleted]"));
        assertEquals(UPDATED, changes.get("filter[updated_at.gt]"));
    }

    @Test
    public void pendingAndClosingTimesQueries() {
        Map<String, String> pending = appointmentsPendingApiQuery("m1", START);
        assertEquals("pending", pending.get("filter[state]"));
        assertEquals(START, pending.get("filter[starts_at.gt]"));
        // The pending query sends no page number.
        assertFalse(pending.containsKey("page[number]"));

        // Closing times use the same window, changes and paging keys as appointments with their
        // own include, and the full string pins every key and its order.
        assertEquals("{filter[deleted]=false,true, filter[ends_at.gt]=" + START + ", filter[merchant]=m1, filter[starts_at.lt]="
                + END + ", filter[updated_at.gt]=" + UPDATED + ", include=resources,closing_time_template, page[number]=2, "
                + "page[size]=100, sort=updated_at}", closingTimesListApiQuery("m1", START, END, 2, UPDATED, true).toString());
    }

    @Test
    public void serviceCategoriesDefault() {
        // The default category query fetches only category names, includes services and pages by
        // 20.
        assertEquals("{fields[service_categories]=name, filter[merchant]=m1, include=services, page[size]=20}",
                ServicesCategoryApiQueryFactory.buildDefault("m1").build().toString());
    }

    /** Several sort options join in the order given; descending marks the first key. */
    @Test
    public void customersSortAndFilters() {
        CustomersApiQueryFactory.Builder b = CustomersApiQueryFactory.newBuilder();
        // descending marks only the first sort key, which gives a minus sign on surname only.
        b.sort(CustomersApiQueryFactory.SortOption.SURNAME, CustomersApiQueryFactory.SortOption.GIVEN_NAME).descending();
        // The filter values are comma-joined in the order given.
        b.filter(CustomersApiQueryFactory.FilterOption.TAGS, "vip", "new");
        Map<String, String> q = b.build();
        assertEquals("-surname,given_name", q.get("sort"));
        assertEquals("vip,new", q.get("filter[tags]"));
    }
}
