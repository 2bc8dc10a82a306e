/*
 * Backs the screen that edits one closing time, which is either a single block or an occurrence of
 * a recurring series. It keeps the loaded closing time and an editable clone, and it exposes
 * properties whose setters change the clone and post a fresh ClosingTimeViewState. A closing time
 * is loaded either by id through the repository or built fresh by setNewClosingTime, and one of
 * those must run before any setter has an effect. Each save or delete action launches an IO
 * coroutine that posts a loading state, calls the repository, and then posts either isDone or an
 * error message.
 */
package de.calrorix.merchant.modules.appointments

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.google.ical.values.DateValueImpl
import com.google.ical.values.RRule
import com.brivotra.api.domain.ClosingTime
import com.brivotra.api.domain.ClosingTimeTemplate
import com.brivotra.api.domain.Merchant
import com.brivotra.api.domain.Resource
import com.brivotra.api.util.ISO8601

import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.V2ResourceUtil
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.repository.ClosingTimeRepository
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.di.Injectable
import de.calrorix.merchant.util.ShorePreferences

import java.net.UnknownHostException
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import retrofit2.Response

class ClosingTimeViewModel(application: Application) : AndroidViewModel(application), Injectable {
    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var selectedMerchantId: MerchantUUID

    @Inject
    lateinit var closingTimeRepository: ClosingTimeRepository

    @Inject
    lateinit var resourceUtil: V2ResourceUtil

