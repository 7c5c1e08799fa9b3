/*
 * Describes a drive entry by ID, kind, collection permission set and name, and resolves sharing
 * and keys from that set or from per-node grants. PermissionLevel picks the source: a Node level
 * carries its own NodeGrants, while a Collection level defers to the entity's permission set,
 * which callers pass in.
 */
package com.mitanex.mitanex.model.drive

import app.util.encodeBytes
import com.mitanex.mitanex.api.drive.collections.ShareType
import com.mitanex.mitanex.model.BaseModel

data class Entity(
    val id: ID,
    val type: Type,
    val permissionSet: CollectionPermissionSet,
    val name: String
): BaseModel() {
    sealed class PermissionLevel: BaseModel() {
        data class Node(val grants: NodeGrants): PermissionLevel()
        /**
         * It has no state, so equals treats every Collection instance as equal to any other.
         */
        class Collection(): PermissionLevel() {
            override fun equals(other: Any?): Boolean {
                return other is Collection
            }
        }

        fun grants(): NodeGrants? {
            return when (this) {
                is Collection -> null
                is Node -> this.grants
            }
        }

        fun wrappedEncryptionKey(
            permissionSet: CollectionPermissionSet,
            userID: String,
            keyVersion: Long?,
        ): WrappedKey? {
            // Collection keys are looked up by version alone, while node keys also need the user
            // ID.
            return when (this) {
                is Collection -> permissionSet.wrappedEncryptionKey(keyVersion)
                is Node -> grants.wrappedEncryptionKey(keyVersion, userID)
            }
        }
    }
    enum class Type {
        FILE, DIRECTORY, LINK;
        val title: String get() { return when(this) {
            FILE -> "File"
            DIRECTORY -> "Folder"
            LINK -> "Shared Folder"
        } }
    }

    fun shareType(nodeGrants: NodeGrants?): ShareType {
        // Without node grants, the share type comes from the types of every permission in the
        // collection set.
        return if (nodeGrants == null) {
            val permissionTypes = permissionSet.permissions.map { permission ->
                permission.type
            }
            ShareType.fromPermissions(permissionTypes)
        } else {
            nodeGrants.shareType()
        }
    }
    fun shareType(userID: String, nodeGrants: NodeGrants?): ShareType {
        // The userID only reaches the node-grant path; the collection path ignores it.
        return if (nodeGrants == null) {
            val permissionTypes = permissionSet.permissions.map { permission ->
                permission.type
            }
            ShareType.fromPermissions(permissionTypes)
        } else {
            nodeGrants.shareType(userID)
        }
    }

    fun uniquelyNamedEnitity(): Entity {
        // For example, "Report" becomes "Report - (xxxxxx)", where xxxxxx is the first six
        // characters of the encoded ID bytes, so entries with the same name can be told apart.
        val shortIDString = encodeBytes(id.toByteArray()).substring(0,6)
        return Entity(id, type, permissionSet, "$name - ($shortIDString)")
    }
}
