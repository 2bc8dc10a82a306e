/*
 * Shows a scrollable list of calendar events for the calendar passed in the arguments, optionally
 * narrowed to one customer name, and opens an editor screen when an event is tapped. newInstance
 * packs the arguments. onCreate starts loading and registers observers that show the progress bar
 * and fill the adapter. onViewCreated attaches the lazily built adapter and layout manager to the
 * RecyclerView. LiveData delivers to these observers only once the fragment is started, which is
 * after its view exists, so their requireView calls find the inflated layout.
 */
package de.calrorix.merchant.modules.agenda

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.libs.commons.fragments.navigation.CoreFragment
import com.brivotra.android.libs.commons.intents.Navigator
import de.calrorix.merchant.R
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.commons.extensions.beginOfDay
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment
import de.calrorix.merchant.modules.appointments.AppointmentDetailViewModel
import de.calrorix.merchant.modules.appointments.ClosingTimeEditFragment
import java.util.Calendar

class AgendaListFragment : BaseFragment() {

    /**
     * Set by the host. The adapter's next and previous taps read these properties at tap time, so
     * a host may reassign them after the list is shown.
     */
    var onNextClicked: (() -> Unit)? = null
    var onPrevClicked: (() -> Unit)? = null

    /**
     * Built on first access and cached, including a null result when the fragment has no context
     * at that moment.
     */
    val adapter: AgendaListAdapter? by lazy {
        context?.let { context ->
            AgendaListAdapter(context, calendar)
        }
    }
    val layoutManager: LinearLayoutManager? by lazy {
        context?.let { context ->
            LinearLayoutManager(context)
        }
    }

    val calendar: Calendar by lazy {
        // The cast fails when the argument is missing, so this fragment must be created through
        // newInstance.
        arguments?.get(ARG_CALENDAR) as Calendar
    }

    private val startCalendar: Calendar by lazy {
        arguments?.get(ARG_START_CALENDAR) as Calendar
    }

    private val customerName: String? by lazy {
        arguments?.getString(ARG_CUSTOMER_NAME, null)
    }

    private val agendaListViewModel: AgendaListViewModel by lazy {
        ViewModelProviders.of(this)[AgendaListViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Issued once per fragment creation, and results arrive through viewStateLiveData below.
        agendaListViewModel.listEvents(calendar)
        agendaListViewModel.isLoading().observe(this, Observer {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                if (it == true) View.VISIBLE else View.GONE
        })
        agendaListViewModel.viewStateLiveData.observe(this, Observer { viewState ->
            if (viewState is AgendaListViewModel.AgendaViewState.Success) {
                // Matching is exact string equality, and a null customerName keeps every event.
                val events = customerName?.let { customerName ->
                    viewState.events.filter { it.customerName == customerName }
                } ?: viewState.events
                adapter?.data = events
                adapter?.onNextClicked = { onNextClicked?.invoke() }
                adapter?.onPrevClicked = { onPrevClicked?.invoke() }
                // Appointments are handed to an activity-scoped AppointmentDetailViewModel so the
                // detail fragment can read the same object. Any other event opens the closing-time
                // editor by id.
                adapter?.onEventSelected = { calendarEvent ->
                    val fragment: CoreFragment
                    if (calendarEvent.isAppointment) {
                        activity?.let { activity ->
                            val appointmentDetailViewModel: AppointmentDetailViewModel =
                                ViewModelProviders.of(activity)[AppointmentDetailViewModel::class.java]
                            appointmentDetailViewModel.appointment = calendarEvent.appointment
                        }
                        fragment =
                            AppointmentDetailFragment.newInstance(calendarEvent.id, calendarEvent.color)
                    } else {
                        fragment = ClosingTimeEditFragment.newInstance(calendarEvent.id)
                    }
                    val navigator = Navigator(this, fragment)
                    navigator.setPreserveBackStack(false)
                    navigateTo(navigator)
                }
                // Scroll to the first event starting on or after the start day
                val firstVisibleIndex =
                    events.indexOfFirst { calendarEvent -> calendarEvent.startsAt >= startCalendar.beginOfDay }
                // indexOfFirst returns -1 when no event starts on or after the start day, for
                // example when all events are earlier, and the list then scrolls to the first
                // event.
                val scrollTo = if (firstVisibleIndex >= 0) firstVisibleIndex else 0
                // Event index i sits at adapter position i + 1, so a first match at index 3
                // scrolls to position 4.
                requireView().findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(1 + scrollTo)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_agenda_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigns the same cached adapter that the view-state observer fills, so data set there
        // appears in this list.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
    }

    companion object {
        private const val ARG_CALENDAR = "ARG_CALENDAR"
        private const val ARG_START_CALENDAR = "ARG_START_CALENDAR"
        private const val ARG_CUSTOMER_NAME = "ARG_CUSTOMER_NAME"

        fun newInstance(
            calendar: Calendar,
            startCalendar: Calendar,
            customerName: String?
        ): AgendaListFragment {
            val args = Bundle()
            args.putSerializable(ARG_CALENDAR, calendar)
            args.putSerializable(ARG_START_CALENDAR, startCalendar)
            // Stored as a Serializable but read back with getString, which works because String is
            // Serializable; a null name makes getString return null.
            args.putSerializable(ARG_CUSTOMER_NAME, customerName)
            val fragment =
                AgendaListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
