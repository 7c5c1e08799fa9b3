/*
 * Reads session settings from the app's manifest metadata once, at construction. Each getter
 * returns null when its key is absent, so callers can tell an unset value from a default. Loading
 * is already done by the time ensureLoaded is called.
 */
package session;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.os.Bundle;

import time.TimeSpan;
import time.TimeSpanUnit;
import time.TimeSpans;

import kotlin.coroutines.Continuation;

public final class ManifestSessionConfigs implements SessionConfigProvider {
    private static final ConstructorMarker Companion = new ConstructorMarker(null);
    private final Bundle metadata;

    public ManifestSessionConfigs(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // A missing metadata bundle is replaced with an empty one, so the getters need no null
            // checks.
            Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            metadata = bundle == null ? Bundle.EMPTY : bundle;
        } catch (Throwable thrown) {
            // The package-info lookup can throw a checked exception; rethrow passes it on
            // unchanged without declaring it.
            throw rethrow(thrown);
        }
    }

    @Override
    public Boolean getSessionEnabled() {
        // containsKey is checked first because getBoolean on a missing key returns false, which
        // would hide "unset".
        return metadata.containsKey("firebase_sessions_enabled")
                ? Boolean.valueOf(metadata.getBoolean("firebase_sessions_enabled")) : null;
    }

    @Override
    public Object ensureLoaded(Continuation continuation) {
        // Uses the default, which finishes at once, since the metadata was read in the
        // constructor.
        return DefaultImpls.ensureLoaded(this, continuation);
    }

    @Override
    public TimeSpan getSessionRestartTimeout() {
        // The stored integer is read as a number of seconds.
        return metadata.containsKey("firebase_sessions_sessions_restart_timeout")
                ? TimeSpan.wrap(TimeSpans.of(metadata.getInt("firebase_sessions_sessions_restart_timeout"), TimeSpanUnit.SECONDS))
                : null;
    }

    @Override
    public Double getSessionSamplingRate() {
        return metadata.containsKey("firebase_sessions_sampling_rate")
                ? Double.valueOf(metadata.getDouble("firebase_sessions_sampling_rate")) : null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final class ConstructorMarker {
        public ConstructorMarker(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private ConstructorMarker() {
        }
    }
}
