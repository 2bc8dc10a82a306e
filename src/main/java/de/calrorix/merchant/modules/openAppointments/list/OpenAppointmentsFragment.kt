/*
 * Shows open appointment requests in a view pager and alternative appointments in a divided list,
 * both redrawn from each state the view model publishes. The state observer is registered in
 * onCreate, while onViewCreated starts the first load and wires pull-to-refresh and the error view
 * to reload. Pager buttons send accept, move and cancel actions to the view model, and either
 * section can open a detail screen. When that screen returns RESULT_OK, its result callback
 * reloads the data.
 */
package de.calrorix.merchant.modules.openAppointments.list

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.brivotra.android.libs.commons.fragments.navigation.Result
import com.brivotra.android.libs.commons.fragments.navigation.ResultCallback
import com.brivotra.android.libs.commons.intents.Navigator
import com.brivotra.api.domain.Appointment

import de.calrorix.merchant.R
import de.calrorix.merchant.app.analytics.AnalyticsService
import de.calrorix.merchant.base.adapters.recycler.decorations.SimpleDividerItemDecoration
import de.calrorix.merchant.base.adapters.recycler.layout.LinearLayoutManagerWithSmoothScroller
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.commons.extensions.pickDate
import de.calrorix.merchant.commons.extensions.pickTime
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.interfaces.DialogCallback
import de.calrorix.merchant.modules.appointments.AppointmentDetailFragment
import de.calrorix.merchant.modules.openAppointments.adapter.AlternativeAppointmentsRecyclerAdapter
import de.calrorix.merchant.modules.openAppointments.adapter.RequestAppointmentsViewPagerAdapter
import de.calrorix.merchant.widgets.DialogFactory
import de.calrorix.merchant.widgets.SnackBarFactory

import kotlinx.android.synthetic.main.fragment_open_appointments.*

import java.util.Calendar

import javax.inject.Inject

/**
 * Injection fills analyticsService before onViewCreated uses it; the view model is created
 * separately in onCreate.
 */
class OpenAppointmentsFragment : BaseFragment(), Injectable {

    @Inject
    lateinit var analyticsService: AnalyticsService
    /**
     * Assigned in onCreate, so it must not be touched before that callback runs.
     */
    lateinit var viewModel: OpenAppointmentsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it survives
        // configuration changes and keeps its state.
        viewModel = ViewModelProviders.of(this).get(OpenAppointmentsViewModel::class.java)
        viewModel.viewState.observe(this, Observer { state ->
            if (state == null) return@Observer
            // Both setup calls run on every state, and each returns whether its section ended up
            // visible.
            val openShown = setupViewPager(state.openList)
            val proposedShown = setupRecycleView(state.proposedList)

            swipeContainer.isRefreshing = state.isLoading
            errorView.visibility = if (state.error != null) View.VISIBLE else View.GONE
            // The empty view needs all four conditions: for example, empty open and proposed
            // lists, isLoading false and error null give VISIBLE, while an in-progress load keeps
            // it hidden.
            emptyView.visibility = if (!openShown && !proposedShown && !state.isLoading && state.error == null) View.VISIBLE else View.GONE

            // Success and error messages appear as snack bars each time a state carrying them is
            // delivered.
            state.success?.let { onSuccess(it) }
            state.error?.let { onError(it) }
        })
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_open_appointments, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsService.trackClickOpenAppointments()
        // Runs on every view creation, so returning to a recreated view fetches fresh data.
        viewModel.load()

        swipeContainer.setOnRefreshListener { viewModel.load() }
        errorView.setOnClickListener { viewModel.load() }
        recycleViewTitle.setTitleGravity(Gravity.CENTER)
        toolbar.setTitle(R.string.drawer_open_appointments)
        toolbar.setNavigationOnClickListener { closeFragment() }

