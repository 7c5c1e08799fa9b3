/*
 * Looks up one collection's permission set in a list by matching its id against the ID given at
 * construction, and reports no match as a NOT_FOUND DriveError.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.ID
import java.util.NoSuchElementException

class CollectionForIdLambda(
    private val collectionID: ID
) : (List<CollectionPermissionSet>) -> CollectionPermissionSet {
    override fun invoke(permissions: List<CollectionPermissionSet>): CollectionPermissionSet {
        try {
            // first returns the earliest match, so with duplicate ids the first one in the list
            // wins; an empty list or no match throws NoSuchElementException.
            return permissions.first { it.id == collectionID }
        } catch(e: NoSuchElementException) {
            throw DriveError(DriveError.Type.NOT_FOUND)
        }
    }
}
