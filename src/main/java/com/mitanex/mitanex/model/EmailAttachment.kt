/*
 * Maps an email attachment from either of two sources, a stored object or a database document,
 * into one immutable model, converting each block to Block. The display type is parsed from a raw
 * string so unknown or missing values fall back to a regular attachment.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.EmailAttachmentDocument
import com.mitanex.mitanex.model.objects.EmailAttachmentObject

class EmailAttachment(
    val identifier: String,
    val name: String,
    val blocks: List<Block>,
    val size: Int,
    val mimeType: String?,
    val displayType: DisplayType,
    val contentID: String?,
    val collectionID: String?
): BaseModel()
{
    /**
     * The collection ID comes from the owning message, so it is null when the object has no linked
     * emailMessage.
     */
    constructor(attachmentObject: EmailAttachmentObject): this(
        identifier = attachmentObject.identifier,
        name = attachmentObject.name,
        blocks = attachmentObject.blocks.map { Block(it) },
        size = attachmentObject.size,
        mimeType = attachmentObject.mimeType,
        displayType = attachmentObject.displayType,
        contentID = attachmentObject.contentID,
        collectionID = attachmentObject.emailMessage?.collectionID
    )

    /**
     * The document does not carry the collection ID here, so the caller passes it in, typically
     * the parent message's.
     */
    constructor(attachmentDocument: EmailAttachmentDocument, collectionID: String?): this(
        identifier = attachmentDocument.id,
        name = attachmentDocument.name,
        blocks = attachmentDocument.blocks.map { Block(it) },
        size = attachmentDocument.size,
        mimeType = attachmentDocument.mimeType,
        displayType = attachmentDocument.displayType,
        contentID = attachmentDocument.contentID,
        collectionID = collectionID
    )

    enum class DisplayType
    {
        ATTACHMENT, INLINE;

        companion object
        {
            // Only the exact lowercase string "inline" gives INLINE; null, "Inline" or any other
            // value gives ATTACHMENT.
            fun from(value: String?): DisplayType
            {
                return when (value) {
                    "inline" -> INLINE
                    else -> ATTACHMENT
                }
            }
        }
    }
}
