/*
 * Registers itself with the activity on construction. It then sends each decoded code as a
 * broadcast under the caller's key and closes the activity; a denied permission just closes it.
 */
package qr.scan

import android.content.Intent
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.trello.rxlifecycle3.LifecycleTransformer
import com.trello.rxlifecycle3.android.ActivityEvent

/**
 * Module of the QR scan screen: the caller names the broadcast key in CompletionKeyIntent; the
 * first decoded code goes back on it in ScannedCodeIntent and the screen closes.
 */
class QrScanPresenter(private val view: BaseQrScanActivity) : ContextModule(view), QrScanView {
    init {
        view.setPresenter(this)
    }

    override fun onCodeScanned(code: String) {
        // If the launching intent has no key, nothing is sent and the screen stays open.
        val completionKey = CompletionKeyIntent(view.intent).completionKey ?: return
        sendBroadcast(completionKey) { ScannedCodeIntent(it).scannedCode = code }
        finishActivity(view)
    }

    override fun onPermissionDenied() {
        finishActivity(view)
    }

    /**
     * Subscriptions bound with this end when the activity is destroyed.
     */
    override fun lifecycleTransformer(): LifecycleTransformer<Boolean> = view.bindUntilEvent(ActivityEvent.DESTROY)

    class CompletionKeyIntent(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        // Slot 0 of the extras; reads null when the extra is absent or not a string.
        var completionKey: String?
            get() = getElement(0) as? String
            set(value) = putElements(value)
    }

    class ScannedCodeIntent(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * Slot 0; the getter throws if the extra is missing.
         */
        var scannedCode: String
            get() = getElement(0) as String
            set(value) = putElements(value)
    }
}
