/*
 * Edits one appointment: either an existing one loaded by id, or a new one seeded from an optional
 * start time, resource and customer. The working state lives in an activity-scoped
 * AppointmentEditViewModel. Edits arrive from the adapter's onAction, the swipe handler, the
 * attachment callbacks, picker dialogs and child selection fragments. Each one changes
 * viewState.appointment in place and passes it back through updateEditingAppointment. The view
 * model then sends a new AppointmentViewState to onChanged, which caches it, redraws the list and
 * toolbar, and shows progress or messages or closes on completion; any handler that reads
 * viewState before the first emission throws.
 */
package de.calrorix.merchant.modules.appointments

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import com.brivotra.android.libs.commons.intents.Navigator
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Attachment
import com.brivotra.api.domain.Service
import com.brivotra.api.domain.ServiceStep
import com.brivotra.api.util.ISO8601

import dagger.MembersInjector

import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.V2ServiceUtil
import de.calrorix.merchant.base.components.BasePhotoPicker
import de.calrorix.merchant.base.fragments.BaseFragment
import de.calrorix.merchant.base.intents.IntentCode
import de.calrorix.merchant.commons.extensions.createConfirmationBar
import de.calrorix.merchant.commons.extensions.duration
import de.calrorix.merchant.commons.extensions.getClientId
import de.calrorix.merchant.commons.extensions.resolveColor
import de.calrorix.merchant.commons.extensions.updateEndDate
import de.calrorix.merchant.data.repository.AppointmentRepository
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.modules.customers.list.CustomerListFragmentArguments
import de.calrorix.merchant.modules.customers.select.CustomerSelectFragment
import de.calrorix.merchant.modules.customers.select.CustomerSelectResult
import de.calrorix.merchant.modules.dashboard.DashboardViewModel
import de.calrorix.merchant.modules.images.ImagePreviewActivityIntentBuilder
import de.calrorix.merchant.util.FragmentUtilCompat
import de.calrorix.merchant.util.ShorePreferences
import de.calrorix.merchant.widgets.MinuteTimePickerDialog
import de.calrorix.merchant.widgets.SnackBarFactory
import de.calrorix.merchant.widgets.resources.FilterResourcesDialog
import de.calrorix.merchant.widgets.services.SelectServiceArgumentsBuilder
import de.calrorix.merchant.widgets.services.SelectServiceFragment
import de.calrorix.merchant.widgets.services.SelectServiceResult

import java.util.Calendar

import javax.inject.Inject

