@file:JvmName("AppointmentExt")

package de.calrorix.merchant.commons.extensions

import android.content.Context
import android.graphics.Color
import com.google.ical.values.Frequency
import com.brivotra.android.libs.commons.util.DrawableUtil
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.AppointmentStep
import com.brivotra.api.util.ISO8601
import de.calrorix.merchant.R
import java.text.DateFormat
import java.util.Calendar

/**
 * Create steps with resources.
 * Steps without services get a single default step; a single step spans the whole appointment.
 */
fun Appointment.createAppointmentSteps(): MutableList<AppointmentStep> {
    // Any previous steps are replaced, so calling this twice does not duplicate them.
    steps = arrayListOf()

    services.forEach { service ->
        service.steps.forEach { step ->
            val appointmentStep = AppointmentStep(service.id, step.isBreak, step.duration, step.name, step.isWithCustomer, step.resourceIds)
            // Drops the "UNASSIGNED" marker id so only real resources stay on the step.
            appointmentStep.resourceIds?.removeAll { it == "UNASSIGNED" }
            steps.add(appointmentStep)
        }
    }

    if (steps.isEmpty()) {
        // duration is in milliseconds here but the step field holds minutes; with no services it
        // is 0 and gets overwritten below.
        steps.add(AppointmentStep(null, false, this.duration.toInt(), "", true, null))
    }

    if (steps.size < 2) {
        steps.firstOrNull()?.let {
            // A lone step takes the real start-to-end span, e.g. 90 min apart gives 5,400,000 ms /
            // 1000 / 60 = 90.
            val durationInMinutes = (endsAtAsCalendar.timeInMillis - startsAtAsCalendar.timeInMillis).toInt() / 1000 / 60
            it.duration = durationInMinutes
        }
    }

    return steps
}

/**
 * Returns the total duration of all service steps in milliseconds.
 */
val Appointment.duration: Long
    get() {
        // Sum of step minutes times 60,000, e.g. steps of 30 and 15 min give 2,700,000 ms.
        var totalDuration = 0L
        services.forEach { service ->
            service.steps.forEach { step ->
                totalDuration += step.duration * 1000 * 60
            }
        }

        return totalDuration
    }

/**
 * Update [Appointment.endsAt] according to the duration of the appointment's service steps.
 */
fun Appointment.updateEndDate() {
    val endsAt: Calendar = Calendar.getInstance()
    // endsAt becomes start plus the summed step durations, so with no services it equals startsAt.
    endsAt.timeInMillis = (startsAtAsCalendar.timeInMillis + duration)
    this.endsAt = ISO8601.fromCalendar(endsAt)
}

/**
 * Calculate the total price of the appointment (all services).
 * Returns `0` if there are no services.
 */
val Appointment.totalPrice: Int
    get() = this.services.map { it.cost?.amount }.sumBy { it ?: 0 }

/**
 * Parses the [Appointment.participantCount] as integer.
 * Returns `0` if not given.
 */
val Appointment.participantsCountInt: Int
    get() = participantCount?.toIntOrNull() ?: 0

fun Appointment.sameContent(other: Appointment): Boolean {
    return title == other.title
            && subject == other.subject
            && participantsCountInt == other.participantsCountInt
            && steps == other.steps
            && services == other.services
            && resources == other.resources
            && startsAt == other.startsAt
            && endsAt == other.endsAt
            && color == other.color
}

