/*
 * An in-memory file with its bytes, name, MIME type and an identifier.
 */
package com.mitanex.mitanex.model

import java.util.UUID

class Attachment(val identifier: String,
                 val filename: String,
                 val data: ByteArray,
                 val mimeType: String) {

    /**
     * Generates a random UUID identifier, so two attachments with identical content still get
     * different identifiers.
     */
    constructor(filename: String,
                data: ByteArray,
                mimeType: String): this(identifier=UUID.randomUUID().toString(),
                                        filename=filename,
                                        data=data,
                                        mimeType=mimeType)
}
