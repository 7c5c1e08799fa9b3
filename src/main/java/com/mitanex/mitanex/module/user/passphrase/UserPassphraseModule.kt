package com.mitanex.mitanex.module.user.passphrase

import android.content.Intent
import passphrase.DefaultPassphrasePresenter
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

/**
 * Reads the completion broadcast key and the mode from the launch arguments. A submitted
 * passphrase is broadcast under that key as PassphraseArgs, then the view is finished.
 */
class UserPassphraseModule(view: PassphraseView): ContextModule(view) {
    private val completionKey: String

    init {
        val launchArgs = LaunchArgs(view.intent)
        completionKey = launchArgs.getBroadcastKey()

        // Hand the view its presenter and the launch mode
        view.showDevice(DefaultPassphrasePresenter(view, this))
        view.showMode(launchArgs.getMode())
    }

    /**
     * The broadcast goes out before the view is finished, so the passphrase is delivered even
     * though this screen closes straight after.
     */
    fun submit(passphrase: String, view: PassphraseView) {
        val completionKey = completionKey

        // Receivers must listen on the same key passed in LaunchArgs and read the value back with
        // PassphraseArgs.getPassphrase.
        sendBroadcast(completionKey) { PassphraseArgs(it).putPassphrase(passphrase) }

        finishActivity(view)
    }

    enum class Mode {
        GENERATION,
        RESTORATION
    }

    class PassphraseArgs(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {
        // The passphrase is element 0
        fun putPassphrase(passphrase: String) = putElements(passphrase)
        fun getPassphrase(): String = getElement(0) as String
    }

    class LaunchArgs(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {
        // Completion key is element 0, mode is element 1
        fun putValues(completionBroadcastKey: String, mode: Mode) = putElements(completionBroadcastKey, mode)
        fun getBroadcastKey(): String = getElement(0) as String
        fun getMode(): Mode = getElement(1) as Mode
    }
}
