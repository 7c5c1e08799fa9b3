/*
 * Builds a permission set marked as the default from the captured collection's own permission id
 * and permissions.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import app.proto.Document

class CreateDefaultCollectionPermissionsLambda(private val collection: Collection) : (Document) -> CollectionPermissionSet {
    override fun invoke(it: Document): CollectionPermissionSet {
        // The Document argument is never read, and only the isDefault flag differs from the
        // collection's permission set.
        return CollectionPermissionSet(
            id = collection.permissions.id,
            permissions = collection.permissions.permissions,
            isDefault = true
        )
    }
}
