/*
 * Lists the mailbox kinds and maps a server role name onto one of them.
 */
package com.mitanex.mitanex.model

enum class MailboxType {
    INBOX, DRAFTS, SENT, DELETED, OUTBOX, CUSTOM;

    companion object {
        /**
         * Case is ignored, so "Sent" gives SENT; any other role, "outbox" included, gives CUSTOM.
         */
        fun mailboxTypeForRole(role: String): MailboxType {
            return when (role.lowercase()) {
                "drafts" -> DRAFTS
                "sent" -> SENT
                "inbox" -> INBOX
                "deleted" -> DELETED
                else -> CUSTOM
            }
        }
    }
}
