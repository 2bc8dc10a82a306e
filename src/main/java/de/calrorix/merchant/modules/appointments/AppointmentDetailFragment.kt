/*
 * Shows one appointment's details in a collapsing-header screen and routes the user's edit,
 * accept, reject, cancel and delete actions to AppointmentDetailViewModel. onViewCreated reads an
 * appointment id and an optional color from the arguments, wires the views, and registers the
 * fragment itself as the observer of that id. Each emitted view state then drives the header texts
 * and colors, button visibility, the delete menu title, snackbars, error dialogs and closing. Both
 * view models are scoped to the hosting activity, so they outlive this view, and onDestroyView
 * detaches from and resets the detail model. The list adapter reports attachment and customer taps
 * back through onAction.
 */
package de.calrorix.merchant.modules.appointments

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brivotra.android.libs.commons.intents.Navigator
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Attachment
import com.brivotra.api.domain.Customer
import dagger.MembersInjector
import de.calrorix.merchant.R
import de.calrorix.merchant.app.analytics.AnalyticsService
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.commons.extensions.resolveColor
import de.calrorix.merchant.data.repository.AppointmentRepository
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.interfaces.DialogCallback
import de.calrorix.merchant.modules.customers.details.CustomerDetailArgumentsBuilder
import de.calrorix.merchant.modules.customers.details.CustomerDetailFragment
import de.calrorix.merchant.modules.dashboard.DashboardViewModel
import de.calrorix.merchant.modules.images.ImagePreviewActivityIntentBuilder
import de.calrorix.merchant.widgets.DialogFactory
import de.calrorix.merchant.widgets.SnackBarFactory
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlin.math.abs

/**
 * Because the fragment is its own view-state observer, onChanged receives every
 * AppointmentViewState the view model emits for the observed id.
 */
class AppointmentDetailFragment : BaseFragment(), Injectable, AppBarLayout.OnOffsetChangedListener, AppointmentDetailAdapter.OnInteractionListener, Observer<AppointmentDetailViewModel.AppointmentViewState> {

    @Inject
    lateinit var analyticsService: AnalyticsService

    /**
     * The adapter is built by hand in detailAdapter, so its fields are injected through this
     * injector in onViewCreated rather than by construction.
     */
    @Inject
    lateinit var detailAdapterMembersInjector: MembersInjector<AppointmentDetailAdapter>

    /**
     * Created on first access, which is the setInteractionListener call in onViewCreated, so the
     * context passed in is the attached one.
     */
    private val detailAdapter by lazy {
        AppointmentDetailAdapter(context)
    }

    /**
     * Scoped to the activity, not the fragment, so other fragments of the same activity share this
     * instance; activity!! throws if it is first touched while detached.
     */
    private val appointmentDetailViewModel by lazy {
        ViewModelProviders.of(activity!!).get(AppointmentDetailViewModel::class.java)
    }

    private val dashboardViewModel by lazy {
        ViewModelProviders.of(activity!!).get(DashboardViewModel::class.java)
    }

    /**
     * Last state passed to onChanged; the click handlers and the can* helpers read it, so before
     * the first emission every flag reads as false.
     */
    private var viewState: AppointmentDetailViewModel.AppointmentViewState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The argument color tints the header and edit button before the appointment loads;
        // setupAppointment later overwrites it with the appointment's own color. A missing
        // EXTRA_COLOR makes getInt return 0.
        arguments?.let {
            val color: Int = it.getInt(EXTRA_COLOR)

            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .setContentScrimColor(color)
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .setBackgroundColor(color)
            requireView().findViewById<FloatingActionButton>(R.id.editButton)
                    .backgroundTintList = ColorStateList.valueOf(color)
        }

        detailAdapter.setInteractionListener(this)

        analyticsService.trackClickAppointmentDetail()
        // Injection happens after the listener is set and before setupRecycler attaches the
        // adapter to the list.
        detailAdapterMembersInjector.injectMembers(detailAdapter)

        setHasOptionsMenu(true)

        setupRecycler()

