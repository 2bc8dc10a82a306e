/*
 * Wraps the closing-times API and keeps a local calendar-event cache in step with it. A single
 * read returns the cached event as LiveData while a background fetch refreshes that cache. Create,
 * update and delete touch the cache only after a successful response. Template calls go to the API
 * alone and are never cached.
 */
package de.calrorix.merchant.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.github.jasminb.jsonapi.JSONAPIDocument
import com.brivotra.api.domain.ClosingTime
import com.brivotra.api.domain.ClosingTimeTemplate
import com.brivotra.api.querybuilders.closingTimesDefaultApiQuery
import com.brivotra.api.querybuilders.base.ApiQuery
import com.brivotra.api.services.coroutines.ClosingTimesService

import de.calrorix.merchant.commons.extensions.distinct
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.CalendarEventsDao
import de.calrorix.merchant.data.local.entities.CalendarEventEntity
import de.calrorix.merchant.util.ShorePreferences

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import retrofit2.Response

class ClosingTimeRepository @Inject constructor(
    private val service: ClosingTimesService,
    private val eventsDao: CalendarEventsDao,
    private val shorePreferences: ShorePreferences
) {

    /**
     * Built once per repository and reused by every closing-time call; template calls send no
     * query at all.
     */
    private val defaultApiQueryBuilder: ApiQuery = closingTimesDefaultApiQuery()

    /**
     * Read from preferences on each access, so cached rows are tagged with whichever email is
     * stored at insert time.
     */
    private val userEmail get() = shorePreferences.email().get()

    fun get(closingTimeId: String, scope: CoroutineScope): LiveData<CalendarEvent?> {

        // The fetch runs in the caller's scope, so cancelling that scope drops the refresh; the
        // cached row is returned at once without waiting for it.
        scope.launch {
            // Any failure from the request or an empty body becomes null and leaves the cache
            // untouched.
            val closingTime = runCatching {
                service.getAsync(closingTimeId, defaultApiQueryBuilder).await().body()?.get()
            }.getOrNull()

            closingTime?.let {
                eventsDao.insert(CalendarEventEntity.create(it, userEmail))
            }
        }

        // A missing row maps to a null event rather than an error.
        return eventsDao.get(closingTimeId)
            .distinct
            .map { entity -> entity?.let { CalendarEvent(it) } }
    }

    suspend fun create(closingTime: ClosingTime): Response<JSONAPIDocument<ClosingTime>> {

        val result = service.createAsync(closingTime, defaultApiQueryBuilder).await()

        // A failed response comes back unchanged with no cache write, so callers must check
        // isSuccessful themselves.
        if (result.isSuccessful) {
            result.body()?.get()?.let {
                eventsDao.insert(CalendarEventEntity.create(it, userEmail))
            }
        }

        return result
    }

    suspend fun update(closingTime: ClosingTime): Response<JSONAPIDocument<ClosingTime>> {

        val id = closingTime.id
        // These relations are cleared on the caller's own object before sending, so they stay null
        // after the call returns.
        closingTime.merchant = null
        closingTime.closingTimeTemplate = null

        val result = service.updateAsync(id, closingTime, defaultApiQueryBuilder).await()

        if (result.isSuccessful) {
            result.body()?.get()?.let {
                eventsDao.insert(CalendarEventEntity.create(it, userEmail))
            }
        }

        return result
    }

    suspend fun delete(closingTime: ClosingTime): Response<Unit> {
        val id = closingTime.id

        val result = service.deleteAsync(id).await()

        // On failure the cached event is kept and still shows in the calendar.
        if (result.isSuccessful) {
            eventsDao.delete(id)
        }

        return result
    }

    /**
     * Unlike closing times, template results are not written to the local cache.
     */
    suspend fun createTemplate(template: ClosingTimeTemplate): Response<JSONAPIDocument<ClosingTimeTemplate>> =
        service.createTemplateAsync(template).await()

    /**
     * As in update, the merchant link is cleared in place on the passed template.
     */
    suspend fun updateTemplate(template: ClosingTimeTemplate): Response<JSONAPIDocument<ClosingTimeTemplate>> =
        template.id.let { id ->
            template.merchant = null

            service.updateTemplateAsync(id, template).await()
        }

    /**
     * Only the success flag is returned; the error body is discarded.
     */
    suspend fun deleteTemplate(template: ClosingTimeTemplate): Boolean {
        val id = template.id
        return service.deleteTemplateAsync(id).await().isSuccessful
    }

}
