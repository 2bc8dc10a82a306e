/*
 * Keeps a local database of calendar events and bookable ranges in step with a remote booking API
 * for the selected merchant and user. Reads come from DAO-backed LiveData filtered by time window
 * and owner. Writes come from network fetches that are mapped to entities and inserted. Month sync
 * pages through appointments and then closing times on a single-thread dispatcher. It stores the
 * last updatedAt per month and kind, so the next sync passes it as the updated filter with deleted
 * set. A synchronized set of in-flight page keys stops the same page from being claimed twice and
 * drives isLoading.
 */
package de.calrorix.merchant.data.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.RangePeriod
import com.brivotra.api.querybuilders.appointmentsApiQuery
import com.brivotra.api.querybuilders.appointmentsListApiQuery
import com.brivotra.api.querybuilders.appointmentsPendingApiQuery
import com.brivotra.api.querybuilders.closingTimesApiQuery
import com.brivotra.api.querybuilders.closingTimesListApiQuery
import com.brivotra.api.querybuilders.merchantApiQuery
import com.brivotra.api.querybuilders.resourceApiQuery
import com.brivotra.api.services.coroutines.AppointmentService
import com.brivotra.api.services.coroutines.BookableRangesService
import com.brivotra.api.services.coroutines.ClosingTimesService
import com.brivotra.api.util.ISO8601

import de.calrorix.merchant.commons.extensions.beginOfDay
import de.calrorix.merchant.commons.extensions.beginOfMonth
import de.calrorix.merchant.commons.extensions.distinct
import de.calrorix.merchant.commons.extensions.endOfDay
import de.calrorix.merchant.commons.extensions.endOfMonth
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.data.local.CalendarBookableRange
import de.calrorix.merchant.data.local.CalendarBookableRangesDao
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.CalendarEventsDao
import de.calrorix.merchant.data.local.SyncEventsDao
import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity
import de.calrorix.merchant.data.local.entities.CalendarEventEntity
import de.calrorix.merchant.data.local.entities.SyncUpdatedTime
import de.calrorix.merchant.util.ShorePreferences