        // The menu is inflated on the Toolbar itself, and setupAppointment later looks up
        // action_delete in it, so this runs before observation begins further down.
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.appointment_detail)
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(this)
        requireView().findViewById<FloatingActionButton>(R.id.editButton).setOnClickListener { onClickEdit() }
        requireView().findViewById<Button>(R.id.acceptButton).setOnClickListener { appointmentDetailViewModel.accept() }
        // Reject and delete share onClickDelete; which dialog appears depends on hasTemplate and
        // cancelAction in the current state.
        requireView().findViewById<Button>(R.id.rejectButton).setOnClickListener { onClickDelete() }
        requireView().findViewById<Button>(R.id.deleteButton).setOnClickListener { onClickDelete() }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { closeFragment() }

        // Returns true only for the edit and delete items; any other id is left unconsumed.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item ->
            var consumed = false

            if (item?.itemId == R.id.action_edit) {
                onClickEdit()
                consumed = true
            }

            if (item?.itemId == R.id.action_delete) {
                onClickDelete()
                consumed = true
            }

            return@setOnMenuItemClickListener consumed
        }

        // Without an id nothing is observed, and the screen keeps only the argument color.
        arguments?.let {
            val id = it.getString(EXTRA_APPOINTMENT_ID)
            id?.let { id ->
                appointmentDetailViewModel.observe(id, this, this@AppointmentDetailFragment)
            }
        }

        // Only a true value hides the offline alert; false or null shows it.
        dashboardViewModel.isConnected.observe(this, Observer {
            this.requireView().findViewById<TextView>(R.id.internetAlert)
                    .visibility = if (it == true) View.GONE else View.VISIBLE
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both calls act on the activity-scoped model, which outlives this view; the observer is
        // removed first, then the model is reset.
        appointmentDetailViewModel.removeObserve(this)
        appointmentDetailViewModel.reset()
    }

    override fun onChanged(viewState: AppointmentDetailViewModel.AppointmentViewState?) {
        // Stored before setupAppointment, because that method reads viewState through canAccept,
        // canceledByCustomer and cancelAction.
        this.viewState = viewState
        setupAppointment(viewState?.appointment)

        // The snackbar and the error dialog appear on every emission that carries a message, so a
        // state delivered twice shows its message twice.
        viewState?.let { viewStateLocal ->
            viewStateLocal.successMessage?.let {
                SnackBarFactory.showPositiveSnackBar(activity, it)
            }
        }

        viewState?.let { viewStateLocal ->
            viewStateLocal.errorMessage?.let {
                context?.let { context ->
                    AlertDialog.Builder(context)
                            .setIcon(R.drawable.baseline_error_outline_24px_black)
                            .setTitle(R.string.error_view_title)
                            .setMessage(it)
                            .setPositiveButton(context.getString(R.string.OK), null)
                            .show()
                }
            }
        }

        // A done state closes the screen in the same pass, after any snackbar or dialog above has
        // been shown.
        if (viewState != null && viewState.isDone) {
            closeFragment()
        }
    }

    /**
     * The payload is cast according to the action, so a mismatched payload throws
     * ClassCastException.
     */
    override fun onAction(action: AppointmentDetailAdapter.Action, obj: Any?) {
        // Any action other than the two handled here falls into the empty else branch and is
        // ignored.
        when (action) {
            AppointmentDetailAdapter.Action.CLICK_ATTACHMENT -> {
                ImagePreviewActivityIntentBuilder(this)
                        .setImageUrl((obj as Attachment).url)
                        .startActivity()
            }
            AppointmentDetailAdapter.Action.CLICK_CUSTOMER -> {
                gotoCustomerDetail(obj as Customer)
            }
            else -> {
            }
        }
    }

    // Fades the header texts out while the app bar collapses
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = appBarLayout.totalScrollRange

        // Example: with a scroll range of 300, an offset of -150 gives 0.5 and both texts get
        // alpha 0.5; fully collapsed at -300 they get alpha 0.
        val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()

        requireView().findViewById<TextView>(R.id.weekDayTextView)?.let {
            it.alpha = 1 - percentage
        }

        requireView().findViewById<TextView>(R.id.hoursTextView)?.let {
            it.alpha = 1 - percentage
        }
    }

    /**
     * Only the customer id is passed on, and the back stack is kept, so going back returns to this
     * screen.
     */
    private fun gotoCustomerDetail(customer: Customer) {
        val builder = CustomerDetailArgumentsBuilder()
        builder.setCustomer(customer.id)

        val fragment = CustomerDetailFragment()
        fragment.arguments = builder.bundle

        val navigator = Navigator(this, fragment)
        navigator.isPreserveBackStack = true
        navigateTo(navigator)
    }


    private fun setupAppointment(appointment: Appointment?) {
        appointment?.let {
            // The appointment's resolved color replaces the one taken from the arguments in
            // onViewCreated.
            val color = it.resolveColor(context)
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .setContentScrimColor(color)
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)
                    .setBackgroundColor(color)
            requireView().findViewById<FloatingActionButton>(R.id.editButton)
                    .backgroundTintList = ColorStateList.valueOf(color)

            // The title shows a two-digit day and the full month name, and the subtitle the full
            // weekday name, both in the default locale.
            requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title =
                    SimpleDateFormat("dd MMMM").format(Date(it.startsAtAsCalendar.timeInMillis))

            requireView().findViewById<TextView>(R.id.weekDayTextView)
                    .text = SimpleDateFormat("EEEE").format(Date(it.startsAtAsCalendar.timeInMillis))

            // The hours line reads "start - end", formatted by getHourFormated, and is only set
            // while a context is attached.
            context?.let { context ->
                requireView().findViewById<TextView>(R.id.hoursTextView).text = String.format(
                        "%s - %s",
                        it.startsAtAsCalendar.getHourFormated(context),
                        it.endsAtAsCalendar.getHourFormated(context)
                )
            }

            detailAdapter.setAppointment(it)

            // Both containers depend on flags of the state stored in onChanged just before this
            // call.
            requireView().findViewById<RelativeLayout>(R.id.acceptanceContainer)
                    .visibility = if (canAccept()) View.VISIBLE else View.GONE

            requireView().findViewById<RelativeLayout>(R.id.deleteContainer)
                    .visibility = if (canceledByCustomer()) View.VISIBLE else View.GONE

            // REJECT gives the reject label and CANCEL the cancel label; DELETE, any other action
            // or a null state gives the delete label.
            requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_delete).title =
                    if (viewState?.cancelAction == AppointmentDetailViewModel.CancelAction.REJECT) {
                        getString(R.string.btn_reject)
                    } else if (viewState?.cancelAction == AppointmentDetailViewModel.CancelAction.CANCEL) {
                        getString(R.string.cancel)
                    } else {
                        getString(R.string.delete)
                    }
        }
    }


    /**
     * Navigation only happens when the state holds an appointment with a non-null id; otherwise
     * the tap does nothing.
     */
    private fun onClickEdit() {
        viewState?.let { viewStateLocal ->
            viewStateLocal.appointment?.let {
                it.id?.let {
                    val fragment = AppointmentEditFragment.newInstance(it)
                    val navigator = Navigator(this, fragment)
                    navigator.isPreserveBackStack = true
                    navigateTo(navigator)

                    // The callback is set after navigating; an OK result from the editor also
                    // closes this detail screen.
                    fragment.setResultCallback { result ->
                        if (result.isOk()) {
                            closeFragment()
                        }
                    }
                }
            }
        }
    }

    private fun onClickDelete() {

        // Appointments with a template ask for the scope first: list index 0 maps to FOLLOWING, 1
        // to ALL and any other index to THIS, matching the order of the three labels.
        if (canTemplate()) {

            AlertDialog.Builder(context!!)
                    .setTitle(R.string.repeat_event_delete_options_title)
                    .setItems(
                            arrayOf(
                                    context?.getString(R.string.appointment_save_options_following),
                                    context?.getString(R.string.appointment_save_options_all),
                                    context?.getString(R.string.appointment_save_options_this)
                            ),
                            { _, which ->
                                appointmentDetailViewModel.delete(
                                        strategy = when (which) {
                                            0 -> AppointmentRepository.Strategy.FOLLOWING
                                            1 -> AppointmentRepository.Strategy.ALL
                                            else -> AppointmentRepository.Strategy.THIS
                                        }
                                )
                            })
                    .show()
        } else {
            // A plain delete asks for confirmation and then deletes only this occurrence; the
            // negative button just dismisses.
            if (viewState?.cancelAction == AppointmentDetailViewModel.CancelAction.DELETE) {
                AlertDialog.Builder(activity!!)
                        .setTitle(R.string.delete)
                        .setMessage(R.string.dialog_confirm_appointment_deletion)
                        .setPositiveButton(R.string.delete) { dialog, _ ->
                            appointmentDetailViewModel.delete(strategy = AppointmentRepository.Strategy.THIS)

                            dialog.dismiss()
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
            } else {

                // The boolean tells the factory whether this is a rejection rather than a cancel;
                // the positive result passes the entered text to cancel, and the negative result
                // does nothing.
                val dialog = DialogFactory.buildRejectEventDialog(
                        activity,
                        viewState?.cancelAction == AppointmentDetailViewModel.CancelAction.REJECT,
                        object : DialogCallback<String> {
                            override fun resultPositive(data: String) {
                                appointmentDetailViewModel.cancel(data)
                            }

                            override fun resultNegative() {
                            }
                        }
                )
                // The button is recolored only after show, because an AlertDialog creates its
                // buttons when it is shown and getButton returns null before that.
                dialog.show()
                context?.let { context ->
                    context.resources?.let { resources ->
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.red))
                    }
                }
            }
        }
    }

    /**
     * These three helpers treat a missing state or flag as false, so the accept and cancel
     * containers stay hidden and onClickDelete skips the scope dialog.
     */
    private fun canAccept(): Boolean {
        return viewState?.canAccept ?: false
    }

    private fun canceledByCustomer(): Boolean {
        return viewState?.isCanceledByCustomer ?: false
    }

    private fun canTemplate(): Boolean {
        return viewState?.hasTemplate ?: false
    }

    private fun setupRecycler() {
        val linearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = detailAdapter
    }

    companion object {
        const val EXTRA_APPOINTMENT_ID = "extra_appointment_id"
        const val EXTRA_COLOR = "extra_color"

        /**
         * When color is null, EXTRA_COLOR is not stored and onViewCreated reads 0 from getInt.
         */
        fun newInstance(id: String, color: Int? = null): AppointmentDetailFragment {
            val fragment = AppointmentDetailFragment()

            val args = Bundle()
            args.putString(EXTRA_APPOINTMENT_ID, id)

            color?.let {
                args.putInt(EXTRA_COLOR, it)
            }

            fragment.arguments = args

            return fragment
        }
    }
}
