/*
 * Tests what the messaging service makes of Firebase intents: notification payloads and data-only
 * bodies become notifications, a message with a title but no text shows nothing, and a new-token
 * start stores the token in ShorePreferences. Each delivery builds the service with the intent and
 * runs one start command.
 */
package de.calrorix.merchant.app.services;

import android.app.Application;
import de.calrorix.merchant.AppTestSupport;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import de.calrorix.merchant.R;
import de.calrorix.merchant.modules.dashboard.DashboardScreens;
import de.calrorix.merchant.util.ShorePreferences;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Push: what the messaging service does with what Firebase delivers to it. */
@RunWith(RobolectricTestRunner.class)
public class FirebasePushNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Resets the application's process-wide leftovers, Picasso's singleton among them, so the next
     * test starts anew.
     */
    @After
    public void forgetPicasso() throws Exception {
        AppTestSupport.forgetApplication();
    }

    /** One message after the other: each notification takes the uptime as its id. */
    private static void deliver(Intent intent) {
        // create then startCommand runs the service as the system would for one delivered intent.
        Robolectric.buildService(FirebasePushNotificationService.class, intent).create().startCommand(0, 1);
        // Moving the clock on 10 ms gives the next message a different uptime, so its notification
        // does not replace this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    @Test
    public void messagesShowNotificationsAndANewTokenIsKept() {
        deliver(new Intent(FirebaseMessaging.ACTION_MESSAGING_EVENT)
                .putExtra("gcm.notification.title", "New booking").putExtra("gcm.notification.body", "Haircut tomorrow at 10:00"));
        deliver(new Intent(FirebaseMessaging.ACTION_MESSAGING_EVENT).putExtra("body", "Data only"));
        // A title with no body is expected to show nothing: only two notifications are asserted
        // below.
        deliver(new Intent(FirebaseMessaging.ACTION_MESSAGING_EVENT).putExtra("title", "No text"));

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        List<String> texts = shown.stream().map(n -> n.extras.getString(Notification.EXTRA_TITLE) + ": "
                + n.extras.getCharSequence(Notification.EXTRA_TEXT)).sorted().collect(Collectors.toList());
        // Sorted so notification order does not matter; the data-only message takes the app name
        // as its title.
        assertEquals(asList(app.getString(R.string.app_name) + ": Data only", "New booking: Haircut tomorrow at 10:00"), texts);

        // Firebase hands a new install's token to the service, as the system starts it.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token start is the service start Firebase queued, delivered like any message.
        deliver(shadowOf(app).getNextStartedService());
        assertEquals(token, new ShorePreferences(app).firebaseToken().get());
    }
}
