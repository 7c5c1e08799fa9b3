/*
 * Sets up the send screen from its launching intent. It reads the mode and optional target user
 * id, builds the presenter (which starts the transfer right away) and hands both values to the
 * view. It also runs the scanner round trip: it registers a receiver under a completion broadcast
 * key, launches ScanActivity with that key, and routes each scanned code to the presenter.
 */
package com.mitanex.mitanex.module.user.transfer.send

import android.content.Intent
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.user.transfer.send.scan.ScanActivity
import qr.scan.QrScanPresenter.CompletionKeyIntent
import qr.scan.QrScanPresenter.ScannedCodeIntent

class UserTransferSendModule(view: SendPresenter) : ContextModule(view) {
    enum class Mode {
        ADD_DEVICE,
        APPROVE_RECOVERY,
        LOGIN
    }

    /**
     * Extras are positional, with index 0 holding the mode and index 1 the target id. getMode
     * casts directly, while getTargetUserId yields null when the id is absent or not a String.
     */
    class ModuleArguments(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        fun putArguments(mode: Mode, targetUserId: String? = null) {
            putElements(mode, targetUserId)
        }

        fun getTargetUserId(): String? = getElement(1) as? String
        fun getMode(): Mode = getElement(0) as Mode
    }

    val presenter: SendPresenterImpl

    init {
        val intent = view.intent
        val arguments = ModuleArguments(intent)
        val mode: Mode = arguments.getMode()
        val targetUserId: String? = arguments.getTargetUserId()

        // The presenter's init starts the controller before also runs, so the transfer starts
        // before attachView, setMode and setRecipient.
        presenter = SendPresenterImpl(view, this, mode, targetUserId).also {
            view.attachView(it)
            view.setMode(mode)
            view.setRecipient(targetUserId)
        }
    }

    fun finishWithResult() {
        unregisterReceiver(broadcastKeyFor(ContextModule.BroadcastType.COMPLETION))
    }

    /**
     * The receiver is registered before ScanActivity starts, so the key passed in the intent
     * already has a listener. The same key is unregistered by finishWithResult.
     */
    fun startScanner() {
        val completionBroadcast = broadcastKeyFor(ContextModule.BroadcastType.COMPLETION)
        registerReceiver(completionBroadcast) {
            val result = ScannedCodeIntent(it)
            presenter.showError(result.scannedCode)
        }
        startActivityWith(ScanActivity::class.java) {
            CompletionKeyIntent(it).completionKey = completionBroadcast
        }
    }
}
