/*
 * Reads the login mode from the launching intent, builds the LoginPresenterImpl that drives the
 * screen, and hands both to the view. After that it acts as the navigator for the next steps. The
 * launchers open the email check, code entry and device-transfer screens with their arguments. The
 * transfer-receive path registers a completion receiver under a broadcast key, and finishFlow
 * later unregisters that same key.
 */
package com.mitanex.mitanex.module.user.login

import android.content.Intent
import app.startup.LaunchPresenter
import com.mitanex.mitanex.api.operations.users.RegisterResult
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.UserKeys as MitaNexKey
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.user.checkemail.UserCheckEmailActivity
import com.mitanex.mitanex.module.user.checkemail.UserCheckEmailModule
import com.mitanex.mitanex.module.user.code.UserCodeActivity
import com.mitanex.mitanex.module.user.transfer.receive.UserTransferReceiveActivity
import com.mitanex.mitanex.module.user.transfer.receive.UserTransferReceiveModule
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendActivity
import com.mitanex.mitanex.module.user.transfer.send.UserTransferSendModule
import app.verification.VerifyPresenter

class LoginPresenter(private val view: LoginView) :
    ContextModule(view) {

    /**
     * Wraps an intent's extras so the mode is written and read at the same place: writeMode puts
     * it as the first element and readMode takes element 0.
     */
    class LoginIntentHelper(intent: Intent) : BundleArguments(IntentExtrasStore(intent)) {
        fun writeMode(mode: LoginMode) =
            putElements(mode)

        /**
         * Expects an intent prepared with writeMode; if element 0 is not a LoginMode the cast
         * throws, so every launch of the login screen must carry a mode.
         */
        fun readMode() =
            getElement(0) as LoginMode
    }

    enum class LoginMode {
        TRANSFER, RECOVER, SEND_SHARD, CREATE
    }

    private val mode: LoginMode

    /**
     * Runs while the view is being created and assigns the view's presenter and mode here, so the
     * view must not read either before constructing this object.
     */
    init {
        val loginIntentHelper = LoginIntentHelper(view.intent)
        this.mode = loginIntentHelper.readMode()
        view.presenter = LoginPresenterImpl(view, this, this.mode)
        view.mode = this.mode
    }

    /**
     * Reopens the login screen in the same mode; FLAG_ACTIVITY_CLEAR_TOP brings back an existing
     * instance in the task and closes the activities above it instead of stacking another copy.
     */
    fun startLogin() {
        startActivityWith(UserLoginActivity::class.java) {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val loginIntentHelper = LoginIntentHelper(it)
            loginIntentHelper.writeMode(this.mode)
        }
    }

    fun notifyAccountTransferred(account: Account, userKeys: List<MitaNexKey>) {
        launchRootActivity(account.id, userKeys, LaunchPresenter.LaunchEvent.ACCOUNT_TRANSFERRED)
    }

    /**
     * Uses the same COMPLETION key that startTransferReceive registers, so it ends the listening
     * begun there.
     */
    fun finishFlow() {
        unregisterReceiver(broadcastKeyFor(ContextModule.BroadcastType.COMPLETION))
    }

    /* ----------------------------- Launchers ----------------------------- */

    fun startCheckEmail(email: String) {
        startActivityWith(UserCheckEmailActivity::class.java) {
            val arguments = UserCheckEmailModule.Args(it)
            arguments.putArgs(email, UserCheckEmailModule.Mode.RECOVERY)
        }
    }

    fun startTransferSend(email: String) {
        startActivityWith(UserTransferSendActivity::class.java) {
            val arguments = UserTransferSendModule.ModuleArguments(it)
            arguments.putArguments(UserTransferSendModule.Mode.APPROVE_RECOVERY, email)
        }
        // Unlike the other launchers here, this one closes the login screen after starting the
        // next one, so it is not left in the back stack.
        finishActivity(view)
    }

    fun startTransferReceive(email: String, proposedDevice: LocalDevice, completionHandler: (String, LocalDevice) -> Unit) {
        // The same key is registered below and passed to the receive screen with its arguments,
        // pairing that screen with this receiver.
        val completionActivityReturn = broadcastKeyFor(ContextModule.BroadcastType.COMPLETION)
        registerReceiver(completionActivityReturn) {
            val completionArgs = UserTransferReceiveModule.CompletionArgs(it)
            // device is force-unwrapped, so a completion broadcast without a device throws instead
            // of calling the handler.
            completionHandler(completionArgs.encodedPrivateKey, completionArgs.device!!)
        }
        startActivityWith(UserTransferReceiveActivity::class.java) {
            val arguments = UserTransferReceiveModule.ReceiveArgs(it)
            arguments.putArgs(UserTransferReceiveModule.Mode.DeviceMode(), email, proposedDevice, completionActivityReturn)
        }
    }

    fun startCodeEntry(email: String, result: RegisterResult) {
        startActivityWith(UserCodeActivity::class.java) {
            val arguments = VerifyPresenter.VerifyArgs(it)
            arguments.storeResult(email, result)
        }
    }
}
