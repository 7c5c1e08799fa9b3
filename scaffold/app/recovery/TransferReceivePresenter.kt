package app.recovery

// TEMPORARY compile-only scaffold (removed before landing)
class TransferReceivePresenter {
    class TransferReceiveArgs(intent: android.content.Intent) {
        fun storeArgs(email: String, approverId: String?) {}
    }
}
