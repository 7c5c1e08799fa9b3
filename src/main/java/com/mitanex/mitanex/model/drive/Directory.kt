/*
 * Holds a directory's version, wrapped key, permission level, own entity and child entities. It
 * derives the grants and, for a local user, an encryptor from the permission level, and sorted
 * returns a copy with the children ordered by name.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser

data class Directory(val version: Version,
                     val wrappedKey: WrappedKey,
                     val permissionLevel: Entity.PermissionLevel,
                     val entity: Entity,
                     val entities: List<Entity>):BaseModel() {

    val grants: NodeGrants?
        get() = permissionLevel.grants()

    fun encryptor(localUser: LocalUser): EncryptorType? {
        // Each lookup in this method returns null on a miss, and any exception while building the
        // encryptor also becomes null.
        val wrappedKey = permissionLevel.wrappedEncryptionKey(entity.permissionSet, localUser.userID, wrappedKey.version)
            ?: return null
        // The reader key records which user key version it was sealed with, so that version's key
        // pair is fetched.
        val keys = localUser.keysForVersion(wrappedKey.userKeyVersion.toInt())
            ?: return null
        val publicKeySet = keys.publicKeySet
            ?: return null
        val privateKeySet = keys.privateKeySet
            ?: return null
        return try {
            EncryptorType.driveEncryptorFrom(publicKeySet, privateKeySet, wrappedKey = this.wrappedKey.key.toByteArray(), readerWrappedKey = wrappedKey.key.toByteArray())
        } catch(_: Exception) {
            null
        }
    }

    fun isACLNode(): Boolean {
        val grants = this.grants
            ?: return false
        // A directory is an ACL node only when its grants are for its own entity id; missing
        // grants give false.
        return (grants.nodeID == entity.id)
    }

    fun sorted(): Directory {
        return Directory(version,
            wrappedKey,
            permissionLevel,
            entity,
            entities.sortedBy { it.name.lowercase() })
    }

}