        emptyView.setIcon(R.drawable.image_empty_calendar)
        emptyView.setTitleText(R.string.empty_view_open_appointments_title)
        emptyView.setDescriptionText(R.string.empty_view_open_appointments_description)
    }

    private fun setTitleRequestedAppointments(count: Int) {
        // Callers pass only non-empty counts, so a count of 1 takes the singular string and 3
        // gives "3 " plus the plural string plus a trailing space, all upper-cased.
        val titleTotal = count.toString() + " " + this.context?.getString(if (count > 1) R.string.new_open_appointment_requests else R.string.new_open_appointment_request) + " "
        viewPagerTitle.text = titleTotal.toUpperCase()
    }

    private fun setTitleAlternativeAppointments(count: Int) {
        // Same wording rule as the request title, but the text is not upper-cased.
        val titleTotal = count.toString() + " " + this.context?.getString(if (count > 1) R.string.header_alternative_appointments else R.string.header_alternative_appointment) + " "
        recycleViewTitle.text = titleTotal
    }

    private fun setupViewPager(appointments: List<Appointment>): Boolean {
        // ViewPager page margins are in pixels, so this gap does not scale with screen density.
        viewPager.pageMargin = 12

        // The adapter is replaced only while an activity is attached; otherwise the pager keeps
        // its previous adapter.
        activity?.let {
            viewPager.adapter = RequestAppointmentsViewPagerAdapter(it, appointments).also { adapter ->
                adapter.onClickDetail = { appointment -> openDetail(appointment) }
                adapter.onClickAccept = { appointment -> viewModel.acceptAppointment(appointment) }
                // Moving asks for the new date first, then for the new time
                adapter.onClickMove = { appointment ->
                    context?.apply {
                        pickDate(appointment.startsAtAsCalendar) { year, month, dayOfMonth ->
                            this@OpenAppointmentsFragment.context?.let { timeContext ->
                                timeContext.pickTime(appointment.startsAtAsCalendar) { hourOfDay, minute ->
                                    val newDate = Calendar.getInstance()
                                    // Calendar.set takes the month as picked, so the date picker's
                                    // month value is passed through unchanged.
                                    newDate.set(year, month, dayOfMonth, hourOfDay, minute)

                                    viewModel.moveAppointment(appointment, newDate)
                                }
                            }
                        }
                    }
                }
                // Cancelling goes through a rejection dialog; only its positive result sends the
                // entered reason to the view model, and the negative result does nothing.
                adapter.onClickCancel = { appointment ->
                    DialogFactory.buildRejectEventDialog(context, true, object : DialogCallback<String> {
                        override fun resultPositive(reason: String) {
                            viewModel.cancelAppointment(appointment, reason)
                        }

                        override fun resultNegative() {}
                    }).show()
                }
            }
        }

        val visible = if (appointments.isNotEmpty()) {
            setTitleRequestedAppointments(appointments.count())
            View.VISIBLE
        } else {
            View.GONE
        }
        viewPagerTitle.visibility = visible
        viewPager.visibility = visible

        return visible == View.VISIBLE
    }

    private fun setupRecycleView(appointments: List<Appointment>): Boolean {
        // A new layout manager is set on every state, together with a new adapter when the list
        // has items.
        recyclerView.layoutManager = LinearLayoutManagerWithSmoothScroller(context)
        recyclerView.setHasFixedSize(true)
        // The divider decoration is added only once per list view, so new states reuse it.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SimpleDividerItemDecoration(context))
        }

        val visible = if (appointments.isNotEmpty()) {
            setTitleAlternativeAppointments(appointments.count())
            // A fresh adapter is built for each state instead of updating the old one's data.
            recyclerView.adapter = AlternativeAppointmentsRecyclerAdapter().also { adapter ->
                adapter.addData(appointments)
                adapter.onClickDetail = { appointment -> openDetail(appointment) }
            }
            View.VISIBLE
        } else {
            View.GONE
        }
        recycleViewTitle.visibility = visible
        recyclerView.visibility = visible

        return visible == View.VISIBLE
    }

    private fun openDetail(appointment: Appointment) {
        // The detail screen identifies the appointment only by the id string under
        // "extra_appointment_id".
        val fragment = AppointmentDetailFragment().also {
            it.setResultCallback(AppointmentsListResultCallback())
            it.arguments = Bundle().also { data -> data.putString("extra_appointment_id", appointment.id) }
        }

        navigateTo(Navigator(this, fragment))
    }

    private fun onError(message: String) {
        SnackBarFactory.showNegativeSnackBar(activity, message)
    }

    private fun onSuccess(message: String) {
        SnackBarFactory.showPositiveSnackBar(activity, message)
    }

    /**
     * Being an inner class gives the callback access to the fragment's viewModel; any result code
     * other than RESULT_OK leaves the list unchanged.
     */
    private inner class AppointmentsListResultCallback : ResultCallback {
        override fun onResult(data: Result) {
            if (data.resultCode != Activity.RESULT_OK) return

            viewModel.load()
        }
    }
}
