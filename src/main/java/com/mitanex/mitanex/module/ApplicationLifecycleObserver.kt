package com.mitanex.mitanex.module

import android.os.Handler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ApplicationLifecycleObserver(private val onSessionExpired: () -> Unit) : DefaultLifecycleObserver {

    companion object {
        /**
         * One minute: 1000 ms times 60 = 60000 ms.
         */
        private const val SESSION_TIMEOUT_MS = (1000 * 60).toLong()
    }

    private val handler = Handler()

    // Schedules the session expiry once the timeout has passed.
    override fun onStop(owner: LifecycleOwner) {
        handler.postDelayed({ onSessionExpired() }, SESSION_TIMEOUT_MS)
    }

    // Cancels a pending session expiry.
    override fun onStart(owner: LifecycleOwner) {
        // A null token removes every pending callback on this handler, not just the expiry.
        handler.removeCallbacksAndMessages(null)
    }
}
