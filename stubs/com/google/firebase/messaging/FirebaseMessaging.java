// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: hands out this install's push token.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** No push service is reachable here: the token is a random one, made once per process. */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    @NonNull
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    @NonNull
    public Task<String> getToken() {
        // The task is already complete here; FCM's finishes only after contacting its servers.
        return Tasks.forResult(token);
    }
}
