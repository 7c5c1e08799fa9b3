/*
 * Another document consumer that accepts a document and ignores it.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

private object IgnoreDocumentV1 : (Document2) -> Unit {
    override fun invoke(it: Document2) {
        // NOP
    }
}
