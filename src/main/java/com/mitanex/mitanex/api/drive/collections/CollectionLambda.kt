/*
 * Identity function that returns the same Document instance it receives.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document

object CollectionLambda : (Document) -> Document {
    override fun invoke(document: Document): Document { return document }
}
