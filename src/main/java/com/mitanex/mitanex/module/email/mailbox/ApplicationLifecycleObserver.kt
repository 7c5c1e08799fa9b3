/*
 * Forwards the observed lifecycle owner's resume and pause events to the two callbacks given at
 * construction, and ignores which owner sent them.
 */
package com.mitanex.mitanex.module.email.mailbox

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ApplicationLifecycleObserver(private val onAppResume: () -> Unit, private val onAppPause: () -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        onAppResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        onAppPause()
    }
}
