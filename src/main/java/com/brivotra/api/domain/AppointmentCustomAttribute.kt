package com.brivotra.api.domain

/**
 * One custom attribute of an appointment as AppointmentCustomAttributeDeserializer reads it: the
 * JSON key as name and the raw JSON text of its value.
 */
data class AppointmentCustomAttribute(val name: String, val value: String)
