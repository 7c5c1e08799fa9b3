/*
 * Holds a collection's permissions and picks out the wrapped encryption key for a given key
 * version or for the latest one.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.BaseModel

data class CollectionPermissionSet(
    val id: ID,
    val permissions: Set<CollectionPermission>,
    val isDefault: Boolean
) : BaseModel() {
    val isViewOnly: Boolean
        get() = ShareType.Companion.fromPermissions(permissions.map { it.type }) == ShareType.VIEW_ONLY
    /**
     * Returns the highest wrapped-key version across all permissions, or 0 when the set is empty;
     * for versions 1, 3 and 2 it returns 3.
     */
    fun latestKeyVersion(): Long = permissions.maxByOrNull { it.wrappedKey.version }
        ?.wrappedKey?.version ?: 0

    /**
     * Only READER, VIEWER or ACCESS entries qualify, and the first match in set iteration order
     * wins; if only an OWNER holds the chosen version, the result is null.
     */
    fun wrappedEncryptionKey(keyVersion: Long? = null): WrappedKey? {
        val k = keyVersion ?: latestKeyVersion()
        return permissions.find {
            (it.type == CollectionPermission.Type.READER ||
                    it.type == CollectionPermission.Type.VIEWER ||
                    it.type == CollectionPermission.Type.ACCESS) &&
                    it.wrappedKey.version == k
        }?.wrappedKey
    }
}
