package com.mitanex.mitanex.module.user.transfer.send

// TEMPORARY compile-only scaffold (removed before landing)
class UserTransferSendModule {
    enum class Mode { ADD_DEVICE, APPROVE_RECOVERY, LOGIN }
    class ModuleArguments(intent: android.content.Intent) {
        fun putArguments(mode: Mode, targetUserId: String? = null) {}
    }
}
