package com.brivotra.library.stores.database.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivotra.api.domain.Appointment;
import com.brivotra.library.stores.database.converters.AppointmentTypeConverter;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.Persistable;

/**
 * This is an abstract class that we use to build the fields for an appointment
 * that we store in the SQLite database.
 */
@Entity
public class AbstractAppointmentDatabaseModel implements Persistable {

    /**
     * The unique ID string of the appointment.
     */
    @Key
    @JsonProperty
    String id;

    /**
     * The POJO for the appointment data.
     */
    @JsonProperty
    @Convert(AppointmentTypeConverter.class)
    @Column(name = "data")
    Appointment appointment;

    /**
     * The last updated time of the appointment.
     */
    @Index
    @JsonProperty
    @Column
    long updatedAt;

    /**
     * The start time of the appointment.
     */
    @Index
    @JsonProperty
    @Column
    long startsAt;

    /**
     * The end time of the appointment.
     */
    @Index
    @JsonProperty
    @Column
    long endsAt;

}
