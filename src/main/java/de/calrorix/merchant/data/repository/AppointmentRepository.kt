/*
 * Keeps a local calendar-event cache in step with the appointment API. Each write call builds a
 * request object from an Appointment and sends it through AppointmentService. When the response
 * succeeds and has a body, the returned appointment is stored through CalendarEventsDao as a
 * CalendarEventEntity tagged with the stored user email. Reads work the other way round: get
 * starts a background fetch that refreshes the cache and fills in attachment file names, while the
 * caller observes the cached row. Callers always receive the raw Retrofit Response and must check
 * success themselves. updateAppointmentResource ends in update, and a successful cancel goes on to
 * delete.
 */
package de.calrorix.merchant.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Resource
import com.brivotra.api.domain.request.AppointmentAccept
import com.brivotra.api.domain.request.AppointmentCancel
import com.brivotra.api.domain.request.AppointmentCreate
import com.brivotra.api.domain.request.AppointmentMove
import com.brivotra.api.domain.request.AppointmentUpdate
import com.brivotra.api.querybuilders.appointmentsApiQuery
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.services.coroutines.AppointmentService
import com.brivotra.api.util.ISO8601

import de.calrorix.merchant.backend.BackendUrl
import de.calrorix.merchant.commons.extensions.createAppointmentSteps
import de.calrorix.merchant.commons.extensions.distinct
import de.calrorix.merchant.commons.extensions.participantsCountInt
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.CalendarEventsDao
import de.calrorix.merchant.data.local.entities.CalendarEventEntity
import de.calrorix.merchant.data.local.entities.StepByResource
import de.calrorix.merchant.util.ShorePreferences

import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

