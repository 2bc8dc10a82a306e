/*
 * Holds a single Appointment, which Jackson binds through the annotated field under the JSON key
 * appointment.
 */
package com.brivotra.api.v0.domain.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.v0.domain.Appointment;

public class AppointmentResponse {


    @JsonProperty
    private Appointment appointment;

    public Appointment getAppointment() {
        return appointment;
    }

    public void setAppointment(Appointment appointment) {
        this.appointment = appointment;
    }
}
