/*
 * Pairs a drive entity with its blocks, version and permission level, and builds a local user's
 * encryptor for it.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser

data class File(
    val permissionLevel: Entity.PermissionLevel,
    val entity: Entity,
    val blocks: List<Block>,
    val version: Version
): BaseModel() {
    val grants get() = permissionLevel.grants()

    fun encryptor(localUser: LocalUser): EncryptorType? {
        // Each lookup below returns null when it fails, and the key version comes only from the
        // first block, so a file with no blocks has no encryptor.
        val block = blocks.firstOrNull() ?: return null
        val wrappedKey = permissionLevel.wrappedEncryptionKey(entity.permissionSet, localUser.userID, block.wrappedKey.version) ?: return null
        val userKeys = localUser.keysForVersion(wrappedKey.userKeyVersion.toInt()) ?: return null
        val publicKeySet = userKeys.publicKeySet ?: return null
        val privateKeySet = userKeys.privateKeySet ?: return null
        return try {
            EncryptorType.driveEncryptorFrom(
                userPublicKeySet = publicKeySet,
                userPrivateKeySet = privateKeySet,
                wrappedKey = null,
                readerWrappedKey = wrappedKey.key.toByteArray()
            )
        } catch (e: Exception) {
            // Failures while building the encryptor are reported as null.
            null
        }
    }

    val isACLNode: Boolean get() {
        // Collection levels have no grants, so null is compared to the ID and the result is false.
        return grants?.nodeID == entity.id
    }
}
