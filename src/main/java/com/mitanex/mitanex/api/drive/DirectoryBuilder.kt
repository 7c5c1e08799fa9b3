/*
 * Decodes a directory listing reply into a Directory model. The permission level paired with the
 * reply decides where the policy key comes from: the collection's permission set, or the current
 * user's node grants. That key, opened with the user's matching key set, yields a decryptor for
 * the directory header. The decryptor then decrypts each entry's Base64 name.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import app.util.decodeBase64
import app.util.utf8String
import app.proto.Document as Document2
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.toEntityType
import com.mitanex.mitanex.model.drive.toWrappedKey

class DirectoryBuilder(
    private val permissionSet: CollectionPermissionSet,
    private val id: ID,
    private val name: String
) :
    Lambda<Directory>(1), Function1<Pair<Document2, Entity.PermissionLevel>, Directory> {
    override fun invoke(p1: Pair<Document2, Entity.PermissionLevel>): Directory {
        val (response, permissionLevel) = p1
        val user = LocalUser.instance()
        // Both branches look up the key at the header offset, and a null from either throws
        // FAILED_DECRYPTION.
        val wrappedPolicyKey = when (permissionLevel) {
            is Entity.PermissionLevel.Collection -> {
                permissionSet.wrappedEncryptionKey(keyVersion = response.auth.header.offset)
            }

            is Entity.PermissionLevel.Node -> {
                permissionLevel.grants.wrappedEncryptionKey(
                    keyVersion = response.auth.header.offset,
                    userID = user.userID
                )
            }
        } ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
        val userKeySet =
            user.keysForVersion(wrappedPolicyKey.userKeyVersion.toInt())
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // Here both the header's wrapped key data and the reader-wrapped policy key are passed in.
        val policyKeyDecryptor = EncryptorType.driveEncryptorFrom(
            userPublicKeySet = userKeySet.publicKeySet ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION),
            userPrivateKeySet = userKeySet.privateKeySet ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION),
            wrappedKey = response.auth.header.data.toByteArray(),
            readerWrappedKey = wrappedPolicyKey.key.toByteArray()
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // The wrapped key is tagged with the user key version that opened the policy key.
        val wrappedDirKey = response.auth.header.toWrappedKey(wrappedPolicyKey.userKeyVersion)

        // A name that fails to decode or decrypt does not fail the listing: the DriveError is
        // caught and the entry is shown as UNKNOWN.
        val entities = response.auth.entriesList.map { entry ->
            val decryptedEntityName = try {
                entry.name.toStringUtf8()?.decodeBase64()?.let {
                    policyKeyDecryptor.decrypt(it)?.utf8String()
                } ?: throw DriveError(DriveError.Type.INVALID_RESULT)
            } catch (e: DriveError) {
                null
            }
            // Every child gets this directory's permission set, whatever its own type.
            Entity(
                id = ID(entry.path),
                type = entry.fileType.toEntityType(),
                permissionSet = permissionSet,
                name = decryptedEntityName ?: "UNKNOWN"
            )
        }

        // The response token becomes the directory's version.
        return Directory(
            wrappedKey = wrappedDirKey,
            permissionLevel = permissionLevel,
            entity = Entity(
                id = id,
                type = Entity.Type.DIRECTORY,
                permissionSet = permissionSet,
                name = name
            ),
            entities = entities,
            version = Version(response.auth.token)
        )
    }
}
