/*
 * Holds a read-only copy of an outbox entry, built either from an OutboxMessageObject or from an
 * OutboxMessageDocument together with the Database holding its users. Both secondary constructors
 * convert their source into the primary constructor's values, which are then only stored in
 * read-only properties.
 */
package com.mitanex.mitanex.model

import com.couchbase.lite.Database
import com.mitanex.mitanex.model.documents.document
import com.mitanex.mitanex.model.documents.OutboxMessageDocument
import com.mitanex.mitanex.model.documents.UserDocument
import com.mitanex.mitanex.model.managers.ComposeAction
import com.mitanex.mitanex.model.objects.OutboxMessageObject

/**
 * An immutable struct representation of [OutboxMessageDocument].
 */
class OutboxMessage(
    id: String,
    messageID: String,
    pendingSender: Recipient?,
    pendingRecipients: List<Recipient>,
    composeAction: ComposeAction,
    draftID: String?
) {
    /**
     * Throws a NullPointerException if messageID or any pendingRecipients entry is null. A missing
     * sender stays null, and each recipient becomes a Recipient in the same order.
     */
    constructor(outboxMessageObject: OutboxMessageObject) : this(
        id = outboxMessageObject.id,
        messageID = outboxMessageObject.messageID!!.messageIDString,
        pendingSender = outboxMessageObject.pendingSender?.let { Recipient(it) },
        pendingRecipients = outboxMessageObject.pendingRecipients.map { Recipient(it!!) },
        composeAction = outboxMessageObject.composeAction,
        draftID = outboxMessageObject.draftID
    )

    /**
     * The document stores sender and recipients only as user IDs, so each one is loaded from
     * database as a UserDocument. Any ID without such a document throws a NullPointerException.
     */
    constructor(
        outboxMessageDocument: OutboxMessageDocument,
        database: Database
    ) : this(
        id = outboxMessageDocument.id,
        messageID = outboxMessageDocument.messageID,
        pendingSender = outboxMessageDocument.pendingSenderID?.let { senderID ->
            Recipient(database.document(senderID, UserDocument::class)!!)
        },
        pendingRecipients = outboxMessageDocument.pendingRecipientIDs.map { recipientID ->
            Recipient(database.document(recipientID, UserDocument::class)!!)
        },
        composeAction =  outboxMessageDocument.composeAction,
        draftID = outboxMessageDocument.draftID
    )

    /// The Outbox Message identifier.
    val id: String = id

    /// The `messageID` of the message.
    val messageID = messageID

    /// Optional sender override.
    val pendingSender: Recipient? = pendingSender

    /**
     * Kept in source order; empty when the source lists no recipients.
     */
    val pendingRecipients: List<Recipient> = pendingRecipients

    val composeAction: ComposeAction = composeAction

    /**
     * Null when the source has no draftID.
     */
    val draftID: String? = draftID
}
