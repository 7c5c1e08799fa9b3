/*
 * Keeps an outgoing message in a Couchbase Lite document, tracking its message id, pending sender
 * and recipients, compose action, optional draft and whether it may be sent. The full constructor
 * creates a new document under a random UUID unless an id is given, and sets every field except
 * lastTried, which stays null until assigned.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableArray
import com.couchbase.lite.MutableDocument
import com.mitanex.mitanex.model.managers.ComposeAction
import java.util.Date
import java.util.UUID

class OutboxMessageDocument : Documentable {
    constructor(document: MutableDocument) : super(document)

    constructor(
        id: String = UUID.randomUUID().toString(),
        messageID: String,
        pendingSenderID: String?,
        pendingRecipientIDs: List<String>,
        composeAction: ComposeAction,
        draftID: String?,
        isSendable: Boolean,
    ) : this(newDocument(id, OutboxMessageDocument::class)) {
        this.id = id
        this.messageID = messageID
        this.pendingSenderID = pendingSenderID
        this.pendingRecipientIDs = pendingRecipientIDs
        this.composeAction = composeAction
        this.draftID = draftID
        this.isSendable = isSendable
    }

    /**
     * Persisted as the enum name; valueOf throws if the stored text is not a ComposeAction
     * constant.
     */
    var composeAction: ComposeAction
        get() = ComposeAction.valueOf(document.getString("composeAction")!!)
        set(value) {
            document.setString("composeAction", value.toString())
        }

    var draftID: String?
        get() = document.getString("draftID")
        set(value) {
            document.setString("draftID", value)
        }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    var lastTried: Date?
        get() = document.getDate("lastTried")
        set(value) {
            document.setDate("lastTried", value)
        }

    var messageID: String
        get() = document.getString("messageID")!!
        set(value) {
            document.setString("messageID", value)
        }

    /**
     * Reading keeps only String entries, silently dropping other values, and throws if the array
     * is missing; writing replaces the whole array.
     */
    var pendingRecipientIDs: List<String>
        get() = document.getArray("pendingRecipientIDs")!!.filterIsInstance<String>()
        set(value) {
            document.setArray("pendingRecipientIDs", MutableArray(value))
        }

    var pendingSenderID: String?
        get() = document.getString("pendingSenderID")
        set(value) {
            document.setString("pendingSenderID", value)
        }

    /**
     * Reads false when the key is absent.
     */
    var isSendable: Boolean
        get() = document.getBoolean("isSendable")
        set(value) {
            document.setBoolean("isSendable", value)
        }
}
