/*
 * Describes a collection shared with the user, holding the key versions of both sides and an
 * optional expiration.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.BaseModel

import java.util.Date

data class Share(
    val id: ID,
    val collectionName: String,
    val collectionID: ID,
    val userKeyVersion: Long,
    val sharerID: String,
    val sharerKeyVersion: Long,
    val roles: List<CollectionPermission.Type>,
    val expiration: Date?
): BaseModel() {
    /**
     * The share type comes only from the permission roles.
     */
    fun shareType(): ShareType {
        return ShareType.fromPermissions(roles)
    }
}
