package de.calrorix.merchant.app.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.brivotra.api.domain.Message
import com.brivotra.api.querybuilders.MessagesApiQueryFactory
import com.brivotra.api.services.MessagesService
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.github.jasminb.jsonapi.ResourceConverter
import com.pusher.client.Pusher
import com.pusher.client.channel.PrivateChannelEventListener
import de.calrorix.merchant.app.MerchantApplication
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.events.MessageCreatedEvent
import de.calrorix.merchant.rx.RxBus
import de.calrorix.merchant.util.ShorePreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Listens, while the app is in the foreground, on the Pusher channel of the logged-in merchant
 * account for messages that others write to it, and posts each one, loaded with its conversation,
 * as a [MessageCreatedEvent] on the [RxBus] (the drawer marks unread messages, an open
 * conversation shows it). The connection itself belongs to CalendarPusher; this service only
 * subscribes its channel, on the application's Pusher.
 *
 * The event `messages.v1.created` carries the message as a JSON:API resource identifier,
 * `{"data":{"id":"…","type":"messages"}}`.
 */
class PusherService : Service(), PrivateChannelEventListener {

    companion object {
        private const val TAG = "PusherService"

        /**
         * The user id fills %s. For example, user 42 gives
         * "private-channel.messages.merchant_accounts=42".
         */
        private const val PRIVATE_CHANNEL_FORMAT = "private-channel.messages.merchant_accounts=%s"

        private const val EVENT_MESSAGE_CREATED = "messages.v1.created"

        fun start(context: Context) {
            context.startService(Intent(context, PusherService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, PusherService::class.java))
        }
    }

    @Inject
    lateinit var messagesService: MessagesService

    @Inject
    lateinit var shorePreferences: ShorePreferences

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var resourceConverter: ResourceConverter

    private var pusher: Pusher? = null
    private var channelName: String? = null
    private var destroyed = false

    override fun onCreate() {
        super.onCreate()
        AppInjector.inject(this)
    }

    /**
     * Every start after the first finds the channel already set up. Without a logged-in account
     * there is no channel to listen on.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val userId = shorePreferences.userId().get()
        // channelName is set before the callback runs, so a second start while still waiting does
        // not request the Pusher again.
        if (channelName == null && userId != null) {
            val name = String.format(PRIVATE_CHANNEL_FORMAT, userId)
            channelName = name
            // Runs once the keys are saved and the Pusher exists, on the main thread.
            (application as MerchantApplication).getPusher {
                // The callback can arrive after onDestroy. This flag keeps a stopped service from
                // subscribing then.
                if (!destroyed) {
                    pusher = it
                    // The application's Pusher outlives this service, so the channel may already
                    // exist when this runs.
                    if (it.getPrivateChannel(name) == null) {
                        it.subscribePrivate(name, this, EVENT_MESSAGE_CREATED)
                    }
                }
            }
        }
        // Not sticky: if the process is killed, the service comes back only when start is called
        // again.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        destroyed = true
        // Only the channel is removed; the connection stays with CalendarPusher. If the callback
        // has not run yet, pusher is null and there is nothing to remove.
        channelName?.let { pusher?.unsubscribe(it) }
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onEvent(channelName: String, eventName: String, data: String) {
        // Only the id is taken from the event; the message and its conversation come from a second
        // request. An unreadable payload is logged and dropped.
        val messageId = try {
            resourceConverter.readDocument(data.toByteArray(), Message::class.java).get()?.id
        } catch (e: RuntimeException) {
            Log.w(TAG, "Unreadable $eventName event: $data", e)
            null
        } ?: return
        val query = MessagesApiQueryFactory.buildMessageWithConversation().build()

        messagesService.get(messageId, query).enqueue(object : Callback<JSONAPIDocument<Message>> {
            override fun onResponse(call: Call<JSONAPIDocument<Message>>, response: Response<JSONAPIDocument<Message>>) {
                // A response without a body, such as an error status, posts nothing and logs
                // nothing.
                response.body()?.get()?.let { rxBus.post(MessageCreatedEvent(it)) }
            }

            override fun onFailure(call: Call<JSONAPIDocument<Message>>, t: Throwable) {
                Log.w(TAG, "Loading message $messageId failed", t)
            }
        })
    }

    /**
     * Nothing to do here: the events arrive through onEvent.
     */
    override fun onSubscriptionSucceeded(channelName: String) {}

    override fun onAuthenticationFailure(message: String, exception: Exception) {
        // channelName here is the service's own property, since this callback gets no channel
        // name.
        Log.w(TAG, "Subscribing $channelName failed: $message", exception)
    }
}
