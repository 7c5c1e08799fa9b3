/*
 * Acts as the SendView that SendController reports to. It builds the controller in its init and
 * starts it at once, so the transfer begins when the presenter is constructed. It turns controller
 * callbacks into view and module actions and cancels the transfer on destroy. The started flag
 * limits onResume's work to the first call.
 */
package com.mitanex.mitanex.module.user.transfer.send

import android.widget.Toast
import com.mitanex.mitanex.model.LocalUser

class SendPresenterImpl(
    private val view: SendPresenter,
    private val module: UserTransferSendModule,
    private val mode: UserTransferSendModule.Mode,
    targetUserId: String?
) : SendView {

    private val controller: SendController

    /**
     * Set by the first onResume so that later resumes neither unregister nor reopen the scanner.
     */
    private var started = false

    init {
        val localUser = LocalUser.instance()
        
        controller = SendController(
            presenter = this,
            localUser = localUser,
            mode = mode,
            targetUserId = targetUserId
        )

        controller.startByMode()
    }

    override fun onSendPressed() {
        view.bindSession {
            module.finishActivity(view)
        }
    }

    override fun showLoading() {
        view.startTransfer()
    }

    override fun showSuccess() {
        // The when covers all three modes, so the message always matches the mode, and the
        // activity closes after the toast.
        val msg = when (mode) {
            UserTransferSendModule.Mode.ADD_DEVICE,
            UserTransferSendModule.Mode.LOGIN -> {
                "Device successfully added"
            }
            UserTransferSendModule.Mode.APPROVE_RECOVERY -> {
                "Approval succeeded"
            }
        }
        Toast.makeText(view.applicationContext, msg, Toast.LENGTH_LONG).show()
        module.finishActivity(view)
    }

    override fun onResume() {
        // The first resume unregisters the completion receiver, and only LOGIN mode then opens the
        // scanner.
        if (started) return
        started = true

        module.finishWithResult()
        if (mode != UserTransferSendModule.Mode.LOGIN) return

        module.startScanner()
    }

    override fun close() {
        module.startScanner()
    }

    override fun onDestroy() {
        // Has no effect when no SendManager was created.
        controller.cancelTransfer()
    }

    override fun getActivity(): SendPresenter = view

    override fun showSendForm() {
        module.openUrl("https://www.vendor.example/support")
    }

    override fun showError(pin: String) {
        // Passes the string straight to submitPin. The module calls this with each code the
        // scanner returns.
        controller.submitPin(pin)
    }
}
