/*
 * Returns a document's chunk bindings, each carrying a user id and its roles.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2

internal object ListUserRolesChunks : (Document2) -> List<Document2.Binding> {
    override fun invoke(it: Document2): List<Document2.Binding> = it.chunksList
}
