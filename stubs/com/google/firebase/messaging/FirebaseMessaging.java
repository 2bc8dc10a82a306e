// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging needs
// Google Play services, which are not here): only the members the app calls. It issues one token
// per install, kept in its own SharedPreferences file, and, as Firebase does, hands a new token to
// the app's messaging service (the service whose intent filter has MESSAGING_EVENT). A run
// delivers a push message the same way the system would: it starts that service with an intent of
// action MESSAGING_EVENT whose extras are the message (see RemoteMessage).
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private static final String PREFERENCES = "firebase_messaging_standin";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /**
     * Bound to the running application, which Firebase finds on its own as well.
     */
    public static FirebaseMessaging getInstance() {
        // A new object on each call, where Firebase returns one shared instance. The token lives
        // in SharedPreferences, so calls still agree.
        return new FirebaseMessaging(ActivityThread.currentApplication());
    }

    public Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_TOKEN, token).apply();
            startMessagingService(new Intent(ACTION_NEW_TOKEN).putExtra(EXTRA_TOKEN, token));
        }
        return new Task<>(token);
    }

    /**
     * Topics are chosen by the sender of a message here; there is nothing to register.
     */
    public Task<Void> subscribeToTopic(String topic) {
        return new Task<>(null);
    }

    private void startMessagingService(Intent intent) {
        Intent filter = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(filter, 0);
        if (service != null) {
            context.startService(intent.setClassName(context, service.serviceInfo.name));
        }
    }
}
