package de.calrorix.merchant.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.ClosingTime
import de.calrorix.merchant.factory.createCalendarEvent

/**
 * One row holds either an appointment or a booking block, told apart by isAppointment; the id is
 * the primary key, so inserting the same id again hits the existing row.
 */
@Entity(tableName = "calendarevent")
data class CalendarEventEntity(
    @PrimaryKey
    val id: String,//Eindeutiger Schlüssel
    val isAppointment: Boolean,//Ist es ein Termin, oder eine Buchungssperre?
    val startsAtTime: Long,//Start
    val endsAtTime: Long,//Ende
    val userEmail: String? = null,
    val merchantId: String? = null,
    var bookedVia: String? = null,//Von wo wurde der Termin wie gebucht?
    val resources: List<String>,
    val color: Int? = null,
    val info: List<String>,
    val notes: String? = null,//Notizen eines Termins
    val customerName : String? = null,// Vor- und Nachname des Kunden
    val serviceNames : String? = null,// Alle Services, die für den Termin benötigt werden
    val resourceNames : String? = null, // Der Name der betreuuenden Person
    val reason: String? = null, // Grund für Buchungssperre (Urlaub, Krankenstand, ...)
    val deleted: Boolean = false,
    val isPending: Boolean = false, // Pending booking
    val isCanceledByCustomer: Boolean = false, // Cancelled by customer booking
    //Teile des Termins als JSON
    val appointmentJson : String? = null,
    val closingTimeJson : String? = null,
    val stepsJson : List<String>? = null,
) {
    /**
     * Both factories delegate to createCalendarEvent and pass the user email through, so
     * appointments and closing times are mapped into rows in one place.
     */
    companion object {
         fun create(closingTime: ClosingTime, userEmail: String): CalendarEventEntity {
            return createCalendarEvent(closingTime, userEmail)
        }
        fun create(appointment: Appointment, userEmail: String): CalendarEventEntity {
            return createCalendarEvent(appointment, userEmail)
        }
    }
}
