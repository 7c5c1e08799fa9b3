/*
 * Wraps a Couchbase Lite document as a mailbox record whose id, name and type properties read and
 * write document keys directly; the second constructor creates and fills a new document.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableDocument
import com.mitanex.mitanex.model.MailboxType

class MailboxDocument : Documentable {
    constructor(document: MutableDocument) : super(document)

    constructor(id: String, name: String, mailboxType: MailboxType) : this(newDocument(id, MailboxDocument::class)) {
        this.id = id
        this.name = name
        this.mailboxType = mailboxType
    }

    override var id: String
        get() = document.getString("id")!!
        set(value) {
            document.setString("id", value)
        }

    /**
     * Stored as the constant's name; valueOf throws if the stored text names no MailboxType.
     */
    var mailboxType: MailboxType
        get() = MailboxType.valueOf(document.getString("mailboxType")!!)
        set(value) {
            document.setString("mailboxType", value.toString())
        }

    var name: String
        get() = document.getString("name")!!
        set(value) {
            document.setString("name", value)
        }
}
