package com.mitanex.mitanex.module.email.mailbox

// TEMPORARY compile-only scaffold (removed before landing)
class MailboxRouter {
    class IntentArgs(intent: android.content.Intent) {
        fun setThreadArgs(threadId: String?, shouldCompose: Boolean) {}
    }
}