fun Appointment.readableRecurrence(context: Context): String? {
    // Only the first rule is described; other rules are ignored.
    return rules?.get(0)?.let { rule ->
        val freq = rule.frequency?.uppercase()
        String.format(
            "%s %d %s %s",
            context.getString(R.string.repeat_event_every),
            rule.interval,
            when (freq) {
                // Frequency is uppercased so lowercase values from the API still match the enum
                // names; unknown ones are shown raw.
                Frequency.WEEKLY.name -> context.getString(R.string.repeat_event_weeks)
                Frequency.DAILY.name -> context.getString(R.string.repeat_event_days)
                Frequency.MONTHLY.name -> context.getString(R.string.repeat_event_months)
                else -> rule.frequency
            },
            rule.endsAt?.let { endsAt ->
                String.format(
                    "%s %s",
                    context.getString(R.string.repeat_event_ends_until),
                    DateFormat.getDateInstance(DateFormat.SHORT).format(ISO8601.toCalendar(endsAt).time)
                )
            } ?: if (rule.count != null) {
                // An end date takes precedence over a repeat count; with neither the tail is
                // empty.
                String.format(
                    "%d %s",
                    rule.count,
                    context.getString(R.string.repeat_event_ends_times)
                )
            } else {
                ""
            }
        )
    }
}

/**
 * Check if the appointment is deleted or cancelled by an employee.
 * If so, it does not longer appear in the UI.
 */
fun Appointment.isDeleted(): Boolean {
    // A customer cancellation is not treated as deleted and stays visible.
    return deleted == true
            || (stateAsEnum == Appointment.State.CANCELED
            && stateChangedByAsEnum == Appointment.StateChangedBy.EMPLOYEE)
}

/**
 * Resolve the color for the UI.
 *
 * Uses [colorOrNull] first. If no valid color is found,
 * it takes the default placeholder color from the resources,
 * or `0` if no context is given.
 */
fun Appointment.resolveColor(context: Context?): Int {
    // The inner return yields 0 when no color and no context are available.
    return colorOrNull ?: context?.resources?.getColor(R.color.default_green_placeholder) ?: return 0
}

val Appointment.colorOrNull: Int?
    get() {
        // check actual appointment requirements for color
        val color = this.color
        if (color != null) {
            // Invalid color strings fall through to resource colors instead of failing.
            val colorInt = parseAsColor(color)
            if (colorInt != null) return colorInt
        }
        // fall back to resource color value
        val employeeColor = resources.filter { it.resourceType == "employee" }.firstOrNull()?.color
        // The first employee resource wins; its invalid color falls back to the first resource of
        // any type.
        var colorInt = employeeColor?.let{ parseAsColor(it) }
        // fall back to the first resource's color
        if(colorInt == null) {
            val storeColor = resources.firstOrNull()?.color ?: return null
            colorInt = parseAsColor(storeColor)
        }
        return colorInt
    }

private fun parseAsColor(color: String): Int? {
    // Color.parseColor throws on bad input, so the string is validated first.
    return if (DrawableUtil.isColorValid(color))
        Color.parseColor(color)
    else
        null
}

/**
 * Resolve a string with the names of the chosen resources.
 */
val Appointment.resourceNames: String
    get() = this.resources.joinToString(", ") { it.name.capitalize() }

/**
 * Resolve a string with the names of the chosen services.
 */
val Appointment.serviceNames: String
    get() = this.services.filter { !it.name.isNullOrBlank() }.joinToString { it.name }

/**
 * Checks if an appointment is in state [Appointment.State.CANCELED]
 * and if it is cancelled by the customer.
 */
fun Appointment.isCanceledByCustomer(): Boolean {
    return this.stateAsEnum == Appointment.State.CANCELED
            && this.stateChangedByAsEnum == Appointment.StateChangedBy.CUSTOMER
}

/**
 * Sort the services of [appointment][Appointment] by the position of their first step
 * in [Appointment.steps]. Services without a step are sorted first.
 */
fun Appointment.sortServicesBySteps() {
    services.sortWith { service, otherService ->
        val serviceIndex = steps.indexOfFirst { it.serviceId == service.id }
        val otherServiceIndex = steps.indexOfFirst { it.serviceId == otherService.id }

        // indexOfFirst returns -1 for a service without steps, so it sorts before every stepped
        // service.
        serviceIndex - otherServiceIndex
    }
}
