/*
 * Takes a Document and returns Unit without reading or changing it.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document

object BulkUpdateLambda : (Document) -> Unit {
    override fun invoke(document: Document) {

    }
}
