/*
 * Takes a Document and returns Unit without reading anything from it.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document

object CreateDefaultCollectionLambda : (Document) -> Unit {
    override fun invoke(p1: Document) {

    }
}
