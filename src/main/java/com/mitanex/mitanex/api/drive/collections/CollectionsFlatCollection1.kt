/*
 * Identity mapping that hands each Document back to the caller unchanged.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

object CollectionsFlatCollection1: Function1<Document2, Document2> {
    override fun invoke(it: Document2): Document2 {
        return it
    }
}
