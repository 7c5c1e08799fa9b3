/*
 * A block's identifier and key data, built either from a BlockObject or from a BlockDocument.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.documents.BlockDocument
import com.mitanex.mitanex.model.objects.BlockObject

class Block(val identifier: String,
            override val wrappedKey: String,
            override val keyVersion: Int):
        BaseModel(),
        BlockInterface {

    constructor(blockObject: BlockObject):
            this(identifier=blockObject.identifier,
                 wrappedKey=blockObject.wrappedKey,
                 keyVersion=blockObject.keyVersion)

    /**
     * The document's id field becomes identifier, whereas the object form supplies an identifier
     * field directly.
     */
    constructor(blockDocument: BlockDocument):
            this(identifier=blockDocument.id,
                 wrappedKey=blockDocument.wrappedKey,
                 keyVersion=blockDocument.keyVersion)
}
