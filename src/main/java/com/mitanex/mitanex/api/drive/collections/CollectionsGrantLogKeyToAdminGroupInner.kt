/*
 * Grants a collection permission to the organisation's admin group. The admin group's public key
 * arrives base64-encoded in the org metadata. It is decoded, parsed as a PublicUserKey and passed
 * with the group ID to collections.groupGrantRequest, whose result stream is returned as is.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto2.PublicUserKey
import io.reactivex.ObservableSource
import app.util.decodeBase64
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission

class CollectionsGrantLogKeyToAdminGroupInner(private val collections: Collections, private val collection: Collection, private val permission: CollectionPermission):
    Function1<Responses.OrgMetadataResponse, ObservableSource<Unit>> {
    override fun invoke(orgMetadata: Responses.OrgMetadataResponse): ObservableSource<Unit> {
        val adminGroupKey =
            PublicUserKey.parseFrom(decodeBase64(orgMetadata.adminGroupKey))
        return collections.groupGrantRequest(
            collection,
            permission,
            orgMetadata.adminGroupID,
            adminGroupKey!!
        )
    }
}