import java.util.Calendar
import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Singleton
class CalendarRepository @Inject constructor(
    private val appointmentService: AppointmentService,
    private val closingTimeService: ClosingTimesService,
    internal val bookableRangesService: BookableRangesService,
    private val rangesDao: CalendarBookableRangesDao,
    private val eventsDao: CalendarEventsDao,
    internal val syncDao: SyncEventsDao,
    private val shorePreferences: ShorePreferences
) {
    /**
     * Month key format, so every day of one month maps to the same key; that key scopes the stored
     * sync timestamps and the loading keys.
     */
    internal val syncDatePattern = "MMM-yyyy"

    /**
     * Read from preferences on every access rather than cached, so a change of user or merchant
     * applies to the next call.
     */
    private val userEmail: String
        get() = shorePreferences.email().get()
    private val merchantUuid: String
        get() = shorePreferences.selectedMerchantUuid().get()

    /**
     * Coroutines launched in syncScope resume on this one thread, though they can still interleave
     * at each suspension point.
     */
    private val syncContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    private val syncScope = CoroutineScope(syncContext)


    /**
     * Keys of pages currently downloading, shaped as month:page:kind; a key is added only in
     * isDownloadingKey.
     */
    private val loadingKeys = mutableSetOf<String>()

    /**
     * True while at least one page key is in flight; starts false.
     */
    val isLoading = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Fetches pending appointments from the start of the given day for the passed merchantId,
     * caches them as events and returns the raw list, or null when the body is missing.
     */
    suspend fun listPendingEvents(startsAt: Calendar, merchantId: String): List<Appointment>? {
        val queryDate = ISO8601.fromCalendar(startsAt.beginOfDay)
        val query = appointmentsPendingApiQuery(merchantId, queryDate)
        return withContext(Dispatchers.IO) {
            val result = appointmentService.listAsync(query).await().body()?.get()
            if (result != null) {
                val entities =
                    result.map { appointment -> CalendarEventEntity.create(appointment, userEmail) }
                eventsDao.insert(entities)
            }
            result
        }
    }

    /**
     * Observes cached events for the window, current user and merchant; a null list from the DAO
     * stays null after mapping.
     */
    fun listEvents(startsAt: Calendar, endsAt: Calendar): LiveData<List<CalendarEvent>?> {
        return eventsDao.fetch(startsAt.timeInMillis, endsAt.timeInMillis, userEmail, merchantUuid)
            .distinct.map { list ->
                list?.map { entity -> CalendarEvent(entity) }
            }
    }

    /**
     * Same as listEvents but for bookable ranges, filtered by merchant only, not by user.
     */
    fun listBookableRanges(
        startsAt: Calendar,
        endsAt: Calendar
    ): LiveData<List<CalendarBookableRange>?> {
        return rangesDao.fetchBookableRanges(
            startsAt.timeInMillis,
            endsAt.timeInMillis,
            merchantUuid
        )
            .distinct.map { list ->
                list?.map { entity -> CalendarBookableRange(entity) }
            }
    }

    /**
     * Refetches one appointment and upserts it; yields null when the response fails or has no
     * body.
     */
    suspend fun updateAppointmentLocally(id: String) =
        appointmentService.getAsync(id, query = appointmentsApiQuery()).await()
            .takeIf { response -> response.isSuccessful }
            ?.body()?.get()?.let {
                eventsDao.insert(CalendarEventEntity.create(it, userEmail))
            }

    /**
     * Closing times go into the same events table as appointments, so listEvents returns both.
     */
    suspend fun updateClosingTimeLocally(id: String) =
        closingTimeService.getAsync(id, query = closingTimesApiQuery()).await()
            .takeIf { response -> response.isSuccessful }
            ?.body()?.get()?.let {
                eventsDao.insert(CalendarEventEntity.create(it, userEmail))
            }

    /**
     * Removes only the cached row; nothing is sent to the server.
     */
    fun deleteLocally(id: String) {
        eventsDao.delete(id)
    }

    /**
     * Example: monthKey K and page 2 give K:2:appointment; the kind suffix lets the same page of
     * appointments and closing times load in parallel.
     */
    private val appointmentKeyPattern = "%s:%s:appointment"
    private val closingTimeKeyPattern = "%s:%s:closingtime"

    /**
     * Returns the launched Job at once; within it, appointments fully sync before closing times
     * start, both from page 1 with no timestamp yet.
     */
    suspend fun syncMonth(calendar: Calendar) = syncScope.launch {
        val key = calendar.format(syncDatePattern)
        updateLocalAppointments(calendar, key, 1, null)
        updateLocalClosingTime(calendar, key, 1, null)
    }

    // Returns true if the key is already being downloaded, otherwise marks it as loading.
    @Synchronized
    private fun isDownloadingKey(eventKey: String): Boolean {
        // Check and add happen in one synchronized call, so two concurrent callers cannot both
        // claim the same key.
        return loadingKeys.contains(eventKey).also {
            if (!it)
                loadingKeys.add(eventKey)
        }
    }

    /**
     * Downloads one page of closing times for the month, then recurses to the next page or records
     * the sync timestamp.
     */
    internal suspend fun updateLocalClosingTime(
        calendar: Calendar,
        monthKey: String,
        page: Int,
        lastUpdateDownloaded: String?
    ) {
        val loadingKey = closingTimeKeyPattern.format(monthKey, page)
        // Another coroutine already owns this page, so this call does nothing.
        if (isDownloadingKey(loadingKey))
            return
        // Null means this month was never synced: no updated filter is sent and deleted is false.
        val lastUpdateSaved = withContext(Dispatchers.IO) {
            syncDao.lastClosingTimeUpdate(monthKey, userEmail, merchantUuid)?.lastUpdate
        }
        val queryFromDate = ISO8601.fromCalendar(calendar.beginOfMonth)
        val queryToDate = ISO8601.fromCalendar(calendar.endOfMonth)
        val query = closingTimesListApiQuery(
            merchantUuid,
            queryFromDate,
            queryToDate,
            page,
            updated = lastUpdateSaved?.let {
                // Round-trips the stored string through Calendar so the filter uses the same
                // format fromCalendar produces.
                ISO8601.fromCalendar(ISO8601.toCalendar(it))
            },
            deleted = lastUpdateSaved != null
        )
        // Wraps both the request and the insert; a failure is only logged and releases the key,
        // with no retry, unlike appointments.
        runCatching {
            isLoading.postValue(true)
            withContext(Dispatchers.IO) {
                closingTimeService.listAsync(query).await()
            }.body()?.get()?.also { items ->
                val entities =
                    items.map { it -> CalendarEventEntity.create(it, userEmail) }
                eventsDao.insert(entities)
            }
        }.onSuccess { items ->
            if (items != null && query.pageSize == items.size) {
                updateLocalClosingTime(
                    calendar,
                    monthKey,
                    page + 1,
                    items.lastOrNull()?.updatedAt
                )
            } else {
                (lastUpdateDownloaded ?: items?.lastOrNull()?.updatedAt)?.also { update ->
                    withContext(Dispatchers.IO) {
                        syncDao.insert(
                            SyncUpdatedTime(
                                userEmail,
                                merchantUuid,
                                false,
                                monthKey,
                                update
                            )
                        )
                    }
                }
            }
            // Runs after any recursive call returns, so isLoading stays true across the whole page
            // chain.
            removeLoadingKey(loadingKey)
        }.onFailure {
            it.printStackTrace()
            removeLoadingKey(loadingKey)
        }
    }

    /**
     * Same paging flow as closing times, plus retries: retry 3 allows up to four attempts of one
     * page.
     */
    private suspend fun updateLocalAppointments(
        calendar: Calendar,
        monthKey: String,
        page: Int,
        lastUpdateDownloaded: String?,
        retry: Int = 3
    ) {
        val loadingKey = appointmentKeyPattern.format(monthKey, page)
        if (isDownloadingKey(loadingKey))
            return
        val lastUpdateSaved = withContext(Dispatchers.IO) {
            syncDao.lastAppointmentUpdate(monthKey, userEmail, merchantUuid)?.lastUpdate
        }
        val queryFromDate = ISO8601.fromCalendar(calendar.beginOfMonth)
        val queryToDate = ISO8601.fromCalendar(calendar.endOfMonth)
        val query = appointmentsListApiQuery(
            merchantUuid,
            queryFromDate,
            queryToDate,
            page,
            updated = lastUpdateSaved?.let {
                ISO8601.fromCalendar(ISO8601.toCalendar(it))
            },
            deleted = lastUpdateSaved != null
        )
        runCatching {
            isLoading.postValue(true)
            withContext(Dispatchers.IO) {
                appointmentService.listAsync(query).await()
            }.body()?.get()?.also { items ->
                val entities =
                    items.map { it -> CalendarEventEntity.create(it, userEmail) }
                eventsDao.insert(entities)
            }
        }.onSuccess { items ->
            if (items != null && query.pageSize == items.size) {
                updateLocalAppointments(
                    calendar,
                    monthKey,
                    page + 1,
                    items.lastOrNull()?.updatedAt
                )
            } else {
                (lastUpdateDownloaded ?: items?.lastOrNull()?.updatedAt)?.also { update ->
                    withContext(Dispatchers.IO) {
                        // The true flag marks this record as the appointment timestamp for the
                        // month, kept apart from closing times.
                        syncDao.insert(
                            SyncUpdatedTime(
                                userEmail,
                                merchantUuid,
                                true,
                                monthKey,
                                update
                            )
                        )
                    }
                }
            }
            removeLoadingKey(loadingKey)
        }.onFailure {
            // The key must be released before retrying, otherwise isDownloadingKey would reject
            // the retry as a duplicate.
            removeLoadingKey(loadingKey)
            if (retry > 0) {
                updateLocalAppointments(calendar, monthKey, page, lastUpdateDownloaded, retry - 1)
            }
        }
    }

    /**
     * After each removal, isLoading is republished from whether any key remains.
     */
    private fun removeLoadingKey(loadingKey: String) {
        if (loadingKeys.contains(loadingKey))
            loadingKeys.remove(loadingKey)
        isLoading.postValue(loadingKeys.isNotEmpty())
    }

    /**
     * Fetches bookable ranges per resource, widened to whole days. Any failure turns into null
     * through getOrNull, so nothing is saved. The last 36 characters of each item's id become the
     * resourceId.
     */
    suspend fun updateResourceLocalRanges(startsAt: Calendar, endsAt: Calendar) =
        withContext(Dispatchers.Default) {
            runCatching {
                withContext(Dispatchers.IO) {
                    bookableRangesService.resourcesBookableRanges(
                        resourceApiQuery(
                            merchantUuid,
                            ISO8601.fromCalendar(startsAt.beginOfDay),
                            ISO8601.fromCalendar(endsAt.endOfDay)
                        )
                    ).await().get()
                }
            }.getOrNull()?.forEach { item ->
                mapAndSaveRanges(
                    startsAt,
                    endsAt,
                    item.ranges ?: emptyList(),
                    merchantUuid,
                    item.id?.takeLast(36)
                )
            }
        }

    /**
     * Merchant-wide ranges are saved with a null resourceId, keeping them apart from per-resource
     * ranges.
     */
    suspend fun updateMerchantLocalRanges(startsAt: Calendar, endsAt: Calendar) =
        withContext(Dispatchers.Default) {
            runCatching {
                withContext(Dispatchers.IO) {
                    bookableRangesService.merchantBookableRanges(
                        merchantApiQuery(
                            merchantUuid,
                            ISO8601.fromCalendar(startsAt.beginOfDay),
                            ISO8601.fromCalendar(endsAt.endOfDay)
                        )
                    ).await().get()
                }
            }.getOrNull()?.forEach { item ->
                mapAndSaveRanges(
                    startsAt,
                    endsAt,
                    item.ranges ?: emptyList(),
                    merchantUuid
                )
            }
        }

    /**
     * Converts ISO8601 bounds to epoch millis. The requested window, merchant and resource go to
     * the DAO together with the entities.
     */
    private fun mapAndSaveRanges(
        startsAt: Calendar,
        endsAt: Calendar,
        ranges: List<RangePeriod>,
        merchantUuid: String,
        resourceId: String? = null
    ) {
        rangesDao.update(
            ranges
                .map { range ->
                    CalendarBookableRangeEntity(
                        ISO8601.toCalendar(range.startsAt).timeInMillis,
                        ISO8601.toCalendar(range.endsAt).timeInMillis,
                        merchantUuid,
                        resourceId
                    )
                },
            startsAt,
            endsAt,
            merchantUuid,
            resourceId
        )
    }
}
