/*
 * Converts domain appointments and closing times into CalendarEventEntity rows for local storage.
 * A deleted appointment becomes a minimal entity marked deleted with no JSON. A live appointment
 * gets display fields, an info list, the Gson-serialized appointment and a list of per-step JSON
 * strings from resolveSteps. resolveSteps changes the appointment it is given: it sorts services,
 * clears their step lists, may append a service and fills empty step resource lists. Closing times
 * map directly, and their JSON is dropped once deletedAt is set.
 */
package de.calrorix.merchant.factory

import android.graphics.Color
import com.google.gson.Gson
import com.brivotra.android.libs.commons.util.DrawableUtil
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.AppointmentStep
import com.brivotra.api.domain.ClosingTime
import com.brivotra.api.domain.Resource
import com.brivotra.api.domain.Service
import de.calrorix.merchant.commons.extensions.colorOrNull
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.commons.extensions.isCanceledByCustomer
import de.calrorix.merchant.commons.extensions.isDeleted
import de.calrorix.merchant.commons.extensions.resourceNames
import de.calrorix.merchant.commons.extensions.serviceNames
import de.calrorix.merchant.commons.extensions.sortServicesBySteps
import de.calrorix.merchant.commons.extensions.toServiceStep
import de.calrorix.merchant.data.local.entities.CalendarEventEntity
import de.calrorix.merchant.data.local.entities.StepByResource

/**
 * Transforms an appointment into a calendar event.
 */
fun createCalendarEvent(
    appointment: Appointment,
    userEmail: String,
) =
    if (appointment.isDeleted()) createDeletedAppointment(appointment, userEmail)
    else createCalendarAppointment(appointment, userEmail)

/**
 * Transforms a closing time object from domain to a calendar event.
 */
fun createCalendarEvent(closingTime: ClosingTime, userEmail: String) =
    CalendarEventEntity(
        id = closingTime.id,
        isAppointment = false,
        startsAtTime = closingTime.gridStartsAt!!.timeInMillis,
        endsAtTime = closingTime.gridEndsAt!!.timeInMillis,
        userEmail = userEmail,
        merchantId = closingTime.merchant!!.id,
        resources = closingTime.resource.map { it.id },
        resourceNames = closingTime.resource.joinToString(", ") { it.name.capitalize() },
        info = resolveInfo(closingTime),
        reason = closingTime.reason?.capitalize(),
        deleted = closingTime.deletedAt != null,
        closingTimeJson = if (closingTime.deletedAt != null) null else Gson().toJson(
            closingTime
        )
    )

private fun createCalendarAppointment(appointment: Appointment, userEmail: String): CalendarEventEntity {
    val steps = resolveSteps(appointment)
    // Serialized after resolveSteps, so appointmentJson already contains the rebuilt service steps
    // and any "UNASSIGNED" resource ids added there.
    val domainJson = Gson().toJson(appointment)

    return CalendarEventEntity(
        id = appointment.id,
        isAppointment = true,
        startsAtTime = appointment.startsAtAsCalendar.timeInMillis,
        endsAtTime = appointment.endsAtAsCalendar.timeInMillis,
        userEmail = userEmail,
        merchantId = appointment.merchant!!.id,
        bookedVia = appointment.bookedVia,
        resources = appointment.resources.map { it.id },
        color = appointment.colorOrNull,
        info = resolveInfo(appointment),
        // Appointment details.
        notes = appointment.title,
        customerName = appointment.customer?.fullName?.capitalize(),
        serviceNames = appointment.serviceNames,
        resourceNames = appointment.resourceNames,
        // Flags.
        isPending = appointment.stateAsEnum == Appointment.State.PENDING,
        isCanceledByCustomer = appointment.isCanceledByCustomer(),
        // Serialized appointment and steps.
        appointmentJson = domainJson,
        stepsJson = steps,
    )
}

/**
 * Only identity, time span, user and merchant are kept, so the stored row can be flagged deleted;
 * a null merchant still throws on the force unwrap.
 */
