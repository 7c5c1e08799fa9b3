package com.mitanex.mitanex.module.user.transfer.receive

import com.mitanex.mitanex.model.LocalDevice

// TEMPORARY compile-only scaffold (removed before landing)
class UserTransferReceiveModule {
    sealed class Mode {
        class DeviceMode : Mode()
    }
    class ReceiveArgs(intent: android.content.Intent) {
        fun putArgs(mode: Mode, email: String, proposedDevice: LocalDevice, completionBroadcastKey: String) {}
    }
    class CompletionArgs(intent: android.content.Intent) {
        fun getEncodedPrivateKey(): String = TODO()
        fun getDevice(): LocalDevice = TODO()
    }
}
