/*
 * Turns a fetched Document into a stream of decrypted flat collections. It asks
 * collections.keyHistory for the remaining permissions of this set, then maps each returned
 * permission list through CollectionsFlatCollection2Inner, which shares the same permission set
 * and message.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import io.reactivex.ObservableSource

class CollectionsFlatCollection2(private val permissions: CollectionPermissionSet, private val collections: Collections):
    Function1<Document2, ObservableSource<Collection>> {
    override fun invoke(message: Document2): ObservableSource<Collection> {
        // View-only sets request VIEWER entries; all other sets request READER entries.
        val mode = if (permissions.isViewOnly) CollectionPermission.Type.VIEWER else CollectionPermission.Type.READER
        val mapper: (List<CollectionPermission>) -> Collection = CollectionsFlatCollection2Inner(
            permissions,
            message
        )
        return collections.keyHistory(
            permissions,
            mode
        ).map(
            mapper
        )
    }
}
