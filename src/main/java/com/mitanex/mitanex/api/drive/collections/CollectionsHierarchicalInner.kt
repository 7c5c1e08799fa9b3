/*
 * Builds a hierarchical Collection once the rest of its permissions arrive. The fetched
 * permissions are merged into the known set, and the wrapped key for the sealed name's id is
 * looked up in it. The local user's key pair of the recorded version then opens the name payload.
 * The given roots are attached unchanged as the hierarchical type.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.Attributes
import app.util.utf8String
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.CollectionType

class CollectionsHierarchicalInner(private val permissions: CollectionPermissionSet,
                                   private val sealedName: Attributes,
                                   private val localUser: LocalUser,
                                   private val hierarchicalRoots: List<CollectionType.Hierarchical.Root>):
    Function1<List<CollectionPermission>, Collection> {
    override fun invoke(fetchedPermissions: List<CollectionPermission>): Collection {
        val fullPermissionSet = CollectionPermissionSet(
            permissions.id,
            permissions.permissions + fetchedPermissions,
            permissions.isDefault
        )
        // Unlike flat collections, the name key is found by the sealed name's id, and no directory
        // key is passed to the encryptor.
        fullPermissionSet.wrappedEncryptionKey(sealedName.id)?.let { wrappedNameKey ->
            val keys =
                localUser.keysForVersion(wrappedNameKey.userKeyVersion.toInt())
                    ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            EncryptorType.driveEncryptorFrom(
                keys.publicKeySet!!,
                keys.privateKeySet!!,
                null,
                wrappedNameKey.key.toByteArray()
            )?.open(
               sealedName.payload.toByteArray()
            )?.utf8String()?.let { name ->
                return Collection(
                    fullPermissionSet.id,
                    CollectionType.Hierarchical(hierarchicalRoots),
                    fullPermissionSet,
                    name
                )
            }
        }
        // Reached when no key matches the id or decrypting the name yields null.
        throw DriveError(DriveError.Type.FAILED_DECRYPTION)
    }
}
