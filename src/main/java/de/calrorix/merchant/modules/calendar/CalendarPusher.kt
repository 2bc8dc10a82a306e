package de.calrorix.merchant.modules.calendar

import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannelEventListener
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.data.PusherData
import de.calrorix.merchant.data.repository.CalendarRepository
import java.util.Calendar
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Provides a connection to pusher including subscribing to channels using [connect] and
 * [disconnect]. A channel is setup for a specific date and merchant account which ensures that only
 * relevant data is received (updates of appointments and closing times).
 * The subscriptions are set up in method [subscribe]. The relevant channels are determined by
 * period ([from] date, [to] date exclusive) and a [merchantId] and a [userId].
 * As soon as data is received on one of these channels the [calendarRepository]
 * is updated with the data.
 */
class CalendarPusher(private val calendarRepository: CalendarRepository) :
    PrivateChannelEventListener, ConnectionEventListener {
    companion object {

        private const val PRIVATE_CHANNEL_FORMAT = "private-channel.calendar.date=%s,merchant_accounts=%s,merchants=%s"

        private const val EVENT_APPOINTMENT_CREATED = "appointments.v2.created"
        private const val EVENT_APPOINTMENT_UPDATED = "appointments.v2.updated"
        private const val EVENT_APPOINTMENT_DELETED = "appointments.v2.deleted"

        private const val EVENT_CLOSING_TIME_CREATED = "closing_times.v1.created"
        private const val EVENT_CLOSING_TIME_UPDATED = "closing_times.v1.updated"
        private const val EVENT_CLOSING_TIME_DELETED = "closing_times.v1.deleted"
    }

    private var pusher: Pusher? = null
    /**
     * Names of channels for which subscribePrivate returned a channel; used to skip duplicate
     * subscriptions.
     */
    private val subscribedChannels = mutableSetOf<String>()

    private val supervisorJob = SupervisorJob()
    /**
     * The SupervisorJob keeps one failing launch from cancelling the scope and every later
     * connect, subscribe or event coroutine. One thread runs them in the order they were
     * launched, so an unsubscribe and a following subscribe of the same day cannot swap.
     */
    private val scope = CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher() + supervisorJob)

    fun connect(pusher: Pusher) {
        // Runs on the scope so the pusher reference and the channel set are changed from
        // coroutines of the same scope as subscribe and unsubscribe.
        scope.launch {
            this@CalendarPusher.pusher = pusher

            pusher.connect(this@CalendarPusher)

            for (channelName in subscribedChannels) {
                subscribe(channelName)
            }
        }
    }

    fun disconnect() {
        scope.launch {
            pusher?.disconnect()
            pusher = null
        }
    }

    fun subscribe(
        from: Calendar,
        to: Calendar,
        userId: String,
        merchantId: String
    ) = scope.launch {
        val channelNames = buildChannelNames(from, to, userId, merchantId)

        for (channelName in channelNames) {
            subscribe(channelName)
        }
    }

    fun unsubscribe(
        from: Calendar,
        to: Calendar,
        userId: String,
        merchantId: String
    ) = scope.launch {
        val channelNames = buildChannelNames(from, to, userId, merchantId)

        for (channelName in channelNames) {
            // Removed from the set even without a pusher, so the day no longer counts as
            // subscribed.
            subscribedChannels.remove(channelName)
            pusher?.unsubscribe(channelName)
        }
    }

    private fun subscribe(channelName: String) {
        // A channel already in the set is never subscribed twice, even if overlapping periods are
        // requested.
        if (subscribedChannels.contains(channelName)) return

        try {
            val channel = pusher?.subscribePrivate(
                channelName,
                this@CalendarPusher,
                EVENT_APPOINTMENT_CREATED,
                EVENT_APPOINTMENT_UPDATED,
                EVENT_APPOINTMENT_DELETED,
                EVENT_CLOSING_TIME_CREATED,
                EVENT_CLOSING_TIME_UPDATED,
                EVENT_CLOSING_TIME_DELETED
            )

            // The name is recorded only when a channel came back, which requires a non-null
            // pusher.
            channel?.let {
                subscribedChannels.add(channelName)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Builds one channel name per calendar day from `from` up to but excluding `to`, e.g. Mon
     * 00:00 to Wed 00:00 gives the Monday and Tuesday channels. `from` is cloned so the caller's
     * instance is not advanced.
     */
    private fun buildChannelNames(from: Calendar, to: Calendar, userId: String, merchantId: String): List<String> {
        val channelNames = mutableListOf<String>()
        val current = from.clone() as Calendar

        // `to` is exclusive; an equal or earlier `to` yields an empty list.
        while (current < to) {
            val date = current.format("yyyy-MM-dd")
            val channelName = String.format(PRIVATE_CHANNEL_FORMAT, date, userId, merchantId)

            channelNames.add(channelName)

            current.add(Calendar.DATE, 1)
        }

        return channelNames
    }

    override fun onEvent(channelName: String, eventName: String, data: String) {
        scope.launch {
            val gson = Gson()

            val pusherData = gson.fromJson(data, PusherData::class.java)

            // Events other than the six registered ones are ignored. Appointment and closing-time
            // deletions both go to deleteLocally with just the id.
            when (eventName) {
                EVENT_APPOINTMENT_CREATED, EVENT_APPOINTMENT_UPDATED -> {
                    calendarRepository.updateAppointmentLocally(pusherData.data.id)
                }

                EVENT_APPOINTMENT_DELETED -> {
                    calendarRepository.deleteLocally(pusherData.data.id)
                }

                EVENT_CLOSING_TIME_CREATED, EVENT_CLOSING_TIME_UPDATED -> {
                    calendarRepository.updateClosingTimeLocally(pusherData.data.id)
                }

                EVENT_CLOSING_TIME_DELETED -> {
                    calendarRepository.deleteLocally(pusherData.data.id)
                }
            }
        }
    }

    override fun onSubscriptionSucceeded(channelName: String) {}

    /**
     * Reconnects whenever the state becomes DISCONNECTED while a pusher instance is still held.
     */
    override fun onConnectionStateChange(connectionStateChange: ConnectionStateChange) {
        if (connectionStateChange.currentState == ConnectionState.DISCONNECTED) {
            pusher?.connect(this)
        }
    }

    override fun onError(message: String?, code: String?, exception: Exception?) {}

    override fun onAuthenticationFailure(message: String, exception: Exception) {}
}
