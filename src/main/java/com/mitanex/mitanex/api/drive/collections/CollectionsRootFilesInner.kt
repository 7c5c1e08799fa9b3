/*
 * Resolves one root file of a hierarchical collection in the same way as directories. The file's
 * meta id and the local user's ID select a wrapped key in the node grants, and the matching user
 * key pair unwraps it. The decrypted meta payload becomes the file name, and the Root carries a
 * FILE entity and the grants.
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

class CollectionsRootFilesInner(private val file: Document2.Config, private val localUser: LocalUser,  private val permissions: CollectionPermissionSet):
    Function1<NodeGrants, CollectionType.Hierarchical.Root>{
    override fun invoke(grants: NodeGrants): CollectionType.Hierarchical.Root {
        // Files lacking meta cannot be named, so they raise FAILED_DECRYPTION like a missing
        // grant.
        val key = if (file.hasMeta()) grants
            .wrappedEncryptionKey(
                file.meta.id,
                localUser.userID
            )
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION) else throw DriveError(DriveError.Type.FAILED_DECRYPTION)
        val keys = localUser.keysForVersion(
            key.userKeyVersion.toInt()
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        EncryptorType.driveEncryptorFrom(
            keys.publicKeySet!!,
            keys.privateKeySet!!,
            null,
            key.key.toByteArray()
        )?.open(file.meta.payload.toByteArray())?.utf8String()?.let { name ->
            return CollectionType.Hierarchical.Root(
                Entity(
                    ID(file.id),
                    Entity.Type.FILE,
                    permissions,
                    name
                ),
                grants,
                false
            )
        }

        // Any null from the encryptor, the open step or text decoding lands here.
        throw DriveError(DriveError.Type.FAILED_DECRYPTION)
    }
}