class AppointmentRepository @Inject constructor(
    private val service: AppointmentService,
    private val eventsDao: CalendarEventsDao,
    private val sharedPreferences: ShorePreferences
) {
    private fun getUserEmail(): String {
        return sharedPreferences.email().get()
    }

    /**
     * Built once and passed to every service call that takes a query, so create, update, accept,
     * cancel, move and get all send the same query.
     */
    private val defaultApiQueryBuilder: ApiQuery = appointmentsApiQuery()

    /**
     * Zeroes only the seconds field, so a start such as 10:15:42 is sent as 10:15:00. A null start
     * gives an empty string rather than null.
     */
    private fun normalizeDateTime(stringDateTime: String?): String {
        if (stringDateTime != null) {
            val calendarDateTime = ISO8601.toCalendar(stringDateTime)
            calendarDateTime.set(Calendar.SECOND, 0)
            return ISO8601.fromCalendar(calendarDateTime)
        }

        return ""
    }

    /**
     * Returns at once. The LiveData first shows whatever is cached for the id, which may be null,
     * and emits again once the fetch writes the fresh row. Any failure during the fetch, including
     * parsing, becomes null and leaves the cache untouched.
     */
    fun get(id: String, selectedMerchantId: MerchantUUID, scope: CoroutineScope): LiveData<CalendarEvent?> {
        scope.launch {
            val appointment = try {
                val response = service.getAsync(id, defaultApiQueryBuilder).await()
                response.body()?.get()
            } catch (exception: Throwable) {
                null
            }

            if (appointment != null) {
                // The insert comes before resolveAttachments, so observers see the appointment
                // first and then a second update carrying the resolved file names.
                eventsDao.insert(CalendarEventEntity.create(appointment, getUserEmail()))
                resolveAttachments(appointment, selectedMerchantId)
            }
        }

        return Transformations.map(eventsDao.get(id).distinct) { entity -> entity?.let { CalendarEvent(it) } }
    }

    suspend fun create(
        appointment: Appointment,
        shouldNotify: Boolean,
        selectedMerchantId: MerchantUUID,
        origin: String?
    ): Response<JSONAPIDocument<Appointment>> {
        // A null title is sent as an empty string here, while update sends it as it is. The
        // merchant comes from the argument, not from the appointment.
        val appointmentCreate = AppointmentCreate(
            origin,
            appointment.title ?: "",
            appointment.customer?.id,
            selectedMerchantId.uuid,
            appointment.subject,
            appointment.color,
            normalizeDateTime(appointment.startsAt),
            appointment.participantsCountInt,
            appointment.createAppointmentSteps(),
            appointment.attachments,
            appointment.rules
        )

        val apiResponse = service.createAsync(appointmentCreate, shouldNotify, defaultApiQueryBuilder).await()
        if (apiResponse.isSuccessful) {
            apiResponse.body()?.get()?.let {
                eventsDao.insert(CalendarEventEntity.create(it, getUserEmail()))
            }
        }

        return apiResponse
    }

    suspend fun updateAppointmentResource(appointmentId: String, oldResource: Resource, newResource: Resource, stepByResource: StepByResource?): Response<JSONAPIDocument<Appointment>> {
        return withContext(Dispatchers.Default) {
            // The appointment must already be cached, because the !! throws if no row exists for
            // the id. The steps edited below belong to this copy, so the cache changes only when
            // update succeeds and rewrites it.
            val appointment = withContext(Dispatchers.IO) { eventsDao.getObject(appointmentId)?.let { CalendarEvent(it) }?.appointment!! }

            // With a stepByResource, only the matching step of the matching service is swapped.
            // Without one, every step in every service that references the old resource is
            // swapped. For example, resourceIds [A, B] with old A and new C become B and C.
            if (stepByResource != null) {
                val matchingService = appointment.services.find { it.id == stepByResource.service.id }
                matchingService?.steps?.filter { oldResource.id in it.resourceIds }?.forEach { step ->
                    if (step == stepByResource.serviceStep) {
                        step.resourceIds.remove(oldResource.id)
                        step.resourceIds.add(newResource.id)
                    }
                }
            } else {
                appointment.services.forEach { service ->
                    service.steps.filter { oldResource.id in it.resourceIds }.forEach {
                        if (it.resourceIds.contains(oldResource.id)) {
                            it.resourceIds.remove(oldResource.id)
                            it.resourceIds.add(newResource.id)
                        }
                    }
                }
            }

            return@withContext withContext(Dispatchers.IO) {
                // Always notifies and uses update's default strategy.
                update(appointment, true)
            }
        }
    }

    /**
     * The strategy defaults to only_this. On success the cached row is changed through
     * eventsDao.update rather than insert.
     */
    suspend fun update(appointment: Appointment, shouldNotify: Boolean, strategy: String? = Strategy.THIS.value): Response<JSONAPIDocument<Appointment>> {
        val appointmentUpdate = AppointmentUpdate(
            appointment.id,
            appointment.title,
            appointment.customer?.id,
            appointment.subject,
            appointment.color,
            normalizeDateTime(appointment.startsAt),
            appointment.participantsCountInt,
            appointment.createAppointmentSteps(),
            appointment.attachments,
            appointment.rules,
            appointment.noShow
        )

        val apiResponse = service.updateAsync(appointmentUpdate.id, appointmentUpdate, shouldNotify, strategy, defaultApiQueryBuilder).await()
        if (apiResponse.isSuccessful) {
            apiResponse.body()?.get()?.let {
                eventsDao.update(CalendarEventEntity.create(it, getUserEmail()))
            }
        }

        return apiResponse
    }

    suspend fun accept(appointment: Appointment): Response<JSONAPIDocument<Appointment>> {
        val acceptAppointment = AppointmentAccept()
        // The accept request carries only the appointment id.
        acceptAppointment.id = appointment.id

        return withContext(Dispatchers.IO) {
            val apiResponse = service.acceptAsync(acceptAppointment.id, acceptAppointment, defaultApiQueryBuilder).await()
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.get()?.let {
                    eventsDao.update(CalendarEventEntity.create(it, getUserEmail()))
                }
            }

            return@withContext apiResponse
        }
    }

    suspend fun cancel(appointment: Appointment, reason: String, notify: Boolean): Response<JSONAPIDocument<Appointment>> {
        // The reason is the only content of the request besides the id.
        val cancelledAppointment = AppointmentCancel(reason)
        cancelledAppointment.id = appointment.id

        return withContext(Dispatchers.IO) {
            val apiResponse = service.cancelAsync(cancelledAppointment.id, cancelledAppointment, notify, defaultApiQueryBuilder).await()
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.get()?.let {
                    eventsDao.update(CalendarEventEntity.create(it, getUserEmail()))
                }
            }

            // After a successful cancel the appointment is also deleted, and removed from the cache
            // if that delete succeeds. The cancel response is returned whatever the delete result.
            if (apiResponse.isSuccessful) {
                delete(appointment, Strategy.THIS.value)
            }
            return@withContext apiResponse
        }
    }

    /**
     * No body is returned, so the cached row is removed by id on success instead of being
     * replaced. The strategy may be null and is passed on unchanged.
     */
    suspend fun delete(appointment: Appointment, strategy: String?): Response<Unit> {
        val apiResponse = service.deleteAsync(appointment.id, strategy).await()
        if (apiResponse.isSuccessful) {
            eventsDao.delete(appointment.id)
        }

        return apiResponse
    }

    suspend fun move(appointmentId: String, newDate: Calendar, notify: Boolean): Response<JSONAPIDocument<Appointment>> {
        val appointmentToMove = withContext(Dispatchers.Default) {
            // Unlike create and update, the new date is not normalized, so its seconds are sent as
            // given.
            val appointmentMove = AppointmentMove(ISO8601.fromCalendar(newDate))
            appointmentMove.id = appointmentId
            return@withContext appointmentMove
        }

        return withContext(Dispatchers.IO) {
            val apiResponse = service.moveAsync(appointmentToMove.id, appointmentToMove, notify, defaultApiQueryBuilder).await()
            if (apiResponse.isSuccessful) {
                apiResponse.body()?.get()?.let {
                    eventsDao.update(CalendarEventEntity.create(it, getUserEmail()))
                }
            }

            return@withContext apiResponse
        }
    }

    /**
     * Resolve and set the url to all attachments
     */
    private fun resolveAttachments(appointment: Appointment, merchantId: MerchantUUID) {
        // Loops over a copy so that attachments can be removed from the real list inside the loop
        // without a ConcurrentModificationException.
        appointment.attachments.toList().forEach {
            it.url = "${BackendUrl.or("https://api.booking-platform.example/")}v1/${merchantId.uuid}/documents/${it.id}"

            try {
                val url = URL(it.url)
                // Redirects are turned off so that the Location header of the document endpoint
                // can be read, instead of being followed automatically.
                val con = url.openConnection().also {
                    (it as HttpURLConnection).instanceFollowRedirects = false
                }
                val location = con.getHeaderField("Location")
                // A missing Location header makes the URL constructor throw MalformedURLException,
                // which drops the attachment. Other IO errors are not caught here, and in get they
                // end up in its catch-all. openConnection alone does not connect, so the url of
                // this connection is the Location itself.
                val redirectConnection = URL(location).openConnection()
                val path = "/${merchantId.uuid}/${it.id}/"
                // The file name is what follows the merchant-and-attachment path segment, with the
                // query removed. For example, /m1/a7/report.pdf?sig=x gives report.pdf.
                it.fileName = redirectConnection.url.toString().split(path).last().split("?").first()
            } catch (e: MalformedURLException) {
                // Remove attachment if its redirect location is not a valid URL
                appointment.attachments.remove(it)
            }
        }

        // Runs once after the loop, rewriting the cached row with the resolved URLs and file names
        // and without the dropped attachments.
        eventsDao.update(CalendarEventEntity.create(appointment, getUserEmail()))
    }

    /**
     * Each value is the string sent as the strategy parameter to update and delete, with THIS as
     * the default for update and the value cancel uses.
     */
    enum class Strategy(val value: String) {
        ALL("all"),
        FOLLOWING("this_and_following"),
        THIS("only_this")
    }
}
