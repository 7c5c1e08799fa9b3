// Stand-in for Firebase Crashlytics (crash reporting service; nothing is reported from here).
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        // nothing is collected or sent from here
    }
}
