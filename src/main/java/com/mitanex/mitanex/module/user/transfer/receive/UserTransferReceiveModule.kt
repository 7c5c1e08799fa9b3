/*
 * Sets up the transfer-receive screen from its launch intent and reports results back by
 * broadcast. The constructor reads four positional arguments, creates a ReceivePresenter, hands
 * the presenter and the mode to the view, and then starts receiving. Results leave through
 * sendBroadcast, keyed by the launch argument at position 3. finishWithKey sends a key and a
 * device, while submitShard sends a shard and then finishes the screen. Each args class reads from
 * the same positions that its putArgs writes to.
 */
package com.mitanex.mitanex.module.user.transfer.receive

import android.content.Intent
import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.module.BundleArguments
import com.mitanex.mitanex.module.ContextModule
import com.mitanex.mitanex.module.IntentExtrasStore

class UserTransferReceiveModule(view: ReceiveView): ContextModule(view) {

    /**
     * Holds the completionBroadcastKey launch argument. Both broadcast methods pass it to
     * sendBroadcast.
     */
    private val encodedPrivateKey: String

    init {
        val intent = view.intent
        val receiveArgs = ReceiveArgs(intent)
        val mode = receiveArgs.mode
        val email = receiveArgs.email
        val proposedDevice = receiveArgs.device
        encodedPrivateKey = receiveArgs.completionBroadcastKey

        // Order matters here: the view gets its presenter and mode before startReceive, because
        // the activity's rows read both.
        val presenter = ReceivePresenter(view, this)
        view.setPresenter(presenter)

        view.showMode(mode)

        presenter.startReceive(email, proposedDevice, mode)
    }

    /** After a failed transfer: the screen starts over, with a new connection. */
    fun restart(view: ReceiveView) {
        // Recreating the activity runs onDestroy, which cancels the current presenter, and then
        // onCreate, which builds a new module from the same intent.
        view.recreate()
    }

    sealed class Mode: BaseModel() {
        class DeviceMode: Mode()
        class ApproverMode(val serializedRecoveryData: String, val approverID: String): Mode()
    }

    /**
     * Positions are 0 mode, 1 email, 2 device and 3 broadcast key, and putArgs writes them in that
     * order. An element of a different type, or a null, makes the getter's cast throw.
     */
    class ReceiveArgs(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {
        fun putArgs(mode: Mode, email: String, proposedDevice: LocalDevice, completionBroadcastKey: String) {
            this.putElements(mode, email, proposedDevice, completionBroadcastKey)
        }

        val mode: Mode
            get() = getElement(0) as Mode

        val email: String
            get() = getElement(1) as String

        val device: LocalDevice
            get() = getElement(2) as LocalDevice

        val completionBroadcastKey: String
            get() = getElement(3) as String
    }

    fun finishWithKey(encodedPrivateKey: String, confirmedDevice: LocalDevice) {
        // this.encodedPrivateKey is the stored broadcast key. Inside the lambda, the bare name
        // refers to the parameter, so the key placed in the intent is the argument.
        this.sendBroadcast(this.encodedPrivateKey) { intent ->
            val completionArgs = CompletionArgs(intent)
            completionArgs.putArgs(encodedPrivateKey, confirmedDevice)
        }
    }

    class CompletionArgs(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {
        /**
         * device may be null, which matches the nullable cast in its getter.
         */
        fun putArgs(encodedPrivateKey: String, device: LocalDevice?) {
            putElements(encodedPrivateKey, device)
        }

        val encodedPrivateKey: String
            get() = getElement(0) as String

        val device: LocalDevice?
            get() = getElement(1) as LocalDevice?
    }




    fun submitShard(encodedShard: String, approverID: String, approverSignature: String, shardIndex: Int, view: ReceiveView) {
        this.sendBroadcast(this.encodedPrivateKey) { intent ->
            val completionArgs = ShardArgs(intent)
            completionArgs.putArgs(encodedShard, approverID, approverSignature, shardIndex)
        }

        // finishWithKey makes no such call.
        this.finishActivity(view)
    }

    class ShardArgs(intent: Intent): BundleArguments(IntentExtrasStore(intent)) {
        fun putArgs(encodedShard: String, approverID: String, approverSignature: String, shardIndex: Int) {
            putElements(encodedShard, approverID, approverSignature, shardIndex)
        }

        val encodedShard: String
            get() = getElement(0) as String

        val approverID: String
            get() = getElement(1) as String

        val approverSignature: String
            get() = getElement(2) as String

        /**
         * This casts to Int, so shardIndex must have been stored as an Int at position 3.
         */
        val shardIndex: Int
            get() = getElement(3) as Int
    }

}
