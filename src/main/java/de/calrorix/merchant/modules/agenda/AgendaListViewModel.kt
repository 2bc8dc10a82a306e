/*
 * Drives an agenda list for one month at a time. listEvents stores the month, subscribes the
 * pusher for that month's range and watches the repository's event LiveData. Each emission is
 * filtered by the resources stored as shown in preferences and posted as a Success state. A
 * connectivity observer re-syncs the last chosen month whenever the network reports connected.
 * Observers are attached with observeForever, so onCleared must detach them, cancel running syncs
 * and unsubscribe the pusher for the last month.
 */
package de.calrorix.merchant.modules.agenda

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import de.calrorix.merchant.app.NetworkConnectivity
import de.calrorix.merchant.commons.extensions.beginOfMonth
import de.calrorix.merchant.commons.extensions.endOfMonth
import de.calrorix.merchant.data.MerchantUUID
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.repository.CalendarRepository
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.modules.calendar.CalendarPusher
import de.calrorix.merchant.util.ShorePreferences

import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class AgendaListViewModel(application: Application) : AndroidViewModel(application), CoroutineScope {

  @Inject
  lateinit var calendarRepository: CalendarRepository

  @Inject
  lateinit var calendarPusher: CalendarPusher

  @Inject
  lateinit var networkConnectivity: NetworkConnectivity

  @Inject
  lateinit var selectedMerchantId: MerchantUUID

  @Inject
  lateinit var shorePreferences: ShorePreferences

  val viewStateLiveData: MutableLiveData<AgendaViewState> = MutableLiveData()

  private var calendar: Calendar? = null

  private var eventsLiveData: LiveData<List<CalendarEvent>?>? = null

  /**
   * LiveData hands a new observer its latest value, so an already connected state starts a sync at
   * once; that sync does nothing until listEvents has set a month.
   */
  private val connectivityObserver = Observer<Boolean> {
    if (it == true) sync()
  }

  /**
   * Shown resources are read on each emission, so a preference change only takes effect with the
   * next event list; a null list posts nothing and leaves the previous state in place.
   */
  private val observer = Observer<List<CalendarEvent>?> {
    val shownIds = shorePreferences.shownResources().get().map { it.id }
    val hasUnassigned = shownIds.contains("UNASSIGNED")
    if (it != null) {
      // Keep events of shown resources, plus events without resources when "unassigned" is shown
      viewStateLiveData.postValue(AgendaViewState.Success(it.filter {
        (hasUnassigned && it.resources.isEmpty()) || it.resources.any { shownIds.contains(it) }
      }))
    }
  }

  /**
   * A supervisor job keeps one failing sync from cancelling the scope, and onCleared cancels only
   * its children.
   */
  private val supervisorJob = SupervisorJob()

  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main + supervisorJob

  init {
    // Injection must run before the lateinit networkConnectivity is used on the next line.
    AppInjector.inject(this)
    networkConnectivity.isConnected().observeForever(connectivityObserver)
  }

  fun isLoading(): LiveData<Boolean> {
    return calendarRepository.isLoading
  }

  fun listEvents(calendar: Calendar) {
    this.calendar = calendar
    val from = calendar.beginOfMonth
    val to = calendar.endOfMonth
    // Detach from the previous month's LiveData before replacing it, otherwise that month would
    // keep posting states alongside the new one.
    eventsLiveData?.removeObserver(observer)
    calendarPusher.subscribe(from, to, shorePreferences.userId().get(), selectedMerchantId.uuid)
    eventsLiveData = calendarRepository.listEvents(from, to)
    eventsLiveData?.observeForever(observer)
  }

  private fun sync(): Job {
    return launch {
      // The month is read when the coroutine runs, so a sync always targets the month most
      // recently passed to listEvents.
      this@AgendaListViewModel.calendar?.let { calendarRepository.syncMonth(it) }
    }
  }

  override fun onCleared() {
    super.onCleared()
    coroutineContext.cancelChildren()
    eventsLiveData?.removeObserver(observer)
    networkConnectivity.isConnected().removeObserver(connectivityObserver)
    calendar?.let {
      val from = it.beginOfMonth
      val to = it.endOfMonth
      // With no stored user id the pusher is not unsubscribed.
      shorePreferences.userId().get()?.let { userId ->
        calendarPusher.unsubscribe(from, to, userId, selectedMerchantId.uuid)
      }
    }
  }

  sealed class AgendaViewState {
    class Success(val events: List<CalendarEvent>) : AgendaViewState()
    class Error(val errorMessage: String) : AgendaViewState()
  }

}
