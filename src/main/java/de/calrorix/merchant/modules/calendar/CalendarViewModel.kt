/*
 * Turns a date window of calendar events and bookable ranges into display columns and publishes
 * them as a view state. observe works out the window and attaches observers to the repository
 * LiveData. It rebuilds the columns off the main thread whenever either list changes, and it
 * subscribes the pusher for that window. When connectivity returns, sync refreshes events month by
 * month and refreshes bookable ranges for either resources or the merchant. onCleared cancels all
 * running work, detaches the observers and unsubscribes the pusher.
 */
package de.calrorix.merchant.modules.calendar

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.brivotra.api.domain.Resource

import de.calrorix.merchant.app.NetworkConnectivity
import de.calrorix.merchant.commons.extensions.beginOfDay
import de.calrorix.merchant.commons.extensions.endOfDay
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.local.CalendarBookableRange
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.entities.StepByResource
import de.calrorix.merchant.data.repository.AppointmentRepository
import de.calrorix.merchant.data.repository.CalendarRepository
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.factory.createCalendarColumns
import de.calrorix.merchant.modules.dashboard.CalendarType
import de.calrorix.merchant.util.ShorePreferences

import java.util.Calendar

import javax.inject.Inject

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own coroutine scope, so every launch below runs on the main dispatcher under
 * supervisorJob.
 */
class CalendarViewModel(application: Application) : AndroidViewModel(application), Injectable, CoroutineScope {

    @Inject
    lateinit var calendarRepository: CalendarRepository

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    @Inject
    lateinit var calendarPusher: CalendarPusher

    @Inject
    lateinit var networkConnectivity: NetworkConnectivity

    private val viewStateLiveData: MutableLiveData<CalendarViewState> = MutableLiveData()

    private val calendarType: CalendarType

    private var eventsLiveData: LiveData<List<CalendarEvent>?>? = null
    private var eventList: List<CalendarEvent> = listOf()

    private var rangesLiveData: LiveData<List<CalendarBookableRange>?>? = null
    private var rangeList: List<CalendarBookableRange> = listOf()

    private var observerOwner: LifecycleOwner? = null

    /**
     * Only a true value starts a sync; false and null are ignored.
     */
    private val connectivityObserver = Observer<Boolean?> { if (it == true) sync() }

    /**
     * Window from the latest observe call; while it is null, sync does nothing and onCleared skips
     * unsubscribing.
     */
    private var calendarRange: ClosedRange<Calendar>? = null

    /** The latest column build; a newer one cancels it, so columns of an older list never replace newer ones. */
    private var columnsJob: Job? = null

    init {
        AppInjector.inject(this)

        // Read once here and used for the column count and the column build; the !! throws if no
        // type is stored.
        calendarType = shorePreferences.calendarType().get()!!
    }

    data class CalendarViewState(
        val columns: List<Column>,
        val isLoading: Boolean = false,
        val errorMessage: String? = null
    )

    /**
     * A supervisor job, so one failing child coroutine does not cancel its siblings or the scope.
     */
    private val supervisorJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    fun observe(calendar: Calendar, observerOwner: LifecycleOwner, observer: Observer<CalendarViewState>) {
        val resources = shorePreferences.shownResources().get()

        var startsAt = calendar.clone() as Calendar
        var endsAt = calendar.clone() as Calendar

        // The window spans 7 days for WEEK: numOfColumns returns 6, so day 1 plus 6 reaches day 7.
        // After beginOfDay and endOfDay it runs from the start of day 1 to the end of day 7.
        endsAt.add(Calendar.DATE, numOfColumns(calendarType))

        startsAt = startsAt.beginOfDay
        endsAt = endsAt.endOfDay

        // Drops observers from an earlier call so repeated calls do not stack them.
        viewStateLiveData.removeObservers(observerOwner)
        this.observerOwner?.let {
            eventsLiveData?.removeObservers(it)
            rangesLiveData?.removeObservers(it)
        }
        networkConnectivity.isConnected().removeObserver(connectivityObserver)

        this.observerOwner = observerOwner

        // Stored before the observers are attached, as the connectivity observer may call sync at once.
        calendarRange = startsAt..endsAt

        eventsLiveData = calendarRepository.listEvents(startsAt, endsAt)
        rangesLiveData = calendarRepository.listBookableRanges(startsAt, endsAt)

        // Publishes empty columns at once, so the view state has a value before moveAppointment or
        // updateAppointment read it with !!.
        createColumns(startsAt, endsAt, listOf(), listOf(), resources, calendarType)

        // Each list observer stores its newest list and rebuilds the columns with the other list's
        // last value. Null emissions are skipped.
        eventsLiveData?.observe(observerOwner, Observer {
            it?.let {
                eventList = it
                createColumns(startsAt, endsAt, eventList, rangeList, resources, calendarType)
            }
        })

        rangesLiveData?.observe(observerOwner, Observer {
            it?.let {
                rangeList = it
                createColumns(startsAt, endsAt, eventList, rangeList, resources, calendarType)
            }
        })

        networkConnectivity.isConnected().observe(observerOwner, connectivityObserver)

        viewStateLiveData.observe(observerOwner, observer)

        // Subscribes for the same window that onCleared later unsubscribes, read back from
        // calendarRange.
        calendarPusher.subscribe(
            startsAt,
            endsAt,
            shorePreferences.userId().get(),
            selectedMerchantId.uuid
        )
    }

