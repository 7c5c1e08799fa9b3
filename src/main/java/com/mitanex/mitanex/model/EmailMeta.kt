/*
 * Builds the one-row summary of a mail thread shown in a list. It filters the thread's sorted
 * messages, then reads the representative message, subject and aggregate flags from them. The
 * sender or recipients line depends on the mailbox type. It uses the current user's database, and
 * the summary step throws when a referenced user document is missing.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.sortedMessages
import java.util.Date

class EmailMeta(
    val threadID: String,
    val messageID: String,
    val messageBodySnippet: String,
    val senderRecipientsSummary: String,
    val messageDate: Date,
    val messageMailboxID: String,
    val threadCount: Int,
    val subject: String,
    val hasAttachments: Boolean,
    val starred: Boolean,
    val unread: Boolean,
    val filter: EmailThreadFilter
): BaseModel()
{
    companion object {
        /**
         * Returns null only when filtering leaves no messages. The representative message is the
         * first one in this mailbox, else the first overall, while the subject comes from the last
         * message. For example, with messages [A in Sent, B in Inbox, C in Inbox] viewed from
         * Inbox, the row uses B, the subject of C and threadCount 3. The attachment, starred and
         * unread flags are true if any single message qualifies.
         */
        fun create(threadID: String, filter: EmailThreadFilter, mailbox: Mailbox): EmailMeta? {
            val userDatabase = DatabaseManager.userCouchbase()

            val threadMessages = filter.filtering(threadID.sortedMessages(userDatabase))
            val message = threadMessages.firstOrNull { it.mailboxID == mailbox.identifier } ?: threadMessages.firstOrNull() ?: return null
            val full = threadMessages.lastOrNull()
            return EmailMeta(
                threadID = threadID,
                messageID = message.id,
                messageBodySnippet = message.bodySnippet ?: "",
                senderRecipientsSummary = senderRecipientsSummary(message, mailbox.mailboxType, userDatabase),
                messageDate = message.date,
                messageMailboxID = message.mailboxID,
                threadCount = threadMessages.size,
                subject = full?.subject ?: "",
                hasAttachments = threadMessages.any { it.attachments.isNotEmpty() },
                starred = threadMessages.any { it.starred },
                unread =  threadMessages.any { !it.read },
                filter = filter
            )
        }

        /**
         * The when has no else, so its two branches must cover every MailboxType for it to
         * compile. Both branches use !! on user lookups and throw when the document is missing.
         */
        fun senderRecipientsSummary(message: EmailMessageDocument, mailboxType: MailboxType, database: Database): String {
            return when (mailboxType) {
                MailboxType.INBOX, MailboxType.CUSTOM, MailboxType.DELETED -> {
                    val sender = message.senderID.document<UserDocument>(database)!!
                    // An external sender becomes "[External] " plus their display name, or their
                    // external address if they have no name. Other senders show display name or
                    // email.
                    sender.externalEmail?.let {
                        "[External] ${sender.displayName ?: it}"
                    } ?: (sender.displayName ?: sender.email)
                }
                MailboxType.SENT, MailboxType.OUTBOX, MailboxType.DRAFTS -> {
                    // Only TO recipients count; CC and BCC are ignored. With TO recipients [X, Y,
                    // Z] the result is "To: X, 2 others", with [X, Y] it is "To: X, 1 other", and
                    // with none it is "To:".
                    val recipients = message.recipients.filter { it.recipientType == RecipientType.TO }
                    val firstRecipient = recipients.firstOrNull() ?: return "To:"
                    val sender = firstRecipient.userID.document<UserDocument>(database)!!
                    var summary = "To: ${sender.displayName ?: sender.email}"
                    val otherCount = recipients.size - 1
                    if (otherCount == 1) {
                        summary += ", 1 other"
                    } else if (otherCount > 1) {
                        summary += ", $otherCount others"
                    }

                    summary
                }
            }
        }
    }
}
