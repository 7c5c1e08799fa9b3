/*
 * Email message stored as a Documentable whose properties read and write fields of the backing
 * MutableDocument directly. The full constructor creates a new document with
 * Documentable.newDocument, then sets the required fields and starts every list field as an empty
 * array, because the list getters use !! and would throw on a missing array. Body text and HTML
 * are kept as blobs behind the bodyIsLoaded flag, so they read as null until a body is set.
 * Recipients, attachments and body blocks are stored as arrays of the child wrappers'
 * dictionaries.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.Blob
import com.couchbase.lite.MutableArray
import com.couchbase.lite.MutableDictionary
import com.couchbase.lite.MutableDocument
import com.mitanex.mitanex.model.Flag
import java.util.Date
import java.util.UUID
import app.util.utf8Bytes
import app.util.utf8String

class EmailMessageDocument : Documentable {
    /**
     * Wraps an existing document as it is; no field is checked here.
     */
    constructor(document: MutableDocument) : super(document)

    constructor(
        id: String = UUID.randomUUID().toString(),
        messageID: String,
        threadID: String,
        subject: String = "",
        date: Date = Date(),
        version: String = "",
        mailboxID: String = ""
    ) : this(Documentable.newDocument(id, EmailMessageDocument::class)) {
        // The id is also stored as a field, separate from the document ID derived from it.
        this.id = id
        this.messageID = messageID
        this.threadID = threadID
        this.subject = subject
        this.date = date
        this.version = version
        this.mailboxID = mailboxID
        this.recipients = listOf()
        this.flags = listOf()
        this.attachments = listOf()
        this.bodyBlocks = listOf()
        this.references = listOf()
        // Keeps both body getters returning null until a body is assigned.
        this.bodyIsLoaded = false
    }

    override var id: String
        get() = document.getString("id")!!
        set(value) { document.setString("id", value) }

    var messageID: String
        get() = document.getString("messageID")!!
        set(value) { document.setString("messageID", value) }

    var inReplyTo: String?
        get() = document.getString("inReplyTo")
        set(value) { document.setString("inReplyTo", value) }

    /**
     * Entries that are not dictionaries are skipped instead of failing.
     */
    var recipients: List<EmailRecipientDocument>
        get() = document.getArray("recipients")!!.map { (it as? MutableDictionary)?.let { EmailRecipientDocument(it) } }
            .filterNotNull()
        set(value) {
            val entries = value.map { it.dictionary }
            document.setArray("recipients", MutableArray(entries))
        }

    var subject: String
        get() = document.getString("subject")!!
        set(value) { document.setString("subject", value) }

    var body: String?
        get() {
            if (!bodyIsLoaded) return null
            return document.getBlob("body")
                ?.content
                ?.let { utf8String(it) }
        }
        set(value) {
            // Clearing the plain body also marks the body unloaded, so htmlBody then reads null
            // even if its blob is still stored.
            if (value == null) {
                bodyIsLoaded = false
                document.setBlob("body", null)
                return
            }

            bodyIsLoaded = true
            document.setBlob(
                "body", Blob("text/plain", value.utf8Bytes())
            )
        }

    var htmlBody: String?
        get() {
            if (!bodyIsLoaded) return null
            return document.getBlob("htmlBody")
                ?.content
                ?.let { utf8String(it) }
        }
        set(value) {
            // Clearing only the HTML leaves bodyIsLoaded unchanged, so a stored plain body stays
            // readable.
            if (value == null) {
                document.setBlob("htmlBody", null)
                return
            }

            bodyIsLoaded = true
            document.setBlob(
                "htmlBody", Blob("text/plain", value.utf8Bytes())
            )
        }

    var date: Date
        get() = document.getDate("date")!!
        set(value) { document.setDate("date", value) }

    /**
     * The full constructor does not set this field, so it must be assigned before the getter is
     * used.
     */
    var encoding: Encoding
        get() = Encoding.valueOf(document.getString("encoding")!!)
        set(value) { document.setString("encoding", value.toString()) }

    /**
     * Flags are stored by their string form; entries that are not strings, or for which
     * flagForString yields null, are dropped on read.
     */
    var flags: List<Flag>
        get() = document.getArray("flags")!!.map { (it as? String)?.let { Flag.flagForString(it) } }
            .filterNotNull()
        set(value) { document.setArray("flags", MutableArray(value.map { it.toString() })) }

    var attachments: List<EmailAttachmentDocument>
        get() {
            val mutableArray = document.getArray("attachments")!!

            return mutableArray
                .map { (it as? MutableDictionary)?.let { EmailAttachmentDocument(it) } }
                .filterNotNull()
        }
        set(value) {
            val entries = value.map { it.dictionary }
            document.setArray("attachments", MutableArray(entries))
        }

    var version: String
        get() = document.getString("version")!!
        set(value) { document.setString("version", value) }

    /**
     * Stored as base64 through setByteArray; assigning null removes the field.
     */
    var signature: ByteArray?
        get() = document.getByteArray("signature")
        set(value) {
            document.setByteArray("signature", value)
        }

    var mailboxID: String
        get() = document.getString("mailboxID")!!
        set(value) { document.setString("mailboxID", value) }

    /**
     * Non-string entries are dropped on read.
     */
    var references: List<String>
        get() = document.getArray("references")!!.mapNotNull { it as? String }
        set(value) { document.setArray("references", MutableArray(value)) }

    var bodyBlocks: List<BlockDocument>
        get() = document.getArray("bodyBlocks")!!.map { (it as? MutableDictionary)?.let { BlockDocument(it) } }
            .filterNotNull()
        set(value) {
            val entries = value.map { it.dictionary }
            document.setArray("bodyBlocks", MutableArray(entries))
        }

    var threadID: String
        get() = document.getString("threadID")!!
        set(value) { document.setString("threadID", value) }

    // The sender's userID
    var senderID: String
        get() = document.getString("senderID")!!
        set(value) { document.setString("senderID", value) }

    var collectionID: String?
        get() = document.getString("collectionID")
        set(value) { document.setString("collectionID", value) }

    var bodySnippet: String?
        get() = document.getString("bodySnippet")
        set(value) { document.setString("bodySnippet", value) }

    /**
     * Couchbase Lite's getBoolean returns false for a missing key, so a document without this
     * field reads as not loaded.
     */
    var bodyIsLoaded: Boolean
        get() = document.getBoolean("bodyIsLoaded")
        set(value) { document.setBoolean("bodyIsLoaded", value) }

    /**
     * Derived on each read from the stored flags, not stored separately; read works the same way
     * with SEEN.
     */
    val starred: Boolean
        get() {
            return flags.contains(Flag.FLAGGED)
        }

    val read: Boolean
        get() {
            return flags.contains(Flag.SEEN)
        }
}
