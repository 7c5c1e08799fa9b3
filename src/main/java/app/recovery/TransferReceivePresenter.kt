/*
 * Reads an email and an optional approver id from the launching intent and installs a
 * RecoveryPresenter built from them, with this object as its helper. startTransferReceive
 * registers a completion receiver, then opens the transfer receive screen in approver mode with
 * the same broadcast key, so the shard sent back reaches completionHandler. complete() removes
 * that receiver using the key recomputed from the same broadcast type. finishRecovery launches the
 * root activity with the ACCOUNT_RECOVERED event and then closes the recovery view.
 */
package app.recovery

import android.content.Intent
import app.startup.LaunchPresenter
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore
import com.mitanex.mitanex.module.user.transfer.receive.UserTransferReceiveActivity
import com.mitanex.mitanex.module.user.transfer.receive.UserTransferReceiveModule

class TransferReceivePresenter(
    view: RecoveryView,
) : ContextModule(view) {
    init {
        // Arguments are read by position from the intent extras: index 0 is the email and index 1
        // is the approver id.
        val args = TransferReceiveArgs(view.intent)
        view.setPresenter(
            RecoveryPresenter(
                view,
                this,
                args.email,
                args.approverId,
            ))
    }

    fun startTransferReceive(
        email: String,
        approverID: String,
        proposedDevice: LocalDevice,
        serializedRecoveryData: String,
        completionHandler: (String, String, String, Int) -> Unit,
    ) {
        // The receive screen gets this key so that its completion broadcast is delivered to the
        // receiver registered just below.
        var key = broadcastKeyFor(ContextModule.BroadcastType.COMPLETION)
        // Forward the shard returned by the receive screen to the caller
        registerReceiver(key) { completion ->
            val shardArgs = UserTransferReceiveModule.ShardArgs(completion)
            // The callback gets, in this order, the encoded shard, the approver id, the approver
            // signature and the shard index.
            completionHandler(
                shardArgs.encodedShard,
                shardArgs.approverID,
                shardArgs.approverSignature,
                shardArgs.shardIndex,
            )
        }
        // The receiver is registered before the screen is started, so a completion is never sent
        // before anything is listening.
        startActivityWith(UserTransferReceiveActivity::class.java) { intent ->
            UserTransferReceiveModule.ReceiveArgs(intent).putArgs(
                UserTransferReceiveModule.Mode.ApproverMode(serializedRecoveryData, approverID),
                email,
                proposedDevice,
                key,
            )
        }
    }

    fun complete() {
        // This rebuilds the same key that startTransferReceive registered under, which lets it
        // unregister that receiver.
        unregisterReceiver(broadcastKeyFor(ContextModule.BroadcastType.COMPLETION))
    }

    fun finishRecovery(
        account: Account,
        userKeys: List<Any>,
        view: RecoveryView,
    ) {
        launchRootActivity(account.id, userKeys, LaunchPresenter.LaunchEvent.ACCOUNT_RECOVERED)
        finishActivity(view)
    }

    class TransferReceiveArgs(
        intent: Intent,
    ) : BundleArguments(IntentExtrasStore(intent)) {
        /**
         * The plain cast throws if index 0 holds null or a non-String value.
         */
        val email: String
            get() = getElement(0) as String

        /**
         * The as? cast gives null when index 1 is missing or not a String.
         */
        val approverId: String?
            get() = getElement(1) as? String

        fun storeArgs(
            email: String,
            approverId: String?,
        ) {
            // The order of the stored values must match the getter indices: email goes to 0 and
            // approverId to 1.
            putElements(email, approverId)
        }
    }
}
