/*
 * Builds a status line and an indeterminate spinner, then creates UserTransferSendModule on
 * itself. The module drives the screen through the overridden callbacks and attaches a SendView,
 * which the activity keeps in presenter and forwards resume and destroy to. setMode sets the
 * title, setRecipient names the expected sender, and startTransfer hides the spinner.
 */
package com.mitanex.mitanex.module.user.transfer.send

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.util.createBodyView

/**
 * The sending side of a transfer (this account to a new device, or an approver's shard to a
 * recovering account). It waits for the connection; once the receiving device shows its code, the
 * scanner is opened and the scanned code goes to the transfer as the PIN.
 */
class UserTransferSendActivity : SendPresenter() {

    /**
     * Null until attachView is called. Every use goes through a safe call, so lifecycle events
     * that arrive before then are dropped.
     */
    private var presenter: SendView? = null
    private lateinit var status: TextView
    private lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        status = createBodyView(this)
        status.text = "Awaiting connection..."
        progress = ProgressBar(this)
        progress.isIndeterminate = true
        layout.addView(status)
        layout.addView(progress)
        setContentView(layout)
        // Created last, once status and progress exist, because its callbacks write to them.
        UserTransferSendModule(this)
    }

    override fun attachView(view: SendView) {
        presenter = view
    }

    override fun setMode(mode: UserTransferSendModule.Mode) {
        title = when (mode) {
            UserTransferSendModule.Mode.ADD_DEVICE, UserTransferSendModule.Mode.LOGIN -> "Add Device"
            UserTransferSendModule.Mode.APPROVE_RECOVERY -> "Approve Recovery"
        }
    }

    override fun setRecipient(email: String?) {
        // A null address keeps the generic waiting text.
        if (email != null) status.text = "Awaiting connection from $email..."
    }

    override fun bindSession(sessionProvider: Function0<Unit>) {
        // The provider runs at once, on the calling thread.
        sessionProvider()
    }

    /** The other device shows its code now: scan it. */
    override fun startTransfer() {
        progress.visibility = android.view.View.GONE
        status.text = "Scan the code shown on the other device"
        presenter?.close()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }
}
