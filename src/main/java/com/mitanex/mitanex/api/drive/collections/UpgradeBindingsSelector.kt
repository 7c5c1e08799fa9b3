/*
 * Returns a Document's chunks, typed as Binding entries, exactly as they are.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

internal object UpgradeBindingsSelector : Function1<Document2, List<Document2.Binding>> {
    override fun invoke(document: Document2): List<Document2.Binding> = document.chunks
}
