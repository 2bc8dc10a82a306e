/*
 * Jackson-bound wrapper that pairs an Appointments payload with its Meta under the JSON keys
 * appointments and meta. The getters and setters only expose the two annotated fields.
 */
package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Appointments;
import com.brivotra.api.v0.domain.Meta;

public class AppointmentsResponse {

    @JsonProperty
    private Appointments appointments;

    @JsonProperty
    private Meta meta;

    public Appointments getAppointments() {
        return appointments;
    }

    public void setAppointments(Appointments appointments) {
        this.appointments = appointments;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
