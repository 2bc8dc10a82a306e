package de.calrorix.merchant.app.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import de.calrorix.merchant.R
import de.calrorix.merchant.di.AppInjector
import de.calrorix.merchant.util.ShorePreferences
import javax.inject.Inject

/**
 * Receives the push messages (the app subscribes to the topic "appointments") and shows each as a
 * notification that opens the app; keeps each new messaging token, which the dashboard then sends
 * for the merchant account.
 */
class FirebasePushNotificationService : FirebaseMessagingService() {

    companion object {
        private const val CHANNEL_ID = "appointments"
    }

    @Inject
    lateinit var shorePreferences: ShorePreferences

    override fun onCreate() {
        super.onCreate()
        // Injected after super.onCreate and before any token or message callback can run, so
        // shorePreferences is set when they read it.
        AppInjector.inject(this)
    }

    override fun onNewToken(token: String) {
        shorePreferences.firebaseToken().set(token)
    }

    /**
     * Title and text come from the message's notification, or else from its data keys "title" and
     * "body"; a message without a text shows nothing.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val text = message.notification?.body ?: message.data["body"] ?: return
        val title = message.notification?.title ?: message.data["title"] ?: getString(R.string.app_name)

        // Channels exist only from API 26 (Android 8.0). Creating an existing channel again keeps
        // the settings the user chose, so doing it for each message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // All notifications share request code 0 with FLAG_UPDATE_CURRENT, so they use one
        // PendingIntent. FLAG_IMMUTABLE is required from API 31.
        val openApp = PendingIntent.getActivity(
            this, 0, packageManager.getLaunchIntentForPackage(packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.ic_popup_reminder)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(openApp)
            .setAutoCancel(true)
            .build()
        // The id comes from the uptime in milliseconds, so each message adds a notification
        // instead of replacing the last. toInt wraps after 2^31 ms, about 24.8 days, into negative
        // ids, which are still valid.
        NotificationManagerCompat.from(this).notify(SystemClock.uptimeMillis().toInt(), notification)
    }
}
