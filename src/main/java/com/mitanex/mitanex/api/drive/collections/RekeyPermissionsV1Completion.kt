/*
 * Supplies a do-nothing handler for the rekey response document.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document

/**
 * Completion of the REKEY request: the response carries nothing to read, only its status counts.
 */
internal object RekeyPermissionsV1Completion : (Document) -> Unit {
    /**
     * The body is empty, so the document is discarded.
     */
    override fun invoke(document: Document) {
    }
}
