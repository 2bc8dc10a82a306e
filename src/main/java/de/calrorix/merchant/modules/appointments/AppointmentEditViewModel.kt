/*
 * Holds an appointment that is being created or edited and publishes it to the UI as
 * AppointmentViewState through viewStateLiveData. Call setNewAppointment or one of the set
 * overloads first, because they fill the originalAppointment baseline and the editingAppointment
 * working copy that every other method reads. Edits replace or change the working copy, and
 * unsavedChanges compares chosen fields of the two. save can upload attachments with RxJava first,
 * then creates or updates through AppointmentRepository in an IO coroutine, and on success makes
 * the returned appointment the new baseline. Each state change ends in updateViewState, which
 * posts a new snapshot on the main dispatcher.
 */
package de.calrorix.merchant.modules.appointments

import android.app.Application
import android.text.format.DateUtils

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Merchant
import com.brivotra.api.domain.Rule
import com.brivotra.api.domain.Service
import com.brivotra.api.domain.ServiceStep
import com.brivotra.api.util.ISO8601

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.nextRoundedTime
import de.calrorix.merchant.commons.extensions.participantsCountInt
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.repository.AppointmentRepository
import de.calrorix.merchant.data.repository.CustomerRepository
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.util.ShorePreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class AppointmentEditViewModel(application: Application) : AndroidViewModel(application), Injectable {

    /**
     * Snapshot sent to the UI. The flags have defaults, so a plain refresh clears any earlier
     * loading, error or done flag.
     */
    data class AppointmentViewState(
        val appointment: Appointment,
        val hasCustomer: Boolean,
        val isLoading: Boolean = false,
        val errorMessage: String? = null,
        val successMessage: String? = null,
        val isDone: Boolean = false
    )

    /**
     * reset writes null here, so observers must accept a null value.
     */
    val viewStateLiveData = MutableLiveData<AppointmentViewState>()

    /**
     * Parent job of scope, which is passed to appointmentRepository.get. onCleared cancels only
     * its children, so the job itself stays usable.
     */
    private val supervisorJob = SupervisorJob()

    // By default, all coroutines started in this scope will be executed in the context of Dispatchers.Default
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    @Inject
    lateinit var shorePreferences: ShorePreferences

    /**
     * Baseline for unsavedChanges, hasCustomer and discard. It is lateinit, so reading it before
     * any set call throws.
     */
    private lateinit var originalAppointment: Appointment
    /**
     * Working copy that the edit methods and save act on.
     */
    private lateinit var editingAppointment: Appointment

    init {
        AppInjector.inject(this)
    }

    fun hasTemplate(): Boolean {
        // True only for an appointment that is already stored (non-null id) and has rules. A new
        // appointment given a rule through setTemplateRule still returns false.
        return (editingAppointment.id != null) && (editingAppointment.rules != null)
    }

    fun hasChangeTemplateRule(): Boolean {
        // Always returns false.
        return false
    }

    /**
     * Compares only the fields listed here, using !=, so a change to rules alone does not count as
     * unsaved. List fields compare through their equals.
     */
    fun unsavedChanges(): Boolean {
        return (
                editingAppointment.title != originalAppointment.title
                        || editingAppointment.customer != originalAppointment.customer
                        || editingAppointment.attachments != originalAppointment.attachments
                        || editingAppointment.participantsCountInt != originalAppointment.participantsCountInt
                        || editingAppointment.color != originalAppointment.color
                        || editingAppointment.services != originalAppointment.services
                        || editingAppointment.resources != originalAppointment.resources
                        || editingAppointment.startsAt != originalAppointment.startsAt
                        || editingAppointment.endsAt != originalAppointment.endsAt
                )
    }

    override fun onCleared() {
        super.onCleared()

        this.scope.coroutineContext.cancelChildren()
    }

    /**
     * With silently = true the working copy is swapped without emitting, so observers see it only
     * at the next updateViewState.
     */
    fun updateEditingAppointment(appointment: Appointment, silently: Boolean = false) {
        this.editingAppointment = appointment

        if (!silently) {
            updateViewState()
        }
    }

    /**
     * Default service with a single step of Appointment.DEFAULT_STEP_DURATION, marked as with
     * customer. updateViewState also uses it to keep services non-empty.
     */
    private fun createNewService(): Service {
        val service = Service()
        service.resources = ArrayList()

        val serviceStep = ServiceStep()
        serviceStep.duration = Appointment.DEFAULT_STEP_DURATION
        serviceStep.isWithCustomer = true

        service.steps = arrayListOf(serviceStep)

        return service
    }

    fun setNewAppointment(resourceId: String?, startTime: Long?, customerId: String?) {
        // Without a start time, the next rounded time from the Calendar extension is used. The end
        // is always 30 minutes later, whatever the step duration: a start of 10:00 gives an end of
        // 10:30.
        val fromTime = startTime ?: Calendar.getInstance().nextRoundedTime.timeInMillis
        val calendarFrom = Calendar.getInstance().apply { timeInMillis = fromTime }
        val calendarTo = Calendar.getInstance().apply { timeInMillis = fromTime + DateUtils.MINUTE_IN_MILLIS * 30 }

        val appointment = Appointment().apply {
            services = arrayListOf(createNewService())
            attachments = ArrayList()
            resources = ArrayList()
            participantCount = "1"
            startsAt = ISO8601.fromCalendar(calendarFrom)
            endsAt = ISO8601.fromCalendar(calendarTo)
        }

        // The resource goes on the first step of the one service created above, and
        // createNewService ensures that step exists.
        resourceId?.let {
            // Setting resource if it is set
            appointment.services.first().steps.first().resourceIds = arrayListOf(it)
        }


        set(appointment)

        // Runs after set so the customer lands on the new working copy. set emits once, then
        // selectCustomer emits with isLoading and again when the customer arrives.
        customerId?.let {
            selectCustomer(it)
        }
    }

    fun set(appointmentValue: Appointment) {
        // Edits go to a clone, and the passed instance stays as the comparison base for
        // unsavedChanges and discard.
        editingAppointment = appointmentValue.clone()
        originalAppointment = appointmentValue

        updateViewState()
    }

    /**
     * Observes the repository LiveData until the first emission with a non-null appointment. It
     * then removes the observer, so later emissions do not reset the working copy.
     */
    fun set(owner: LifecycleOwner, appointmentId: String) {
        appointmentRepository.get(appointmentId, selectedMerchantId, scope).run {
            observe(owner, Observer {
                if (it != null && it.appointment != null) {
                    set(it.appointment!!)

                    removeObservers(owner)
                }
            })
        }
    }

    /**
     * Shows loading, then fetches the customer on the IO dispatcher. On success the customer is
     * written into the working copy; on failure the error goes to handleError.
     */
    fun selectCustomer(customerId: String) {
        updateViewState(isLoading = true)

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                customerRepository.get(customerId, selectedMerchantId)
            }.onSuccess {
                editingAppointment.customer = it

                updateViewState()
            }.onFailure {
                handleError(it)
            }
        }
    }

    fun setTemplateRule(rule: Rule) {
        // Replaces any existing rules with this one rule and emits no view state.
        editingAppointment.rules = listOf(rule)
    }

    fun observe(owner: LifecycleOwner, observer: Observer<AppointmentViewState>) {
        viewStateLiveData.observe(owner, observer)
    }

    fun removeObserve(owner: LifecycleOwner) {
        viewStateLiveData.removeObservers(owner)
    }

    fun reset() {
        // Clears the last snapshot, so an observer that subscribes again does not get a stale
        // value such as isDone = true.
        viewStateLiveData.value = null
    }

    /**
     * Public entry point. The private overload below makes the repository call.
     */
    fun save(notify: Boolean, attachmentUploader: NewAttachmentUploader, origin: String?, strategy: AppointmentRepository.Strategy? = null) {
        updateViewState(isLoading = true)

        // Attachments are uploaded first, then the appointment itself is saved
        if (attachmentUploader.hasAttachment()) {
            // Runs the upload on the io scheduler and moves to the main thread. It then passes the
            // working copy on to the private save, so an upload error means the appointment is not
            // saved.
            attachmentUploader.uploadAttachments(editingAppointment)
                    .toSingleDefault(editingAppointment)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { updatedAppointment ->
                                editingAppointment = updatedAppointment

                                save(notify, origin, strategy)
                            },
                            { throwable ->
                                handleError(throwable)
                            })
        } else {
            save(notify, origin, strategy)
        }
    }

    private fun save(notify: Boolean, origin: String?, strategy: AppointmentRepository.Strategy?) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null id means the appointment was never stored, so it is created under the
                // selected merchant. Otherwise it is updated with the optional strategy value.
                if (editingAppointment.id == null) {
                    editingAppointment.merchant = Merchant()
                    editingAppointment.merchant?.id = selectedMerchantId.uuid

                    // Set the rule starting date equal to the appointment date when saving appointment with template
                    editingAppointment.rules?.firstOrNull()?.startsAt = editingAppointment.startsAt

                    appointmentRepository.create(editingAppointment, notify, selectedMerchantId, origin)
                } else {
                    appointmentRepository.update(editingAppointment, notify, strategy?.value)
                }
            }.onSuccess {
                // Both fields get the same saved instance, so unsavedChanges returns false right
                // after saving. If the body is null, the old baseline stays but isDone is still
                // emitted.
                it.run {
                    // The saved appointment becomes the new baseline
                    body()?.get()?.let { saved ->
                        originalAppointment = saved
                        editingAppointment = saved
                    }

                    updateViewState(isDone = true)
                }
            }.onFailure {
                handleError(it)
            }
        }
    }

    /**
     * An UnknownHostException shows a fixed string resource. Any other error shows its localized
     * message, which may be null.
     */
    private fun handleError(throwable: Throwable) {
        if (throwable is UnknownHostException) {
            updateViewState(
                    errorMessage = getApplication<Application>().getString(R.string.dialog_unknown_error_message)
            )
        } else {
            updateViewState(
                    errorMessage = throwable.localizedMessage
            )
        }
    }

    /**
     * Goes through set, so the working copy becomes a fresh clone and originalAppointment stays
     * untouched by later edits.
     */
    fun discard() {
        set(originalAppointment)
    }

    private fun updateViewState(isLoading: Boolean = false, errorMessage: String? = null, successMessage: String? = null, isDone: Boolean = false) {

        // Makes sure there is at least one service before each emission, by changing the working
        // copy itself.
        if (editingAppointment.services.isEmpty()) {
            editingAppointment.services.add(createNewService())
        }

        // This is called both from IO coroutines and from the main thread. Launching on
        // Dispatchers.Main makes the assignment run on the main thread, which LiveData.setValue
        // requires.
        CoroutineScope(Dispatchers.Main).launch {
            viewStateLiveData.value = AppointmentViewState(
                    editingAppointment,
                    hasCustomer = originalAppointment.customer != null,
                    isLoading = isLoading,
                    errorMessage = errorMessage,
                    successMessage = successMessage,
                    isDone = isDone
            )
        }
    }
}
