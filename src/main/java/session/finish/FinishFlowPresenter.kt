/*
 * Wires the prompt to its outcome: it registers itself as the view's callback, opens the prompt,
 * and on success broadcasts under the intent's completion key and closes the screen, while failure
 * calls finishAffinity.
 */
package session.finish

import android.content.Intent
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

/**
 * Runs the authentication screen: shows the prompt, and on success sends the completion broadcast
 * under the key the starter put in the intent and closes the screen.
 */
class FinishFlowPresenter(private val view: FinishFlowActivity) : ContextModule(view), FinishCallback {

    /**
     * Element 0 of the intent's extras holds the key; a value there that is not a String reads as
     * null.
     */
    class FinishCompletionKeyIntent(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        var completionKey: String?
            get() = getElement(0) as? String
            set(value) = putElements(value)
    }

    /**
     * Declared before init, so the key is already read when the prompt is opened and could call
     * back.
     */
    private val completionKey = FinishCompletionKeyIntent(view.intent).completionKey

    init {
        view.setCallback(this)
        view.showBiometricPrompt()
    }

    override fun onAuthenticated() {
        // With no key nothing is broadcast, but the screen still closes.
        completionKey?.let { sendBroadcast(it) { } }
        view.finish()
    }

    override fun onAuthenticationFailed() {
        // The gate stays closed: the app's screens are left.
        view.finishAffinity()
    }
}
