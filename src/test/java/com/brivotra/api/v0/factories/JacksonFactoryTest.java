/*
 * Checks the v0 mapper from JacksonFactory in both directions. It reads a snake_case appointments
 * response with nested customer and meta objects into the v0 domain classes, and it writes a move
 * request. The written form is compared as an exact string, which fixes the key names, the key
 * order and the dropping of null fields.
 */
package com.brivotra.api.v0.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivotra.api.v0.domain.Appointment;
import com.brivotra.api.v0.domain.request.MoveRequest;
import com.brivotra.api.v0.domain.response.AppointmentsResponse;

import org.junit.Test;

public class JacksonFactoryTest {

    /** v0 responses come in snake_case; keys the classes do not know are skipped. */
    @Test
    public void readsSnakeCaseResponse() throws Exception {
        // The keys are snake_case and turn into valid JSON once the quotes are replaced. new_thing
        // is unknown to the classes and is skipped instead of failing the read.
        AppointmentsResponse response = JacksonFactory.getMapper().readValue(("{'appointments':[{'id':'a1','accepted_state':11,"
                + "'action_required_by':1,'complete_datetime':'2020-03-04T03:06:07Z','participating_account_ids':['e1'],"
                + "'customer':{'first_name':'Ann'},'new_thing':{}}],'meta':{'current_page':1,'total_pages':3}}").replace('\'', '"'),
                AppointmentsResponse.class);
        Appointment appointment = response.getAppointments().get(0);
        // accepted_state is kept as the raw number, and it equals the value of
        // ACCEPTEDSTATE_ACCEPTED.
        assertEquals(Appointment.AcceptedState.ACCEPTEDSTATE_ACCEPTED.getValue(), appointment.getAcceptedState());
        // action_required_by 1 reads as action required by the merchant.
        assertTrue(appointment.isActionRequiredByMerchant());
        // complete_datetime is parsed into a calendar at the same instant ISO8601Test uses.
        assertEquals(1583291167000L, appointment.getStartDateAsCalendar().getTimeInMillis());
        assertEquals("e1", appointment.getParticipatingAccountIds().get(0));
        assertEquals("Ann", appointment.getCustomer().getFirst_name());
    }

    /** Requests go out in snake_case without the fields left null. */
    @Test
    public void writesSnakeCaseWithoutNulls() throws Exception {
        // The trailing null argument leaves no key behind, while false is still written, because
        // only nulls are dropped.
        assertEquals("{'id':'a1','datetime':'2020-03-04T03:06:07Z','inform_customer':false}".replace('\'', '"'),
                JacksonFactory.getMapper().writeValueAsString(new MoveRequest("a1", "2020-03-04T03:06:07Z", false, null)));
    }
}
