/*
 * Decrypts the name of a flat collection and builds its Collection. The fetched permissions are
 * merged with the known ones. The directory key from the message header and the user's wrapped key
 * for the same version are then given to a drive encryptor, which opens the header payload. A
 * missing wrapped key, user key pair, encryptor or unreadable payload all end in DriveError
 * FAILED_DECRYPTION, so callers see one error type.
 */
package com.mitanex.mitanex.api.drive.collections

import app.util.utf8String
import app.proto.Document as Document2
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.CollectionType
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.toWrappedKey

class CollectionsFlatCollection2Inner(private val permissions: CollectionPermissionSet,
                                      private val message: Document2): Function1<List<CollectionPermission>, Collection> {
    override fun invoke(fetchedPermissions: List<CollectionPermission>): Collection {
        val fullPermissionSet = CollectionPermissionSet(
            permissions.id,
            permissions.permissions + fetchedPermissions,
            permissions.isDefault
        )
        // The version comes from keyInfo, and the next step uses it to pick the wrapped key from
        // the merged set.
        val wrappedDirKey = message.header.wrappedDirKey.toWrappedKey(message.keyInfo.version)
        val localUser = LocalUser.instance()
        val wrappedKey = fullPermissionSet.wrappedEncryptionKey(wrappedDirKey.version)
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
        // The wrapped key records which version of the local user's key pair sealed it.
        val meKeys = localUser.keysForVersion(wrappedKey.userKeyVersion.toInt())
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        val encrypter = EncryptorType.driveEncryptorFrom(
            meKeys.publicKeySet!!,
            meKeys.privateKeySet!!,
            wrappedDirKey.key.toByteArray(),
            wrappedKey.key.toByteArray()
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        encrypter.open(message.header.payload.toByteArray())
            ?.utf8String()
            ?.let { name ->
                return Collection(
                    permissions.id,
                    CollectionType.Flat(
                        ID(message.header.id),
                        wrappedDirKey
                    ),
                    fullPermissionSet,
                    // The default collection is shown under a fixed title
                    if (permissions.isDefault) "My Vault" else name
                )
            }
        // Reached only when opening the payload or decoding it as text yields null.
        throw DriveError(DriveError.Type.FAILED_DECRYPTION)
    }
}
