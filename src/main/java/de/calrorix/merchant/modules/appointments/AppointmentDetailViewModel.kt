/*
 * Keeps the detail screen state for one appointment in a LiveData and republishes it whenever the
 * appointment or a pending request changes. observe attaches the screen's observer, publishes a
 * loading state, then feeds each appointment the repository emits into updateViewState. accept,
 * cancel and delete each publish a loading state, call the repository with the current
 * appointment, and publish either the result or an error message. Every path ends in
 * updateViewState, which works out the flags for the screen from the appointment and sets the
 * LiveData on the main thread.
 */
package de.calrorix.merchant.modules.appointments

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Service
import com.brivotra.api.domain.ServiceStep
import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.V2ResourceUtil
import de.calrorix.merchant.commons.extensions.isPast
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.repository.AppointmentRepository
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.di.Injectable
import java.net.UnknownHostException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class AppointmentDetailViewModel(application: Application)
    : AndroidViewModel(application), Injectable {

    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    @Inject
    lateinit var resourceUtil: V2ResourceUtil

    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    /**
     * A supervisor job means one failed child coroutine does not cancel the others launched in
     * scope.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    private val viewStateLiveData = MutableLiveData<AppointmentViewState>()

    init {
        // Injection runs in init, so the lateinit fields are set before any public method can use
        // them.
        AppInjector.inject(this)
    }

    /**
     * Reads from the last published state, so it is null before the first state and after reset;
     * assigning it publishes a fresh state with no loading flag or messages.
     */
    var appointment: Appointment?
        get() = viewStateLiveData.value?.appointment
        set(value) {
            updateViewState(value)
        }

    override fun onCleared() {
        super.onCleared()
        // Only children of scope are cancelled here; the job itself stays active.
        scope.coroutineContext.cancelChildren()
    }

    fun observe(appointmentId: String, owner: LifecycleOwner, observer: Observer<AppointmentViewState>) {
        viewStateLiveData.observe(owner, observer)
        // Shows the current appointment as loading until the repository delivers one.
        updateViewState(appointment, true)

        // Each non-null repository event is handed to scope, and updateViewState then moves the
        // LiveData update to the main thread.
        appointmentRepository.get(appointmentId, selectedMerchantId, scope).observe(owner, {
            it?.let { event ->
                scope.launch {
                    updateViewState(event.appointment)
                }
            }
        })
    }

    fun removeObserve(owner: LifecycleOwner) {
        viewStateLiveData.removeObservers(owner)
    }

    fun reset() {
        // Clearing the value also makes the appointment getter return null.
        viewStateLiveData.value = null
    }

    fun accept() = GlobalScope.launch {
        updateViewState(appointment, true)

        runCatching {
            appointmentRepository.accept(appointment!!)
        }.onSuccess { response ->
            if (response.isSuccessful) {
                // A successful response replaces the appointment with the one taken from the
                // response body.
                updateViewState(appointment = response.body()?.get())
            } else {
                updateViewState(appointment, false, response.message())
            }
        }.onFailure { throwable ->
            handleError(throwable)
        }
    }

    fun cancel(reason: String) {
        // The loading state is published on the calling thread before the request starts.
        updateViewState(appointment, true)

        scope.launch {
            runCatching {
                appointmentRepository.cancel(appointment!!, reason, true)
            }.onSuccess { response ->
                if (response.isSuccessful) {
                    // Success keeps the current appointment and sets isDone so the screen can
                    // close.
                    updateViewState(appointment, false, null, null, true)
                } else {
                    updateViewState(appointment, false, response.message())
                }
            }.onFailure { throwable ->
                handleError(throwable)
            }
        }
    }

    fun delete(strategy: AppointmentRepository.Strategy?) {
        updateViewState(appointment, true)

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null strategy passes a null value to the repository.
                appointmentRepository.delete(appointment!!, strategy?.value)
            }.onSuccess { response ->
                if (response.isSuccessful) {
                    updateViewState(appointment, false, null, null, true)
                } else {
                    updateViewState(appointment, false, response.message())
                }
            }.onFailure { throwable ->
                handleError(throwable)
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // A missing host is shown as the generic error string resource; any other error shows its
        // localized message, which may be null.
        if (throwable is UnknownHostException) {
            updateViewState(appointment, false,
                    getApplication<Application>().getString(R.string.dialog_unknown_error_message))
        } else {
            updateViewState(appointment, false, throwable.localizedMessage)
        }
    }

    private fun updateViewState(appointment: Appointment?,
                                isLoading: Boolean = false,
                                errorMessage: String? = null,
                                successMessage: String? = null,
                                isDone: Boolean = false) {

        // an appointment without services gets a default one to edit
        if (appointment != null && appointment.services?.isEmpty() == true) {
            // This changes the passed appointment's own list, so the default service stays on it
            // in later states; a null services list is left as it is.
            appointment.services.add(createNewService())
        }

        val startsAtAsCalendar = appointment?.startsAtAsCalendar
        // An appointment with no start time never counts as upcoming.
        val isUpcoming = startsAtAsCalendar != null && !startsAtAsCalendar.isPast

        // For example, an upcoming pending appointment gets REJECT even if it has a cancel link,
        // an upcoming one with a cancel link gets CANCEL, and any past appointment gets DELETE.
        val cancelAction = if (isUpcoming && appointment?.stateAsEnum == Appointment.State.PENDING) {
            CancelAction.REJECT
        } else if (isUpcoming && appointment?.appointmentLinks?.cancel != null) {
            CancelAction.CANCEL
        } else {
            CancelAction.DELETE
        }

        val acceptPossible = isUpcoming && appointment?.appointmentLinks?.accept != null
        val isCanceledByCustomer = appointment?.stateAsEnum == Appointment.State.CANCELED
                && appointment.stateChangedByAsEnum == Appointment.StateChangedBy.CUSTOMER
        val hasTemplate = appointment?.id != null
                && appointment.rules != null

        // The LiveData value is set on the main thread, because setValue must be called from there
        // while updates arrive from background coroutines.
        CoroutineScope(Dispatchers.Main).launch {
            viewStateLiveData.value = AppointmentViewState(
                    appointment, isLoading, errorMessage, successMessage, isDone, cancelAction,
                    acceptPossible, isCanceledByCustomer, hasTemplate)
        }
    }

    /**
     * Builds a service with no resources and one step that takes the default duration with the
     * customer present.
     */
    private fun createNewService(): Service {
        val service = Service()
        service.resources = arrayListOf()

        val step = ServiceStep()
        // Default single step that takes place with the customer.
        step.duration = Appointment.DEFAULT_STEP_DURATION
        step.isWithCustomer = true
        service.steps = arrayListOf(step)

        return service
    }

    /**
     * One immutable snapshot of the screen, rebuilt completely on every update.
     */
    data class AppointmentViewState(val appointment: Appointment?,
                                    val isLoading: Boolean = false,
                                    val errorMessage: String? = null,
                                    val successMessage: String? = null,
                                    val isDone: Boolean = false,
                                    val cancelAction: CancelAction,
                                    val canAccept: Boolean,
                                    val isCanceledByCustomer: Boolean,
                                    val hasTemplate: Boolean)

    /**
     * Which removal action the screen offers, as chosen in updateViewState.
     */
    enum class CancelAction {
        CANCEL,
        DELETE,
        REJECT
    }
}