class AppointmentEditFragment: BaseFragment(), Injectable,
    AppointmentEditAdapter.OnInteractionListener, NewAttachmentUploader.Callback,
    Observer<AppointmentEditViewModel.AppointmentViewState> {

    /**
     * Argument keys shared by both factories and read back in onCreate and onViewCreated.
     */
    companion object {
        const val EXTRA_APPOINTMENT_ID = "EXTRA_APPOINTMENT_ID"
        const val EXTRA_RESOURCE_ID = "EXTRA_RESOURCE_ID"
        const val EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID"
        const val EXTRA_START_DATE = "EXTRA_START_DATE"
        const val HIDE_ACTION_BAR = "EXTRA_HIDE_ACTION_BAR"

        /**
         * Stores only the id, so onCreate takes the load path and the hide flag reads back as
         * false.
         */
        fun newInstance(appointmentId: String) = AppointmentEditFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_APPOINTMENT_ID, appointmentId)
            }
        }

        /**
         * Null customer and resource ids are still written as null entries. The start date is
         * written only when given, because onCreate reads a missing long as 0 and treats 0 as no
         * date.
         */
        fun newInstance(date: Long? = null, resourceId: String? = null, customerId: String? = null, hideActionBar: Boolean = false) = AppointmentEditFragment().apply {
            arguments = Bundle().apply {
                putBoolean(HIDE_ACTION_BAR, hideActionBar)
                putString(EXTRA_CUSTOMER_ID, customerId)
                putString(EXTRA_RESOURCE_ID, resourceId)

                if(date != null) {
                    putLong(EXTRA_START_DATE, date)
                }
            }
        }
    }

    /**
     * This fragment builds the adapter and the uploader itself, so their fields are filled through
     * these MembersInjectors in onViewCreated, before either is used.
     */
    @Inject
    lateinit var editAdapterMembersInjector: MembersInjector<AppointmentEditAdapter>
    @Inject
    lateinit var attachmentUploaderMembersInjector: MembersInjector<NewAttachmentUploader>
    @Inject
    lateinit var shorePreferences: ShorePreferences
    @Inject
    lateinit var serviceUtil: V2ServiceUtil

    /**
     * Resource taken from the arguments. showAllServices gives it to the steps of a newly picked
     * service when the replaced service has no first-step resources.
     */
    private var defaultResourceId: String? = null

    /**
     * Both are built during field initialization with this fragment as host. The uploader is
     * linked to the picker and to this callback only in onViewCreated.
     */
    private val attachmentUploader = NewAttachmentUploader(this)
    private val attachmentPhotoPicker = BasePhotoPicker(this)
    /**
     * Lazy because context is null at construction. The first read happens in onViewCreated, where
     * a context exists.
     */
    private val editAdapter: AppointmentEditAdapter by lazy { AppointmentEditAdapter(context) }

    /**
     * Tied to the activity, so the same instance outlives this fragment's view. by lazy caches its
     * first result, so a first read made while detached would keep null for good. onCreate makes
     * the first read while attached.
     */
    internal val appointmentEditViewModel: AppointmentEditViewModel? by lazy {
        activity?.let { ViewModelProviders.of(it).get(AppointmentEditViewModel::class.java) }
    }
    /**
     * Last state received in onChanged. Handlers change its appointment directly rather than
     * copying it.
     */
    internal lateinit var viewState: AppointmentEditViewModel.AppointmentViewState
    /**
     * Taken from the adapter each time, at save time.
     */
    private val shouldNotify: Boolean
        get() = editAdapter.shouldNotify

    /**
     * Used only to show or hide the offline alert.
     */
    private val dashboardViewModel: DashboardViewModel? by lazy {
        activity?.let { ViewModelProviders.of(it).get(DashboardViewModel::class.java) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        defaultResourceId = arguments?.getString(EXTRA_RESOURCE_ID)

        // Bundle.getLong returns 0 for a missing key, so 0 means no start date. For example,
        // newInstance(date = null) leads to null being passed to setNewAppointment.
        val startDate = arguments?.getLong(EXTRA_START_DATE).takeIf { it != 0L }
        val appointmentId = arguments?.getString(EXTRA_APPOINTMENT_ID)
        val viewModel = appointmentEditViewModel

        // Without an id, a new appointment is prepared. This includes a fragment created without
        // arguments, which passes null for all three values.
        if (appointmentId != null && viewModel != null) {
            viewModel.set(this, appointmentId)
        } else {
            viewModel?.setNewAppointment(arguments?.getString(EXTRA_RESOURCE_ID),
                startDate, arguments?.getString(EXTRA_CUSTOMER_ID))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, view)

        // With the toolbar hidden, neither the save action nor the back listener is attached.
        // Saving then happens only through a direct saveClicked call or the canNavigateBack
        // dialog.
        if (arguments?.getBoolean(HIDE_ACTION_BAR) == true) {
            view.findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        } else {
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar.createConfirmationBar({ saveClicked() })
            toolbar.setNavigationOnClickListener { closeFragment() }
        }

        // Injection runs before the adapter gets its listener and is attached to the list.
        editAdapterMembersInjector.injectMembers(editAdapter)
        editAdapter.setInteractionListener(this)

        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = editAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)

        attachmentUploaderMembersInjector.injectMembers(attachmentUploader)
        attachmentUploader.setPhotoPicker(attachmentPhotoPicker)
        attachmentUploader.setCallback(this)

        // Swipe-to-delete is set up only when a context is available.
        context?.let {
            val swipeHandler = object : SwipeToDeleteCallback(it) {
                // The cast relies on getMovementFlags letting only adapter service rows move. The
                // row's value is removed from the services list in place and the appointment is
                // pushed, and the next emission redraws the list.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val holder = viewHolder as AppointmentEditAdapter.ViewHolder
                    appointmentEditViewModel?.apply {
                        val appointment = viewState.appointment
                        val services = appointment.services

                        services.remove(holder.value)
                        updateEditingAppointment(appointment)
                    }
                }

                // Only service rows can be swiped away, and only while more than one service remains
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    // Zero turns off both swipe and drag for the row. Otherwise the base
                    // callback's flags apply.
                    return if((viewHolder.itemViewType == AppointmentEditAdapter.ViewType.DOUBLE_VERTICAL.ordinal
                                    || viewHolder.itemViewType == AppointmentEditAdapter.ViewType.MULTI_STEPS.ordinal)
                            && viewState.appointment.services.size >= 2){
                        super.getMovementFlags(recyclerView, viewHolder)
                    } else {
                        0
                    }
                }
            }

            val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(view.findViewById(R.id.recyclerView))
        }

        // Observing starts only now, because onChanged needs the adapter and toolbar set up. This
        // fragment is passed as both arguments.
        appointmentEditViewModel?.observe(this, this)
        // Any value other than true, including null, shows the offline alert.
        dashboardViewModel?.isConnected?.observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.internetAlert).visibility =
                if (it == true) View.GONE else View.VISIBLE
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model outlives the view, so it stops notifying this fragment and is reset when
        // the view is destroyed.
        appointmentEditViewModel?.removeObserve(this)
        appointmentEditViewModel?.reset()
    }

    override fun onChanged(viewState: AppointmentEditViewModel.AppointmentViewState?) {
        if (viewState == null) {
            return
        }

        // Without a context the state is dropped, and viewState keeps its previous value.
        val ctx = context ?: return

        // Cached before setup so that handlers fired from the redrawn rows see this state.
        this.viewState = viewState
        // The customer can be changed only while the state reports no customer.
        setup(viewState.appointment,
            !viewState.hasCustomer
        )

        // The progress dialog follows isLoading on every emission, so a later state with isLoading
        // false clears it.
        if (viewState.isLoading) {
            FragmentUtilCompat.showProgressDialog(activity)
        } else {
            FragmentUtilCompat.clearProgressDialog(activity)
        }

        // Any emission that carries a message shows it, each time it is received.
        viewState.successMessage?.let {
            SnackBarFactory.showPositiveSnackBar(activity, it)
        }

        viewState.errorMessage?.let {
            AlertDialog.Builder(ctx)
                .setIcon(R.drawable.baseline_error_outline_24px_black)
                .setTitle(R.string.error_view_title)
                .setMessage(it)
                .setPositiveButton(ctx.getString(R.string.OK), null)
                .show()
        }

        // Sets an OK result with an empty bundle before closing, so the caller learns only that
        // the save finished.
        if (viewState.isDone) {
            setResult(Activity.RESULT_OK, Bundle())
            closeFragment()
        }
    }

    /**
     * Uses requireView, so it must run while the view exists. The title is chosen by whether the
     * appointment already has an id (edit) or not (create).
     */
    private fun setup(appointment: Appointment, customerChangeEnabled: Boolean) {
        editAdapter.update(appointment, customerChangeEnabled)

        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            appointment.resolveColor(context))

        requireView().findViewById<Toolbar>(R.id.toolbar).title = getString(
            if (appointment.id != null) R.string.edit_appointment else R.string.create_appointment)
    }

    /**
     * With unsaved changes this returns false, blocking navigation, and asks instead. Save
     * dismisses and runs saveClicked, which closes later through onChanged once isDone is set.
     * Discard closes first and then calls discard. A missing view model counts as no changes.
     */
    override fun canNavigateBack(): Boolean {
        val unsavedChanges = appointmentEditViewModel?.unsavedChanges() ?: false
        if (unsavedChanges) {
            AlertDialog.Builder(checkNotNull(context))
                .setMessage(R.string.discard_description)
                .setPositiveButton(R.string.save) { di, _ ->
                    di.dismiss()
                    saveClicked()
                }.setNegativeButton(R.string.discard) { _, _ ->
                    closeFragment()

                    appointmentEditViewModel?.discard()
                }
                .show()
        }
        return !unsavedChanges
    }

    /**
     * Uploader callbacks change the attachments list in place, then push the appointment so the
     * view model receives the change.
     */
    override fun onAddAttachment(attachment: Attachment) {
        viewState.appointment.attachments.add(attachment)
        appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
    }

    override fun onRemoveAttachment(attachment: Attachment) {
        viewState.appointment.attachments.remove(attachment)
        appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
    }

    /**
     * Forwarded so that the photo picker used by the uploader receives its picker and permission
     * results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        attachmentPhotoPicker.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        attachmentPhotoPicker.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The type of obj depends on the action and is cast unchecked, so a mismatched payload throws
     * ClassCastException.
     */
    override fun onAction(action: AppointmentEditAdapter.Action, obj: Any?) {
        when (action) {
            AppointmentEditAdapter.Action.DELETE_SERVICE -> {
                val appointment = viewState.appointment
                appointment.services.remove(obj as Service)

                // This branch and the three text edits below pass true as the second argument;
                // colour, date and time edits do not.
                appointmentEditViewModel?.updateEditingAppointment(viewState.appointment, true)
            }
            AppointmentEditAdapter.Action.CHANGE_COLOR -> {
                viewState.appointment.color = obj as String
                appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
            }
            // The customer message is stored in subject, and the note further down in title.
            AppointmentEditAdapter.Action.CHANGE_CUSTOMER_MESSAGE -> {
                viewState.appointment.subject = obj as String
                appointmentEditViewModel?.updateEditingAppointment(viewState.appointment, true)
            }
            AppointmentEditAdapter.Action.CHANGE_NOTE -> {
                viewState.appointment.title = obj as String
                appointmentEditViewModel?.updateEditingAppointment(viewState.appointment, true)
            }
            AppointmentEditAdapter.Action.CHANGE_PARTICIPANTS -> {
                viewState.appointment.participantCount = obj as String
                appointmentEditViewModel?.updateEditingAppointment(viewState.appointment, true)
            }
            AppointmentEditAdapter.Action.CLICK_STEP_DURATION -> {
                changeStepDuration(obj as ServiceStep)
            }
            AppointmentEditAdapter.Action.CLICK_ADD_ATTACHMENT -> {
                attachmentUploader.pick()
            }
            AppointmentEditAdapter.Action.CLICK_ADD_SERVICE -> {
                // obj is null when adding a service and is the current service when replacing one.
                showAllServices(obj as Service?)
            }
            AppointmentEditAdapter.Action.CLICK_ADD_STEP -> {
                addSubStep(obj as Service)
            }
            AppointmentEditAdapter.Action.CLICK_ADD_RESOURCE -> {
                showAllResources( obj as Service)
            }
            AppointmentEditAdapter.Action.CLICK_ADD_STEP_RESOURCE -> {
                changeResourceStep(obj as ServiceStep)
            }
            AppointmentEditAdapter.Action.CLICK_SELECT_CUSTOMER -> {
                showAllCustomers()
            }
            AppointmentEditAdapter.Action.CLICK_DELETE_ATTACHMENT -> {
                attachmentUploader.deleteAttachment(obj as Attachment)
            }
            AppointmentEditAdapter.Action.CLICK_ATTACHMENT -> {
                ImagePreviewActivityIntentBuilder(this)
                    .setImageUrl((obj as Attachment).url)
                    .startActivity()
            }
            AppointmentEditAdapter.Action.CLICK_START_DATE -> {
                // The Calendar is changed in place; only the date fields are set, so the time of
                // day is kept. DatePickerDialog and Calendar both count months from 0, so month
                // passes through unchanged.
                val startDate = viewState.appointment.startsAtAsCalendar
                showDatePickerDialog(startDate) { _, year, month, dayOfMonth ->
                    startDate.set(Calendar.YEAR, year)
                    startDate.set(Calendar.MONTH, month)
                    startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    viewState.appointment.startsAt = ISO8601.fromCalendar(startDate)
                    // Start edits also call updateEndDate, which the end-date and end-time
                    // branches do not.
                    viewState.appointment.updateEndDate()
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            }
            AppointmentEditAdapter.Action.CLICK_START_TIME -> {
                val startTime = viewState.appointment.startsAtAsCalendar
                showTimePickerDialog(startTime) { _, hourOfDay, minute ->
                    startTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    startTime.set(Calendar.MINUTE, minute)
                    viewState.appointment.startsAt = ISO8601.fromCalendar(startTime)
                    viewState.appointment.updateEndDate()
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            }
            AppointmentEditAdapter.Action.CLICK_END_DATE -> {
                // End edits write endsAt alone.
                val endDate = viewState.appointment.endsAtAsCalendar
                showDatePickerDialog(endDate) { _, year, month, dayOfMonth ->
                    endDate.set(Calendar.YEAR, year)
                    endDate.set(Calendar.MONTH, month)
                    endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                    viewState.appointment.endsAt = ISO8601.fromCalendar(endDate)
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            }
            AppointmentEditAdapter.Action.CLICK_END_TIME -> {
                val endTime = viewState.appointment.endsAtAsCalendar
                showTimePickerDialog(endTime) { _, hourOfDay, minute ->
                    endTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
                    endTime.set(Calendar.MINUTE, minute)
                    viewState.appointment.endsAt = ISO8601.fromCalendar(endTime)
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            }
            AppointmentEditAdapter.Action.CLICK_REPEAT -> {
                val dialog = RepeatAppointmentDialog()
                // The chosen rule goes to setTemplateRule, and then the appointment is pushed
                // again.
                dialog.build(context, viewState.appointment).onSelect = {
                    appointmentEditViewModel?.setTemplateRule(it)
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            }
        }
    }

    /**
     * A 24-hour TimePickerDialog is used as a duration picker, so durations range from 0 to 1439
     * minutes. For example, 95 minutes opens as 1:35, and picking 2:15 stores 135.
     */
    private fun changeStepDuration(step: ServiceStep) {
        TimePickerDialog(
            context,
            TimePickerDialog.OnTimeSetListener { _, hours, minutes ->
                step.duration = hours * 60 + minutes

                // End = start millis + appointment.duration, with duration added as milliseconds.
                // The step is updated first, then the end is computed.
                val endDate = Calendar.getInstance().apply {
                    timeInMillis = viewState.appointment.startsAtAsCalendar.timeInMillis + viewState.appointment.duration
                }
                viewState.appointment.endsAt = ISO8601.fromCalendar(endDate)
                appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
            },
            step.duration / 60,
            step.duration % 60,
            true
        ).show()
    }

    /**
     * The adapter's notify flag and the client id from the context are passed on every save.
     */
    fun saveClicked() {
        appointmentEditViewModel?.apply {
            if (hasTemplate()) {
                // When the template rule has changed, the "this" option is left out, so which can
                // only be 0 or 1 and THIS cannot be reached.
                val options = if (!hasChangeTemplateRule()) arrayOf(
                    context?.getString(R.string.appointment_save_options_following),
                    context?.getString(R.string.appointment_save_options_all),
                    context?.getString(R.string.appointment_save_options_this)) else arrayOf(
                    context?.getString(R.string.appointment_save_options_following),
                    context?.getString(R.string.appointment_save_options_all))
                AlertDialog.Builder(checkNotNull(context))
                    .setTitle(R.string.repeat_event_save_options_title)
                    .setItems(options) { _, which ->
                        val strategy = when (which) {
                            0 -> AppointmentRepository.Strategy.FOLLOWING
                            1 -> AppointmentRepository.Strategy.ALL
                            else -> AppointmentRepository.Strategy.THIS
                        }
                        save(shouldNotify, attachmentUploader, checkNotNull(context).getClientId(), strategy)
                    }
                    .show()
            } else {
                // Without a template, save is called without a strategy argument.
                save(shouldNotify, attachmentUploader, checkNotNull(context).getClientId())
            }
        }
    }

    /**
     * Opens the service picker with the current service preselected and every service already on
     * the appointment disabled. On an OK result, the old service is replaced, a new one is added,
     * or the old one is dropped.
     */
    private fun showAllServices(oldService: Service?) {
        val args = SelectServiceArgumentsBuilder()
            .setSelectedService(oldService?.id)
            .setDisabledServices(viewState.appointment.services)

        val selectServiceFragment = SelectServiceFragment()
        selectServiceFragment.arguments = args.bundle
        selectServiceFragment.setResultCallback {
            if (!it.isOk) {
                return@setResultCallback
            }
            // Canceled or failed results return early and leave the appointment unchanged.
            val serviceId = SelectServiceResult(it.intent.extras).selectedService

            // Gives -1 when oldService is null or no longer in the list, which selects the add
            // path below.
            val serviceIndex = viewState.appointment.services.indexOf(oldService)
            // The id is resolved through the picker fragment's own serviceUtil, not the one
            // injected here.
            val service = selectServiceFragment.serviceUtil.resolveServiceFromId(serviceId)
            service?.steps?.forEach {
                // Each step takes the old service's first-step resources. Otherwise it takes a
                // one-element list with defaultResourceId, or null when neither exists.
                val resourceIds = oldService?.steps?.firstOrNull()?.resourceIds
                it.resourceIds = resourceIds ?: defaultResourceId?.let { id -> arrayListOf(id) }
            }

            val appointment = viewState.appointment
            // Found and resolved means replace in place. Found but unresolved means remove the old
            // one. Not found but resolved means append. Otherwise nothing changes.
            if (serviceIndex >= 0) {
                if (service != null) {
                    appointment.services[serviceIndex] = service
                } else {
                    appointment.services.removeAt(serviceIndex)
                }
            } else if (service != null) {
                appointment.services.add(service)
            }
            // Runs after every branch, including when nothing changed.
            appointment.updateEndDate()

            appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
        }

        // The back stack is kept, so returning from the picker comes back to this fragment.
        navigateTo(Navigator(this, selectServiceFragment).apply { setPreserveBackStack(true) })
    }

    /**
     * Appends an extra-time step of default length to the given service's step list in place, then
     * pushes the appointment.
     */
    private fun addSubStep(service: Service) {
        val steps = service.steps
        val serviceStep = ServiceStep().apply {
            isWithCustomer = true
            isBreak = false
            resourceIds = ArrayList()
            // New extra-time steps start with the customer present and no resources.
            duration = Appointment.DEFAULT_STEP_DURATION
            name = context?.getString(R.string.label_extra_time)
        }
        steps.add(serviceStep)
        appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
    }

    /**
     * The dialog starts from the first step's resources, or an empty list when the service has no
     * steps or none are set.
     */
    private fun showAllResources(service: Service) {
        val resources =
            (service.steps?.firstOrNull()?.resourceIds ?: ArrayList<String>()) as ArrayList<String>

        FilterResourcesDialog.newInstance(resources).apply {
            onSelectResources = (object : FilterResourcesDialog.OnSelectResources {
                override fun onSelectResources(selectedResources: ArrayList<String>) {
                    // Every service with the same id, not only the tapped instance, has all its
                    // steps set to the selected list.
                    viewState.appointment.services.filter {
                        it.id == service.id
                    }.forEach {
                        it.steps.forEach {
                            it.resourceIds = selectedResources
                        }
                    }
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            })
        }.show(parentFragmentManager, "")
    }

    /**
     * Unlike showAllResources, this changes only the one step passed in.
     */
    private fun changeResourceStep(step: ServiceStep) {
        FilterResourcesDialog.newInstance(step.resourceIds ?: ArrayList()).apply {
            onSelectResources = (object : FilterResourcesDialog.OnSelectResources {
                override fun onSelectResources(selectedResources: ArrayList<String>) {
                    step.resourceIds = selectedResources
                    appointmentEditViewModel?.updateEditingAppointment(viewState.appointment)
                }
            })
        }.show(parentFragmentManager, "")
    }

    /**
     * Opens customer selection with the select-customer request code. An OK result passes the
     * customer id to selectCustomer, and the view model's next emission redraws the list.
     */
    private fun showAllCustomers() {
        val args = CustomerListFragmentArguments()
        args.setRequestCode(IntentCode.REQUEST_SELECT_CUSTOMER)

        val customerSelectFragment = CustomerSelectFragment()
        customerSelectFragment.arguments = args.toBundle()
        customerSelectFragment.setResultCallback { result ->
            if (!result.isOk) {
                return@setResultCallback
            }

            val customerId = CustomerSelectResult(result.intent).customerId
            appointmentEditViewModel?.selectCustomer(customerId)
        }

        navigateTo(Navigator(this, customerSelectFragment).apply { setPreserveBackStack(true) })
    }

    /**
     * minDate is one second before now, so only today and later days can be picked.
     */
    private fun showDatePickerDialog(date: Calendar, listener: DatePickerDialog.OnDateSetListener) =
        DatePickerDialog(requireContext(), listener, date[Calendar.YEAR],
            date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
            .apply { datePicker.minDate = Calendar.getInstance().timeInMillis - 1000 }
            .show()

    /**
     * Uses 12- or 24-hour display according to the device setting.
     */
    private fun showTimePickerDialog(time: Calendar, listener: TimePickerDialog.OnTimeSetListener) =
        MinuteTimePickerDialog(context, listener, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(context)).show()
}
