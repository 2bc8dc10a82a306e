// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Google Play services are
// not here): a Service that turns the intents the system (here: a run, or the FirebaseMessaging
// stand-in) starts it with into onMessageReceived / onNewToken, then stops.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Handled at once on the main thread (Firebase uses a background thread).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (FirebaseMessaging.ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra(FirebaseMessaging.EXTRA_TOKEN));
            } else if (FirebaseMessaging.ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
