/*
 * Document handler that accepts a document and does nothing with it.
 */
package com.mitanex.mitanex.api.drive

import app.proto.Document as Document2

internal object NoOpDocumentHandler : (Document2) -> Unit {
    override fun invoke(document: Document2) {

    }
}
