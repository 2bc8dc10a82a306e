// Stand-in for com.google.firebase.messaging.RemoteMessage (Google Play services are not here):
// a push message read from the extras of the intent that delivers it, with the keys Firebase
// uses: "gcm.notification.title" / "gcm.notification.body" for the notification, every other
// key (except "from", "message_type", "collapse_key" and "google." / "gcm." keys) as data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            String value = bundle.getString(key);
            if (value != null && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, value);
            }
        }
        return data;
    }

    /**
     * Null for a data-only message.
     */
    public Notification getNotification() {
        if (!bundle.containsKey(KEY_TITLE) && !bundle.containsKey(KEY_BODY)) return null;
        return new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY));
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
