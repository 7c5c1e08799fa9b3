/*
 * Wraps a MutableDictionary as an email attachment record embedded in a message document; every
 * property reads or writes one key of that dictionary, so the wrapper holds no state of its own.
 * The secondary constructor starts from an empty dictionary, assigns a random UUID id and fills
 * name, size and blocks, so the non-null getters for those keys work on a new attachment.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableArray
import com.couchbase.lite.MutableDictionary
import com.mitanex.mitanex.model.EmailAttachment
import java.util.UUID

class EmailAttachmentDocument(val dictionary: MutableDictionary) {
    constructor(
        name: String,
        size: Int = 0,
        blocks: List<BlockDocument> = listOf()
    ) : this(MutableDictionary()) {
        id = UUID.randomUUID().toString()
        this.name = name
        this.size = size
        this.blocks = blocks
    }

    var id: String
        get() = dictionary.getString("id")!!
        set(value) { dictionary.setString("id", value) }

    var contentID: String?
        get() = dictionary.getString("contentID")
        set(value) { dictionary.setString("contentID", value) }

    var name: String
        get() = dictionary.getString("name")!!
        set(value) { dictionary.setString("name", value) }

    var contentDisposition: String?
        get() = dictionary.getString("contentDisposition")
        set(value) { dictionary.setString("contentDisposition", value) }

    var mimeType: String?
        get() = dictionary.getString("mimeType")
        set(value) { dictionary.setString("mimeType", value) }

    var size: Int
        get() = dictionary.getInt("size")
        set(value) { dictionary.setInt("size", value) }

    /**
     * Throws if "blocks" was never set; entries that are not dictionaries are skipped.
     */
    var blocks: List<BlockDocument>
        get() = dictionary.getArray("blocks")!!.map { (it as? MutableDictionary)?.let { BlockDocument(it) } }
            .filterNotNull()
        set(value) {
            // Stores the block wrappers' dictionaries, so the array holds the blocks' own keys.
            val entries = value.map { it.dictionary }
            dictionary.setArray("blocks", MutableArray(entries))
        }

    /**
     * Computed on each read from contentDisposition, which may be null.
     */
    val displayType: EmailAttachment.DisplayType get() = EmailAttachment.DisplayType.from(contentDisposition)
}
