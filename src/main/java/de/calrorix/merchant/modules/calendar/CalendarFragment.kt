/*
 * Shows one page of the calendar grid for the date passed in its arguments and turns grid
 * interactions into navigation or view-model calls. The calendar is read in onCreate, the view
 * model is observed in onActivityCreated and synced again on every resume. Each state it emits
 * picks the plain or the scrollable grid, fills its columns and shows or clears a progress dialog.
 * Scroll offsets leave through scrollListener and arrive through scrollTo, which parks an offset
 * in pendingScroll until a grid is attached.
 */
package de.calrorix.merchant.modules.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment
import com.brivotra.android.libs.commons.intents.Navigator
import com.brivotra.api.domain.Resource

import de.calrorix.merchant.R
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.entities.StepByResource
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment
import de.calrorix.merchant.modules.appointments.AppointmentDetailViewModel
import de.calrorix.merchant.modules.appointments.ClosingTimeEditFragment
import de.calrorix.merchant.modules.appointments.EventCreationFragment
import de.calrorix.merchant.modules.dashboard.CalendarType
import de.calrorix.merchant.util.FragmentUtilCompat
import de.calrorix.merchant.util.ShorePreferences

import java.util.Calendar

import javax.inject.Inject

class CalendarFragment : BaseFragment(), Injectable, CalendarGridView.CalendarInteraction,
    Observer<CalendarViewModel.CalendarViewState> {
    /**
     * Set by the adapter; it receives this page's scroll offsets so the other pages can follow.
     */
    var scrollListener: ScrollableGridListener? = null

    /**
     * Set once the view exists. Before that, scrollTo from the adapter is only kept, because
     * getItem calls it right after construction.
     */
    private var isInitialized = false

    /** An offset that came before the grid existed, applied once its columns are made; -1 for none. */
    private var pendingScroll = -1

    /**
     * Both grid variants are built lazily on first use and then reused, so swapping back and forth
     * keeps the same instances; calendarGridView points at whichever one is attached.
     */
    private val gridView: CalendarGridView by lazy { CalendarGridView(context!!) }
    private val scrollableGridView: CalendarGridScrollableView by lazy {
        CalendarGridScrollableView(context!!)
    }

    /**
     * False while no grid is attached.
     */
    fun isDragging(): Boolean = calendarGridView?.isDraggingEvent ?: false

    private var calendarGridView: CalendarGridView? = null
    lateinit var calendar: Calendar

    private lateinit var calendarViewModel: CalendarViewModel

    @Inject
    lateinit var shorePreferences: ShorePreferences

    companion object {
        /**
         * The calendar travels in the arguments bundle, so onCreate can read it again when the
         * fragment is recreated.
         */
        fun newInstance(calendar: Calendar) =
            CalendarFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_CALENDAR, calendar)
                }
            }

        const val ARG_CALENDAR: String = "ARG_CALENDAR"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires creation through newInstance; without the argument this non-null cast fails.
        calendar = (arguments?.get(ARG_CALENDAR) as Calendar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        calendarViewModel =
            ViewModelProviders.of(this).get(CalendarViewModel::class.java).also {
                // Registers this fragment, which is the Observer, for states of this page's
                // calendar; calendar must already be set by onCreate.
                it.observe(calendar, this, this)
            }
    }

    override fun onResume() {
        super.onResume()
        // Asks the view model to sync each time the page returns to the foreground.
        calendarViewModel.sync()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_calendar_grid, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // From here on scrollTo may reach the grid directly, but it still needs a grid, which only
        // onChanged attaches.
        isInitialized = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the currently attached grid is destroyed.
        calendarGridView?.destroy()
    }

    override fun onChanged(state: CalendarViewModel.CalendarViewState?) {
        state?.let {
            // The grid variant is chosen before the columns are passed in, because the swap can
            // replace calendarGridView.
            val columns = it.columns.also { columns ->
                checkGridComponent(columns.size)
            }

            calendarGridView?.initColumns(columns, this)
            // An offset that arrived before the grid existed is applied right after the columns
            // are filled, then reset to -1.
            if (pendingScroll != -1) calendarGridView?.scrollTo(pendingScroll).also { pendingScroll = -1 }

            // The progress dialog follows the loading flag of every emitted state.
            if (it.isLoading) {
                FragmentUtilCompat.showProgressDialog(activity)
            } else {
                FragmentUtilCompat.clearProgressDialog(activity)
            }
        }   
    }

    private fun checkGridComponent(numColumns: Int) {
        // Example: a view 1000 px wide with 10 columns gives 100 px per column; with a 120 px
        // minimum the grid is too narrow. Before layout the width reads 0, which also counts as
        // too narrow.
        val minColumnsWidth = context?.resources?.getDimension(R.dimen.calendar_min_col_width) ?: 0f
        val viewWidth = view?.width ?: 0

        val isTooNarrow = viewWidth / numColumns < minColumnsWidth
        val isResourcesCalendar = shorePreferences.calendarType().get() == CalendarType.RESOURCES
        // The scrollable grid is used only for the resources calendar type; otherwise narrow
        // columns stay in the plain grid.
        val useScrollableGrid = isTooNarrow && isResourcesCalendar

        // On the first state calendarGridView is null, so a grid is always attached then;
        // afterwards views are swapped only when the chosen variant changes.
        val shouldChangeView = calendarGridView != if (useScrollableGrid) scrollableGridView else gridView

        if (shouldChangeView) {
            // The current grid is detached before the other is added, so the container holds one
            // grid at a time.
            requireView().findViewById<FrameLayout>(R.id.calendar_container).removeView(calendarGridView)

            calendarGridView = if (useScrollableGrid) {
                scrollableGridView.also {
                    requireView().findViewById<FrameLayout>(R.id.calendar_container).addView(it)
                }
            } else {
                gridView.also {
                    requireView().findViewById<FrameLayout>(R.id.calendar_container).addView(it)
                }
            }
        }
    }

    override fun onScrollChanged(scrollY: Int) {
        // Only a page whose user-visible hint is set reports its scroll offset to the adapter.
        if (userVisibleHint) scrollListener?.onGridScroll(this, scrollY)
    }

    fun scrollTo(yPosition: Int) {
        // Until the view exists and a grid is attached the offset is only stored, and a later call
        // overwrites an earlier one.
        if (!isInitialized || calendarGridView == null) {
            pendingScroll = yPosition
            return
        }
        calendarGridView?.scrollTo(yPosition)
    }

    override fun onSelectEvent(event: CalendarEvent) {
        val fragment: CoreFragment
        // Appointments open the detail screen; any other event is edited as a closing time.
        if (event.isAppointment) {
            activity?.apply {
                // The appointment is stored in the activity-scoped view model, shared with other
                // fragments of the same activity, before navigating.
                ViewModelProviders.of(this).get(AppointmentDetailViewModel::class.java).appointment =
                    event.appointment
            }

            fragment = AppointmentDetailFragment.newInstance(event.id, event.color)
        } else {
            fragment = ClosingTimeEditFragment.newInstance(event.id)
        }

        navigateTo(Navigator(this, fragment).apply {
            isPreserveBackStack = false
        })
    }

    override fun onRequestNewAppointment(calendar: Calendar, column: Column) {
        // The tapped time in milliseconds and the column's resource id, null for a column without
        // a resource, seed the new event.
        val eventCreationFragment = EventCreationFragment.newInstance(
            calendar.timeInMillis,
            column.resource?.id
        )

        navigateTo(Navigator(this, eventCreationFragment))
    }

    override fun onRequestMoveAppointment(calendarEvent: CalendarEvent, calendar: Calendar) {
        // Dropping an event on its current start time does nothing.
        if (calendarEvent.startsAt.time.compareTo(calendar.time) == 0) return

        context?.let {
            val dialogView = layoutInflater.inflate(R.layout.dialog_move_event, null)
            dialogView.findViewById<TextView>(R.id.dateTextView).text =
                calendar.format("EEE, dd, MMMM")
            dialogView.findViewById<TextView>(R.id.timeTextView).text =
                calendar.getHourFormated(it)

            // The notify switch starts on and the customer row is shown only when the event has a
            // customer name.
            calendarEvent.customerName?.let { customerName ->
                dialogView.findViewById<Switch>(R.id.notifySwitch).setChecked(true)
                dialogView.findViewById<TextView>(R.id.customerTextView).text = customerName
                dialogView.findViewById<LinearLayout>(R.id.customerContainer).visibility = View.VISIBLE
            }

            // The switch is read when the user confirms, so its state at that moment decides the
            // notify flag; discarding sends nothing.
            AlertDialog.Builder(it)
                .setIcon(R.drawable.event_24px)
                .setTitle(it.getString(R.string.move_appointment_title).capitalize())
                .setView(dialogView)
                .setNegativeButton(
                    R.string.discard,
                    null
                )
                .setPositiveButton(
                    R.string.move_confirm
                ) { _, _ ->
                    calendarViewModel.moveAppointment(
                        calendarEvent.id,
                        calendar,
                        dialogView.findViewById<Switch>(R.id.notifySwitch).isChecked)
                }
                .show()
        }
    }

    override fun onRequestUpdateAppointment(calendarEvent: CalendarEvent, oldResource: Resource, newResource: Resource, stepByResource: StepByResource?) {
        // Only a move to a different resource, compared by id, reaches the view model.
        if (oldResource.id != newResource.id)
            calendarViewModel.updateAppointment(calendarEvent.id, oldResource, newResource, stepByResource)
    }
}