    /**
     * The working copy that every setter mutates and every save sends. It stays null until set
     * runs, so until then every setter is a no-op apart from posting a state.
     */
    private var editingClosingTime: ClosingTime? = null
    /**
     * The closing time as loaded. unsavedChanges compares against it and discard restores from it.
     */
    private var originalClosingTime: ClosingTime? = null
    private val viewStateLiveData = MutableLiveData<ClosingTimeViewState>()
    private val supervisorJob = SupervisorJob()
    /**
     * Only repository loads launched by set(lifecycleOwner, id) run in this scope. The save and
     * delete actions build their own IO scopes, so onCleared does not cancel them.
     */
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)
    /**
     * Filled once in init from the cached resources and used as the pool that resource ids are
     * resolved against.
     */
    private val resources: List<Resource>

    /**
     * Only reason, resource, startsAt and endsAt are compared. If nothing is loaded, both sides
     * are null and the result is false.
     */
    fun unsavedChanges() = editingClosingTime?.reason != originalClosingTime?.reason ||
                editingClosingTime?.resource != originalClosingTime?.resource ||
                editingClosingTime?.startsAt != originalClosingTime?.startsAt ||
                editingClosingTime?.endsAt != originalClosingTime?.endsAt

    var rRule: RRule?
        get() = editingClosingTime?.closingTimeTemplate?.recurrenceRule
        set(newRule) {
            // Creates an empty template first, so that setting a rule on a non-recurring closing
            // time turns it into a series.
            editingClosingTime?.let { closingTime ->
                closingTime.closingTimeTemplate = closingTime.closingTimeTemplate ?: ClosingTimeTemplate()
            }
            // The stored rule has no prefix. For example, "RRULE:FREQ=WEEKLY" is stored as
            // "FREQ=WEEKLY". A null rule clears rawRecurrenceRule, which makes hasTemplate false.
            editingClosingTime?.closingTimeTemplate?.rawRecurrenceRule = newRule?.toIcal()?.removePrefix("RRULE:")
            updateViewState()
        }

    fun hasTemplate() = editingClosingTime?.closingTimeTemplate?.rawRecurrenceRule != null

    fun hasChangeTemplateRule() = false

    var reason: String?
        get() = editingClosingTime?.reason
        set(newReason) {
            editingClosingTime?.reason = newReason
            updateViewState()
        }

    /** A closing time's own resources; one without any, such as a new one, shows every resource. */
    var selectedResources: List<String>
        get() = editingClosingTime?.resource?.takeIf { it.isNotEmpty() }?.map { it.id } ?: resources.map { it.id }
        set(newResourceIds) {
            // Keeps the order of the cached resources and silently drops ids that are not among
            // them. An empty list stores an empty resource list, and the getter then reports every
            // resource.
            editingClosingTime?.let { closingTime -> closingTime.resource = ArrayList(resources.filter { newResourceIds.contains(it.id) }) }
            updateViewState()
        }

    var startsAtCalendar: Calendar?
        get() = editingClosingTime?.gridStartsAt
        set(newStartsAtCalendar) {
            // The template's start is updated only when a template already exists. The closing
            // time's own start is always updated.
            editingClosingTime?.closingTimeTemplate?.startsAt = ISO8601.fromCalendar(newStartsAtCalendar)
            editingClosingTime?.let { closingTime -> closingTime.startsAt = ISO8601.fromCalendar(newStartsAtCalendar) }
            updateViewState()
        }

    var endAtCalendar: Calendar?
        get() = editingClosingTime?.gridEndsAt
        set(newEndsAtCalendar) {
            // Only the closing time's end is stored. Template durations are derived from startsAt
            // and endsAt when saving.
            editingClosingTime?.let { closingTime -> closingTime.endsAt = ISO8601.fromCalendar(newEndsAtCalendar) }
            updateViewState()
        }

    init {
        // Injection must come first, because reading the lateinit shorePreferences before it is
        // set throws.
        AppInjector.inject(this)
        resources = shorePreferences.resources().get()
    }

    override fun onCleared() {
        super.onCleared()

        // Cancels only the children, so the scope's supervisor job itself is not cancelled.
        scope.coroutineContext.cancelChildren()
    }

    fun reset() {
        // Uses setValue rather than postValue, so it must be called on the main thread.
        viewStateLiveData.value = null
    }

    /**
     * Used as viewModel[owner] = id. The observer is removed after the first non-null closing time
     * arrives, so later emissions from the repository cannot overwrite edits in progress.
     */
    operator fun set(lifecycleOwner: LifecycleOwner, closingTimeId: String) {
        val liveData = closingTimeRepository.get(closingTimeId, scope)

        liveData.observe(lifecycleOwner, Observer { calendarEvent ->
            calendarEvent?.closingTime?.let { closingTime ->
                set(closingTime)

                liveData.removeObservers(lifecycleOwner)
            }
        })
    }

    private fun set(closingTimeValue: ClosingTime) {
        // Edits go to a clone, so the original stays intact for unsavedChanges and discard.
        editingClosingTime = closingTimeValue.clone()
        originalClosingTime = closingTimeValue

        reason = closingTimeValue.reason

        updateViewState()
    }

    fun setNewClosingTime(resourceId: String?, startTime: Long?) {
        // With no start given, the block starts now.
        var safeStartTime = startTime ?: Date().time

        // 30 × 60 × 1000 = 1,800,000 ms, so a start of 10:00 gives an end of 10:30.
        val endDate = safeStartTime + (30 * 60 * 1000)

        val calendar = Calendar.getInstance().apply { timeInMillis = safeStartTime }
        val endCalendar = Calendar.getInstance().apply { timeInMillis = endDate }

        val closingTime = ClosingTime().apply {
            reason = "break"

            startsAt = ISO8601.fromCalendar(calendar)
            endsAt = ISO8601.fromCalendar(endCalendar)
            // With no resource id, resource keeps ClosingTime's default, and selectedResources
            // then reports every resource.
            resourceId?.let { resource = arrayListOf(resourceUtil.resolveResourceFromId(it)) }
        }

        set(closingTime)
    }

    fun observe(lifecycleOwner: LifecycleOwner, observer: Observer<ClosingTimeViewState>) {
        viewStateLiveData.observe(lifecycleOwner, observer)
    }

    fun removeObserve(lifecycleOwner: LifecycleOwner) {
        viewStateLiveData.removeObservers(lifecycleOwner)
    }

    /**
     * Re-runs set with the original, which replaces the working copy with a new clone and drops
     * all edits.
     */
    fun discard() = originalClosingTime?.let { set(it) }

    /**
     * When the working copy has a template, only the template is posted and no single closing time
     * is created. Otherwise, the closing time itself is posted.
     */
    fun create(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            updateViewState(isLoading = true)

            runCatching {
                var templateResponse: Response<*>? = null

                val merchant = Merchant()
                merchant.id = selectedMerchantId.uuid

                editingClosingTime?.apply closingTime@{
                    this.merchant = merchant

                    templateResponse = closingTimeTemplate?.apply {
                        this.merchant = merchant

                        reason = this@closingTime.reason
                        resourceIds = this@closingTime.resource.map { it.id }
                        startsAt = this@closingTime.startsAt
                        // The duration comes from the closing time's own span. For example, 10:00
                        // to 11:30 is 5,400,000 ms, which gives 90 minutes.
                        durationInMinutes = TimeUnit.MILLISECONDS
                                .toMinutes(ISO8601.toCalendar(this@closingTime.endsAt).timeInMillis
                                        - ISO8601.toCalendar(this@closingTime.startsAt).timeInMillis)
                                .toInt()
                    }?.let { closingTimeRepository.createTemplate(it) }
                }

                // templateResponse is non-null only when a template was sent, so this elvis falls
                // back to creating the plain closing time.
                templateResponse ?: editingClosingTime?.let { closingTimeRepository.create(it) }
            }.onSuccess {
                // A refused request is shown instead of closing the editor, here and below.
                if (it?.isSuccessful == false) updateViewState(errorMessage = it.message()) else updateViewState(isDone = true)
            }.onFailure {
                handleError(it)
            }
        }
    }

    fun updateClosingTime(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Captures the reference once, so the value sent and the value later stored as
            // original are the same object.
            val closingTime = editingClosingTime

            closingTime?.let {
                updateViewState(isLoading = true)
                runCatching {
                    closingTimeRepository.update(closingTime)
                }.onSuccess { response ->
                    if (!response.isSuccessful) return@onSuccess updateViewState(errorMessage = response.message())
                    // After a successful save, the sent object becomes the baseline, so
                    // unsavedChanges compares it against itself.
                    originalClosingTime = closingTime

                    updateViewState(isDone = true)
                }.onFailure {
                    handleError(it)
                }
            }
        }
    }

    /**
     * Recomputes the duration, reason and resources from the working copy before sending.
     * Resources are sent as ids only.
     */
    fun updateTemplate(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            editingClosingTime?.let {
                updateViewState(isLoading = true)
                runCatching {
                    it.closingTimeTemplate?.apply {
                        durationInMinutes = TimeUnit.MILLISECONDS
                                .toMinutes(ISO8601.toCalendar(it.endsAt).timeInMillis
                                        - ISO8601.toCalendar(it.startsAt).timeInMillis)
                                .toInt()
                        reason = it.reason
                        resourceIds = it.resource.map { it.id }
                    }?.let { template ->
                        closingTimeRepository.updateTemplate(template)
                    }
                }.onSuccess { response ->
                    it.closingTimeTemplate = response?.body()?.get()
                    // A null response, which happens when the working copy has no template, is
                    // treated like a failure and posts a null error message.
                    when (response?.isSuccessful == true) {
                        true -> updateViewState(isDone = true)
                        false -> updateViewState(errorMessage = response?.message())
                    }
                }.onFailure {
                    handleError(it)
                }
            }
        }
    }

    /**
     * Splits the series at this occurrence. It first shortens the existing template, and only if
     * that succeeds does it create a new template from the edited values.
     */
    fun updateFollowingClosingTimes(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            updateViewState(isLoading = true)

            runCatching {
                // End the existing series at this occurrence and start a new one from the edited values
                editingClosingTime?.closingTimeTemplate?.let {
                    // The clone carries the shortened rule for the old series, while the original
                    // template object is reused below as the new series.
                    val endedTemplate = it.clone()
                    val gridStartsAt = editingClosingTime?.gridStartsAt!!

                    // until is set to the occurrence's calendar day. setCount(0) clears any
                    // occurrence count, so that the end is given by until alone.
                    val endedResponse = endedTemplate.recurrenceRule?.apply {
                        gridStartsAt.apply {
                            until = DateValueImpl(
                                    get(Calendar.YEAR),
                                    get(Calendar.MONTH) + 1,
                                    get(Calendar.DAY_OF_MONTH),
                            )
                        }
                        setCount(0)
                    }.let {
                        endedTemplate.rawRecurrenceRule = it?.toIcal()?.removePrefix("RRULE:")
                        // Only the shortened rule is meant to change for the ended series, so its
                        // start is cleared before sending.
                        endedTemplate.startsAt = null
                        closingTimeRepository.updateTemplate(endedTemplate)
                    }
                    // A refused end leaves the old series running, so no new series is started
                    // beside it and the refusal is shown instead.
                    if (!endedResponse.isSuccessful) return@let endedResponse

                    // Mutates the working copy's template in place. Clearing the id makes the
                    // repository create a new series rather than update the old one.
                    val newTemplate = it.apply {
                        id = null
                        reason = editingClosingTime?.reason
                        resourceIds = editingClosingTime?.resource?.map { it.id }
                        startsAt = editingClosingTime?.startsAt
                        durationInMinutes = TimeUnit.MILLISECONDS
                            .toMinutes(ISO8601.toCalendar(editingClosingTime?.endsAt).timeInMillis
                                    - ISO8601.toCalendar(editingClosingTime?.startsAt).timeInMillis)
                            .toInt()
                    }

                    // The response of this call is what onSuccess reports as the result of the
                    // whole split.
                    closingTimeRepository.createTemplate(newTemplate)
                }
            }.onSuccess {
                it?.let {
                    when (it.isSuccessful) {
                        true -> updateViewState(isDone = true)
                        false -> updateViewState(errorMessage = it.message())
                    }
                }
            }.onFailure {
                handleError(it)
            }
        }
    }

    /**
     * The repository reports a plain Boolean here, so a false result has no server message and
     * shows the generic error string instead.
     */
    fun deleteTemplate(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            editingClosingTime?.let {
                updateViewState(isLoading = true)

                runCatching {
                    closingTimeRepository.deleteTemplate(it.closingTimeTemplate!!)
                }.onSuccess { deleted ->
                    if (deleted) updateViewState(isDone = true)
                    else updateViewState(errorMessage = getApplication<Application>().getString(R.string.dialog_unknown_error_message))
                }.onFailure {
                    handleError(it)
                }
            }
        }
    }

    /**
     * Ends the series before this occurrence and starts nothing new, which removes this and every
     * later occurrence.
     */
    fun deleteFollowingClosingTimes(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            updateViewState(isLoading = true)

            runCatching {
                editingClosingTime?.closingTimeTemplate?.let {
                    val newClosingTimeTemplate = it.clone()
                    val gridStartsAt = editingClosingTime?.gridStartsAt!!

                    // The rule is computed on a clone's parsed rule, so the working template is
                    // not altered until its raw rule is written below.
                    newClosingTimeTemplate.recurrenceRule?.apply {
                        gridStartsAt.apply {
                            // As in updateFollowingClosingTimes, the series ends before this
                            // occurrence. The month is shifted from Calendar's zero-based MONTH to
                            // the 1–12 range that DateValueImpl expects.
                            until = DateValueImpl(
                                    get(Calendar.YEAR),
                                    get(Calendar.MONTH) + 1,
                                    get(Calendar.DAY_OF_MONTH),
                            )
                        }
                        setCount(0)
                    }.let {
                        // Here, it refers to the working template from the outer let, not the
                        // clone. The shortened rule is therefore written into the template that is
                        // then sent.
                        rule -> it.rawRecurrenceRule = rule?.toIcal()?.removePrefix("RRULE:")
                    }

                    // If the working copy has no template, this block is skipped and the result is
                    // null, which onSuccess treats as done.
                    closingTimeRepository.updateTemplate(it)
                }
            }.onSuccess {
                if (it?.isSuccessful == false) updateViewState(errorMessage = it.message()) else updateViewState(isDone = true)
            }.onFailure {
                handleError(it)
            }
        }
    }

    fun delete(): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            editingClosingTime?.let { closingTime ->
                updateViewState(isLoading = true)

                runCatching {
                    closingTimeRepository.delete(closingTime)
                }.onSuccess {
                    // A response that arrives but is not successful shows the server's status
                    // message and leaves the editor open.
                    if (!it.isSuccessful) updateViewState(errorMessage = it.message()) else updateViewState(isDone = true)
                }.onFailure {
                    handleError(it)
                }
            }
        }
    }

    private fun handleError(throwable: Throwable) {
        // A missing network shows as DNS failure, which is mapped to the app's generic error text.
        // Any other exception shows its own localized message.
        when (throwable) {
            is UnknownHostException -> updateViewState(errorMessage = getApplication<Application>().getString(R.string.dialog_unknown_error_message))
            else -> updateViewState(errorMessage = throwable.localizedMessage)
        }
    }

    private fun updateViewState(
        isLoading: Boolean = false,
        errorMessage: String? = null,
        isDone: Boolean = false
    ) {
        // Uses postValue because it is called from IO coroutines. Every state carries the current
        // working copy, so a result state also refreshes the form.
        viewStateLiveData.postValue(ClosingTimeViewState(editingClosingTime, isLoading, errorMessage, isDone))
    }

    /**
     * isDone signals that the action finished and the editor may close, while errorMessage
     * non-null signals a failure to show. Each state is replaced wholesale, so flags are not
     * carried over from earlier states.
     */
    data class ClosingTimeViewState(val closingTime: ClosingTime?, val isLoading: Boolean = false, val errorMessage: String? = null, val isDone: Boolean = false)
}
