// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push service; the real one needs Google's servers).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

/** Base of the app's push service: a pushed message arrives in onMessageReceived, a new device token in onNewToken. */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields null here, while the FCM service returns its own binder.
        return null;
    }
}
