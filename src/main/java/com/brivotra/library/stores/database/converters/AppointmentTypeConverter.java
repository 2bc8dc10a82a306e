/*
 * Specializes the JSON model converter for Appointment values, serialized with the shared JsonUtil
 * mapper.
 */
package com.brivotra.library.stores.database.converters;

import com.brivotra.api.core.JsonUtil;
import com.brivotra.api.domain.Appointment;

public class AppointmentTypeConverter extends ModelTypeConverter<Appointment> {

    public AppointmentTypeConverter() {
        super(JsonUtil.getMapper(), Appointment.class);
    }

}