    fun moveAppointment(appointmentId: String, newCalendar: Calendar, notify: Boolean) = launch {
        // Shows loading with the current columns, which requires observe to have published a state
        // already.
        updateViewState(viewStateLiveData.value!!.columns, true)

        try {

            appointmentRepository.move(appointmentId, newCalendar, notify)

        } catch (e: Throwable) {

            // Loading is cleared here only on failure. After a success, the flag stays set until
            // the next column rebuild publishes the default false.
            updateViewState(viewStateLiveData.value!!.columns, false)

        }
    }

    fun updateAppointment(appointmentId: String, oldResource: Resource, newResource: Resource, stepByResource: StepByResource?) = launch {
        updateViewState(viewStateLiveData.value!!.columns, true)

        try {

            appointmentRepository.updateAppointmentResource(appointmentId, oldResource, newResource, stepByResource)

        } catch (e: Throwable) {

            updateViewState(viewStateLiveData.value!!.columns, false)

        }
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels the running coroutines but keeps supervisorJob itself active.
        coroutineContext.cancelChildren()
        observerOwner?.let {
            viewStateLiveData.removeObservers(it)
            rangesLiveData?.removeObservers(it)
            eventsLiveData?.removeObservers(it)
        }

        calendarRange?.let {
            // Unsubscribes only when a user id is stored.
            shorePreferences.userId().get()?.let { userId ->
                calendarPusher.unsubscribe(
                    it.start,
                    it.endInclusive,
                    userId,
                    selectedMerchantId.uuid
                )
            }
        }
    }

    fun sync() = calendarRange?.let {
        syncEvents(it)
        // Reads the calendar type fresh, unlike the value cached at construction.
        if (shorePreferences.calendarType().get() == CalendarType.RESOURCES)
            syncResourceBookableRanges(it)
        else
            syncMerchantBookableRanges(it)
    }

    private fun syncEvents(ranges: ClosedRange<Calendar>) = launch {
        calendarRepository.syncMonth(ranges.start)

        // A window can cross a month boundary, and then both months are synced. With at most 7
        // days, the window covers no more than two months.
        if (ranges.start.get(Calendar.MONTH) != ranges.endInclusive.get(Calendar.MONTH)) {
            calendarRepository.syncMonth(ranges.endInclusive)
        }
    }

    private fun syncResourceBookableRanges(ranges: ClosedRange<Calendar>) = launch {
        calendarRepository.updateResourceLocalRanges(ranges.start, ranges.endInclusive)
    }

    private fun syncMerchantBookableRanges(ranges: ClosedRange<Calendar>) = launch {
        calendarRepository.updateMerchantLocalRanges(ranges.start, ranges.endInclusive)
    }

    private fun createColumns(
        startsAt: Calendar,
        endsAt: Calendar,
        events: List<CalendarEvent>,
        ranges: List<CalendarBookableRange>,
        resources: List<Resource>,
        calendarType: CalendarType
    ) = launch {
        // Builds the columns on a background dispatcher and then returns to the main thread to
        // publish them.
        val columns = withContext(Dispatchers.Default) {
            return@withContext createCalendarColumns(startsAt, endsAt, events, ranges, resources, calendarType)
        }

        updateViewState(columns)
    }.also { columnsJob?.cancel(); columnsJob = it }

    // Number of days to add to the first shown day
    private fun numOfColumns(calendarType: CalendarType): Int {
        var size = 1
        when (calendarType) {
            CalendarType.THREE_DAYS -> size = 3

            CalendarType.WEEK -> size = 7

            else -> size = 1
        }

        // Subtracts one because endsAt is the first day plus this value. THREE_DAYS gives 2, which
        // covers three days inclusive.
        return size - 1
    }

    private fun updateViewState(
        columns: List<Column>,
        isLoading: Boolean = false,
        errorMessage: String? = null
    ) {
        // Uses setValue, which LiveData only allows on the main thread. Every caller here runs on
        // Main.
        viewStateLiveData.value = CalendarViewState(
            columns,
            isLoading,
            errorMessage
        )
    }

}
