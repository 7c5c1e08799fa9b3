/*
 * Turns a document's sender entries into permission sets, one per collection id. Entries are
 * grouped by collection id in first-seen order. Each entry becomes a permission whose wrapped key
 * takes the entry's version, owner bytes and creation time. A set is marked default only when the
 * supplied default-collection result succeeded and its id equals that collection; an error result
 * leaves every set non-default.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Document as Document2
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.drive.Result
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.WrappedKey
import com.mitanex.mitanex.model.drive.toPermissionType

internal class PermissionSetsMapper(
    private val defaultCollectionIDResult: Result<ID>
) : (Document2) -> List<CollectionPermissionSet> {
    override fun invoke(message: Document2): List<CollectionPermissionSet> {
        // A document without extras is reported as not found rather than as an empty list.
        if (!message.hasExtras()) {
            throw DriveError(DriveError.Type.NOT_FOUND)
        }
        // For example, entries for collections A, B, A yield two sets: A with two permissions,
        // then B with one.
        return message.sender
            .entriesList
            .groupBy({ it.collectionId }, { docEntry ->
                val key = WrappedKey(
                    docEntry.version,
                    docEntry.owner.toByteArray(),
                    docEntry.createdAt
                )
                CollectionPermission(docEntry.toPermissionType(), key)
            })
            .map { (id, permissions) ->
                val collectionId = ID(id)
                when (val defaultResult = defaultCollectionIDResult) {
                    is Result.Success ->
                        CollectionPermissionSet(
                            permissions = permissions.toSet(),
                            id = collectionId,
                            isDefault = collectionId == defaultResult.data
                        )
                    is Result.Error -> CollectionPermissionSet(
                        permissions = permissions.toSet(),
                        id = collectionId,
                        isDefault = false
                    )
                }
            }
    }
}
