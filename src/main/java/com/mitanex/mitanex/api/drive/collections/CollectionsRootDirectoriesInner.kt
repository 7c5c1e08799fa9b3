/*
 * Resolves one root directory of a hierarchical collection. The local user's wrapped key for the
 * directory's footer is taken from the node grants and unwrapped with the matching user key pair.
 * It is then used to decrypt the footer payload into the directory name. The result is a Root
 * holding a DIRECTORY entity, the grants and the directory's urgent flag.
 */
package com.mitanex.mitanex.api.drive.collections

import app.util.utf8String
import app.proto.Document as Document2
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.CollectionType
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants

class CollectionsRootDirectoriesInner(private val directory: Document2.Auth, private val localUser: LocalUser, private val permissions: CollectionPermissionSet):
    Function1<NodeGrants, CollectionType.Hierarchical.Root> {
    override fun invoke(grants: NodeGrants): CollectionType.Hierarchical.Root {
        // A directory without a footer has no sealed name to decrypt, so it fails the same way as
        // a missing grant for this user.
        val key = if (directory.hasFooter()) grants
            .wrappedEncryptionKey(
                directory.footer.id,
                localUser.userID
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION) else throw DriveError(
            DriveError.Type.FAILED_DECRYPTION)
        val keys = localUser.keysForVersion(
            key.userKeyVersion.toInt()
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        EncryptorType.driveEncryptorFrom(
            keys.publicKeySet!!,
            keys.privateKeySet!!,
            null,
            key.key.toByteArray()
        )?.open(directory.footer.payload.toByteArray())?.utf8String()?.let { name ->
            return CollectionType.Hierarchical.Root(
                Entity(
                    ID(directory.id),
                    Entity.Type.DIRECTORY,
                    permissions,
                    name
                ),
                grants,
                directory.isUrgent
            )
        }

        // Reached when the encryptor cannot be built or the name does not open.
        throw DriveError(DriveError.Type.FAILED_DECRYPTION)
    }
}