private fun createDeletedAppointment(appointment: Appointment, userEmail: String) =
    CalendarEventEntity(
        id = appointment.id,
        isAppointment = true,
        startsAtTime = appointment.startsAtAsCalendar.timeInMillis,
        endsAtTime = appointment.endsAtAsCalendar.timeInMillis,
        userEmail = userEmail,
        merchantId = appointment.merchant!!.id,
        resources = emptyList(),
        info = emptyList(),
        deleted = true,
        appointmentJson = null,
    )

/**
 * Both lists start empty and mutable, so steps can be added to this service later in resolveSteps.
 */
private fun createService() =
    Service().apply {
        resources = arrayListOf()
        steps = arrayListOf()
    }

/**
 * Converts one appointment step to a service step, appends it to the given service and wraps it
 * with that service's name and a display color.
 */
private fun createStepByResource(service: Service, appointmentStep: AppointmentStep, appointment: Appointment): StepByResource {
    val serviceStep = appointmentStep.toServiceStep
    service.steps?.add(serviceStep)
    // The appointment's own color wins. Otherwise only the step's first resource id is looked up
    // among the appointment's resources. For example, step resources ["r2","r1"] take r2's color;
    // "UNASSIGNED", an unknown id or an invalid color gives null.
    val color = appointment.colorOrNull ?: serviceStep
        .resourceIds.firstOrNull()
        ?.let { id -> appointment.resources.find { it.id == id } }
        ?.let { resource -> resourceColor(resource) }
    return StepByResource(
        resourceIds = serviceStep.resourceIds,
        name = service.name,
        duration = serviceStep.duration,
        serviceStep = serviceStep,
        service = service,
        color = color
    )
}

/**
 * Returns one JSON string per appointment step whose serviceId matches a service, in
 * appointment.steps order, so the list can be shorter than the steps.
 */
private fun resolveSteps(appointment: Appointment): List<String> {
    val steps = arrayListOf<String>()
    // Called only for its effect on the appointment; the result is not used.
    appointment.sortServicesBySteps()
    // The service steps are rebuilt from the appointment steps below.
    appointment.services.forEach { service -> service.steps = arrayListOf() }
    // Steps without a service are collected by a service without an id.
    if (appointment.steps.any { it.serviceId == null } && appointment.services.none { it.id == null }) {
        appointment.services.add(createService())
    }
    appointment.steps.forEach { step ->
        if (step.resourceIds.isEmpty()) step.resourceIds.add("UNASSIGNED")
        // A step whose serviceId matches no service is skipped without error.
        appointment.services.find { it.id == step.serviceId }?.let { service ->
            val newStepAsJson = createStepByResource(service, step, appointment).let {
                Gson().toJson(it)
            }
            newStepAsJson?.let { steps.add(it) }
        }
    }
    return steps
}

/**
 * Appointments can have certain amount of information bound to them.
 */
private fun resolveInfo(appointment: Appointment) =
    ArrayList<String>().apply {
        // Order is title, subject, capitalized customer name, service names; empty values are
        // skipped, so the list can be empty.
        appointment.title?.let { if (it.isNotEmpty()) add(it) }
        appointment.subject?.let { if (it.isNotEmpty()) add(it) }
        appointment.customer?.fullName?.capitalize()?.let {
            if (it.isNotEmpty()) add(it)
        }
        appointment.serviceNames.let { if (it.isNotEmpty()) add(it) }
    }

/**
 * The amount of information of a closing time differs. Some have a
 * description, some don't but the resource is set. Some don't have
 * resources, but a description and they don't have anything as well.
 */
private fun resolveInfo(closingTime: ClosingTime) =
    ArrayList<String>().apply {
        // Added here as given, while the entity's reason field is capitalized.
        closingTime.reason?.let {
            if (it.isNotEmpty()) add(it)
        }
        // All resource names are appended unchanged after the reason, including empty ones.
        addAll(closingTime.resource.map { it.name })
    }

/**
 * Returns null for a missing resource, a missing color or a string rejected by
 * DrawableUtil.isColorValid, so Color.parseColor only sees validated strings.
 */
private fun resourceColor(resource: Resource?): Int? {
    return resource?.color?.let { resourceColor ->
        when (DrawableUtil.isColorValid(resourceColor)) {
            true -> Color.parseColor(resourceColor)
            else -> null
        }
    }
}
