/*
 * Stores one attachment's metadata, a link back to its message, and the BlockObject list of
 * wrapped keys for its data. displayType has no backing field and is recomputed from
 * contentDisposition on each read.
 */
package com.mitanex.mitanex.model.objects

import com.mitanex.mitanex.model.EmailAttachment
import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID

open class EmailAttachmentObject : RealmObject() {
    var emailMessage: EmailMessageObject? = null

    var identifier: String = UUID.randomUUID().toString()
    var name: String = ""
    var contentID: String? = null
    var contentDisposition: String? = null
    var mimeType: String? = null
    var size: Int = 0
    var blocks: RealmList<BlockObject> = RealmList()
    val displayType : EmailAttachment.DisplayType
        get() {
            return EmailAttachment.DisplayType.from(contentDisposition)
        }
}
