/*
 * Ties each booking source to its wire spelling in value, which Appointment.bookedViaAsEnum
 * matches exactly.
 */
package com.brivotra.api.domain

enum class BookedType(val value: String) {
    BOOKING_WIDGET("booking_widget"),
    DOUGLAS("douglas"),
    GOOGLE_CALENDAR("google-calendar-sync"),
    GOOGLE_MAPS("google-maps-booking"),
    OUTLOOK("outlook-calendar-sync")
}
