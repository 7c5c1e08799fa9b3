package app.thread

// TEMPORARY compile-only scaffold (removed before landing)
class EmailNavigator {
    class ThreadArgs(intent: android.content.Intent) {
        fun putArgs(threadID: String, mailbox: com.mitanex.mitanex.model.Mailbox) {}
    }
}
