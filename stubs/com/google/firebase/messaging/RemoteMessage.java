// Stand-in for Firebase Cloud Messaging's RemoteMessage: one pushed message, read from a Bundle.
package com.google.firebase.messaging;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The Bundle's string entries are the message's data; entries named "gcm.notification.title" and
 * "gcm.notification.body" make it a notification message instead.
 */
public final class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(@NonNull Bundle bundle) {
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only gcm.notification. keys are left out here; FCM's getData also drops other
            // reserved keys such as google. ones.
            if (value instanceof String && !key.startsWith(NOTIFICATION)) {
                data.put(key, (String) value);
            }
        }
        boolean shown = bundle.getString(NOTIFICATION + "title") != null || bundle.getString(NOTIFICATION + "body") != null;
        notification = shown ? new Notification() : null;
    }

    @NonNull
    public Map<String, String> getData() {
        return Collections.unmodifiableMap(data);
    }

    @Nullable
    public Notification getNotification() {
        return notification;
    }

    /** A notification payload, which the system shows itself. */
    public static final class Notification {
        Notification() {
        }
    }
}
