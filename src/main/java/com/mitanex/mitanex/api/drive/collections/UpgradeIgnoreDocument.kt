/*
 * Accepts a Document and ignores it, returning Unit.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

internal object UpgradeIgnoreDocument : Function1<Document2, Unit> {
    override fun invoke(document: Document2) {
    }
}
