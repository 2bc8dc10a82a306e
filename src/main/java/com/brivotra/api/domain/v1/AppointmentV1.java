/*
 * Maps a JSON:API resource of type "appointments" to a model that exposes its start time as a
 * Calendar. accept hands the visitor this object, so the visitor's overload that takes an
 * appointment is the one that runs.
 */
package com.brivotra.api.domain.v1;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.github.jasminb.jsonapi.annotations.Type;
import com.brivotra.api.domain.ApiModel;
import com.brivotra.api.domain.Group;
import com.brivotra.api.domain.components.GroupVisitor;
import com.brivotra.api.domain.components.VisitableGroup;
import com.brivotra.api.util.ISO8601;

import java.util.Calendar;

@Type(AppointmentV1.TYPE)
public class AppointmentV1 extends ApiModel implements VisitableGroup, Group {
    public static final String TYPE = "appointments";

    @Override
    public String id() {
        return getId();
    }

    String customerStartsAt;
    Integer participantCount;
    String subject;

    @Override
    @JsonSerialize
    public String type() {
        return TYPE;
    }

    /**
     * Parses the raw start-time string through the ISO8601 helper on every call; nothing is
     * cached, so a changed field shows up at once.
     */
    public Calendar getCustomerStartsAtAsCalendar() {
        return ISO8601.toCalendar(customerStartsAt);
    }

    @Override
    public void accept(GroupVisitor groupVisitor) {
        groupVisitor.visit(this);
    }

}
