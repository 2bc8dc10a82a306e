/*
 * Holds the state of a screen listing pending appointments, split into those needing action and
 * those proposed, and runs accept, move and cancel requests through repositories on the main
 * dispatcher. Each operation first republishes the current lists with a loading flag, then
 * replaces the whole state with new lists, an error text or a success text. A success triggers a
 * reload, and so does every connectivity report of true. Injection happens in the second init
 * block before observation starts, and onCleared detaches the observer and cancels running work.
 */
package de.calrorix.merchant.modules.openAppointments.list

import android.app.Application

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.brivotra.api.domain.Appointment

import de.calrorix.merchant.R
import de.calrorix.merchant.app.NetworkConnectivity
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.repository.AppointmentRepository
import de.calrorix.merchant.data.repository.CalendarRepository
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.di.Injectable

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class OpenAppointmentsViewModel(application: Application) : AndroidViewModel(application), CoroutineScope,
    Injectable {
    @Inject
    lateinit var appointmentRepository: AppointmentRepository

    @Inject
    lateinit var calendarRepository: CalendarRepository

    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    @Inject
    lateinit var networkConnectivity: NetworkConnectivity

    /**
     * A supervisor job lets one failing launch end without cancelling its siblings or the scope.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + supervisorJob

    /**
     * Only a true value reloads; false or null leaves the state alone. Because it is registered
     * with observeForever, it must be removed in onCleared.
     */
    private val connectivityObserver = Observer<Boolean> {
        if (it == true) {
            load()
        }
    }

    /**
     * The state is always replaced with a new object, never mutated, so observers get one
     * notification per change.
     */
    val viewState = MutableLiveData<OpenAppointmentViewState>()

    /**
     * Init blocks run in declaration order, so an empty state exists before injection and
     * observation begin below.
     */
    init {
        viewState.value = OpenAppointmentViewState()
    }

    init {
        // Injection must come first: touching networkConnectivity while it is still uninitialized
        // would throw.
        AppInjector.inject(this)
        networkConnectivity.isConnected().observeForever(connectivityObserver)
    }

    data class OpenAppointmentViewState(
        val openList: List<Appointment> = emptyList(),
        val proposedList: List<Appointment> = emptyList(),
        val error: String? = null,
        val success: String? = null,
        val isLoading: Boolean = false
    )

    /**
     * Loading republishes the current lists so they stay visible. Example: items A (action
     * required), B (not required) and C (no meta) give open [A] and proposed [B]. A null result
     * leaves the loading state in place.
     */
    fun load() = launch {
        viewState.value = OpenAppointmentViewState(
            viewState.value?.openList ?: emptyList(),
            viewState.value?.proposedList ?: emptyList(),
            isLoading = true
        )

        try {
            val items =
                calendarRepository.listPendingEvents(Calendar.getInstance(), selectedMerchantId.uuid)
            items?.let {
                // Appointments without metadata land in neither list
                val openList = it.filter { item -> item.meta?.isActionRequired == true }
                val proposedList = it.filter { item -> item.meta?.isActionRequired == false }
                viewState.value = OpenAppointmentViewState(openList = openList, proposedList = proposedList)
            }
        } catch (e: Exception) {
            // Unlike error(), this path drops both lists.
            viewState.value = OpenAppointmentViewState(error = e.message)
        }
    }

    fun acceptAppointment(appointment: Appointment) = launch {
        viewState.value = OpenAppointmentViewState(
            viewState.value?.openList ?: emptyList(),
            viewState.value?.proposedList ?: emptyList(),
            isLoading = true
        )
        // Exceptions thrown here are caught and posted as an error, which clears the loading flag.
        try {
            val result = appointmentRepository.accept(appointment)
            // An unsuccessful result posts its message() text, while a thrown exception posts the
            // exception message.
            if (result.isSuccessful) {
                success(R.string.snackbar_message_accept_appointment_complete)
            } else {
                error(result.message())
            }
        } catch (e: Exception) {
            error(e.message)
        }
    }

    fun moveAppointment(appointment: Appointment, calendar: Calendar) = launch {
        viewState.value = OpenAppointmentViewState(
            viewState.value?.openList ?: emptyList(),
            viewState.value?.proposedList ?: emptyList(),
            isLoading = true
        )
        try {
            val result = appointmentRepository.move(appointment.id, calendar, true)
            if (result.isSuccessful) {
                success(R.string.snackbar_message_appointment_moved_message)
            } else {
                error(result.message())
            }
        } catch (e: Exception) {
            error(e.message)
        }
    }

    fun cancelAppointment(appointment: Appointment, reason: String) = launch {
        viewState.value = OpenAppointmentViewState(
            viewState.value?.openList ?: emptyList(),
            viewState.value?.proposedList ?: emptyList(),
            isLoading = true
        )
        try {
            val result = appointmentRepository.cancel(appointment, reason, true)
            if (result.isSuccessful) {
                success(R.string.snackbar_message_reject_appointment_complete)
            } else {
                error(result.message())
            }
        } catch (e: Exception) {
            error(e.message)
        }
    }

    /**
     * Keeps both lists but clears the loading flag, since isLoading defaults to false.
     */
    private fun error(message: String?) {
        viewState.value = OpenAppointmentViewState(
            viewState.value?.openList ?: emptyList(),
            viewState.value?.proposedList ?: emptyList(),
            error = message
        )
    }

    /**
     * The success state lasts only until load() runs. Load builds a new state without a success
     * text, so observers must read the message when it first arrives.
     */
    private fun success(@StringRes messageId: Int) {
        viewState.value = OpenAppointmentViewState(
            viewState.value?.openList ?: emptyList(),
            viewState.value?.proposedList ?: emptyList(),
            success = getApplication<Application>().getString(messageId)
        )
        load()
    }

    override fun onCleared() {
        super.onCleared()
        networkConnectivity.isConnected().removeObserver(connectivityObserver)
        // cancelChildren stops running launches but leaves supervisorJob itself active.
        coroutineContext.cancelChildren()
    }
}
