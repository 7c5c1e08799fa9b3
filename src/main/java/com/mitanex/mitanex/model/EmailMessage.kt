/*
 * Builds the immutable message model from either an in-memory message object or a stored database
 * document. Both paths normalise the body, attachments and recipients the same way. The document
 * path must resolve sender and recipient users through a database, so it can fail when a
 * referenced user document is missing. Recipients end up grouped by type for lookup through
 * recipientsOfType.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.EmailMessageDocument
import com.mitanex.mitanex.model.documents.Encoding
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.objects.EmailMessageObject
import java.util.Date

class EmailMessage(
    val identifier: String,
    val messageID: String,
    val sender: Recipient,
    val subject: String,
    val body: EmailBody,
    val date: Date,
    val read: Boolean,
    val starred: Boolean,
    val mailboxID: String,
    val inReplyTo: String?,
    val references: List<String>,
    val attachments: List<EmailAttachment>,
    val recipients: Map<RecipientType, List<Recipient>>,
    val encoding: Encoding,
    val collectionID: String?
): BaseModel() {
    /**
     * When body is null, plain falls back to the snippet and loaded is false, so a snippet-only
     * message is never mistaken for a fully loaded one. groupBy keeps the original recipient order
     * within each type.
     */
    constructor(messageObject: EmailMessageObject): this(
        identifier = messageObject.identifier,
        messageID = messageObject.messageID.messageIDString,
        sender = Recipient(messageObject.sender),
        subject = messageObject.subject,
        body = EmailBody(messageObject.body ?: messageObject.bodySnippet ?: "", messageObject.htmlBody ?: "", messageObject.bodySnippet ?: "", messageObject.body != null),
        date = messageObject.date,
        read = messageObject.read(),
        starred = messageObject.starred(),
        mailboxID = messageObject.mailboxID,
        inReplyTo = messageObject.inReplyTo?.messageIDString,
        references = messageObject.references.map { it.messageIDString },
        attachments = messageObject.attachments.map { EmailAttachment(it) },
        recipients = messageObject.recipients.groupBy({ it.recipientType }, { Recipient(it.user) }),
        encoding = messageObject.encoding,
        collectionID = messageObject.collectionID
    )

    /**
     * The default database is computed from userID when no database is given. The sender lookup
     * uses !! and throws if the sender's user document is absent. Each attachment inherits this
     * message's collectionID.
     */
    constructor(messageDocument: EmailMessageDocument, userID: String? = null, database: Database = DatabaseManager.userCouchbase(userID)): this(
        identifier = messageDocument.id,
        messageID = messageDocument.messageID,
        subject = messageDocument.subject,
        body = messageDocument.body?.let { EmailBody(it, messageDocument.htmlBody ?: "", messageDocument.bodySnippet ?: "", true) } ?: EmailBody(messageDocument.bodySnippet ?: "", messageDocument.htmlBody ?: "", messageDocument.bodySnippet ?: "", false),
        date = messageDocument.date,
        read = messageDocument.read,
        starred = messageDocument.starred,
        mailboxID = messageDocument.mailboxID,
        inReplyTo = messageDocument.inReplyTo,
        references = messageDocument.references,
        attachments = messageDocument.attachments.map { EmailAttachment(it, messageDocument.collectionID) },
        recipients = messageDocument.recipients.groupBy({ it.recipientType }, { it.recipient(database) }),
        encoding = messageDocument.encoding,
        collectionID = messageDocument.collectionID,
        sender = Recipient(messageDocument.senderID.document<UserDocument>(database)!!)
    )

    /**
     * groupBy only creates keys for types that occur, so asking for CC on a message with only TO
     * recipients throws NullPointerException instead of returning an empty list.
     */
    fun recipientsOfType(type: RecipientType): List<Recipient>
    {
        return recipients[type]!!
    }
}
