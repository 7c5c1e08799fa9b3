/*
 * RenameDirectoryAction builds and sends the UPDATE request that renames a directory. It runs
 * after validation in renameDirectory. The new name is encrypted with the parent's encryptor. For
 * directories that are ACL nodes, the name is also sealed to the directory's own key set. The
 * request is sent in the parent's permission set with the directory's grants, and the response is
 * ignored.
 */
package com.mitanex.mitanex.api.drive

import com.google.protobuf.ByteString
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Version
import io.reactivex.ObservableSource
import app.proto.Attributes
import app.proto.Profile
import app.proto.RequestType
import app.util.toBase64String
import app.util.utf8Bytes

internal class RenameDirectoryAction(
    private val parentDirectory: Directory,
    private val newName: String,
    private val directory: Directory,
    private val directories: Directories,
) : (Unit) -> ObservableSource<*> {
    override fun invoke(it: Unit): ObservableSource<*> {

        val localUser = LocalUser.instance()

        // The parent's encryptor is used because names are stored under the containing directory's
        // key. A missing encryptor throws FAILED_DECRYPTION and a null ciphertext throws
        // FAILED_ENCRYPTION. Both surface as stream errors, since this runs inside flatMap.
        val encryptedName = (parentDirectory.encryptor(localUser)
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION))
            .encrypt(utf8Bytes(newName))
            ?.let(::toBase64String)
            ?.let(::utf8Bytes)
            ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)

        // The change carries the directory's current version, a fresh new version and the parent's
        // version.
        val change = Profile.Change.newBuilder()
            .setId(directory.entity.id.toByteString())
            .setVersion(directory.version.toByteString())
            .setNewVersion(Version().toByteString())
            .setParentVersion(parentDirectory.version.toByteString())
            .setPayload(
                Profile.Change.Payload.newBuilder()
                    .setAction(Profile.Change.ChangeKind.RENAME)
                    .setHeader(ByteString.copyFrom(encryptedName))
                    .apply {
                        // ACL-node directories also carry the name sealed to their own public key
                        // set, tagged with the local user's latest key version in the directory's
                        // grants.
                        if (directory.isACLNode()) {
                            val e = directory.encryptor(localUser)!!
                            setExtra(
                                Attributes.newBuilder()
                                    .setCipher(
                                        ByteString.copyFrom(
                                            e.seal(
                                                utf8Bytes(newName),
                                                e.publicKeySet
                                            )!!
                                        )
                                    )
                                    .setVersion(
                                        directory.grants!!.latestKeyVersion(localUser.userID)
                                    )
                                    .build()
                            )
                        }
                    }
                    .build()
            )
            .build()

        val request = Profile.newBuilder()
            .setType(RequestType.UPDATE)
            .setPermissionSetId(parentDirectory.entity.permissionSet.id.toByteString())
            .setChange(change)
            .build()

        // The empty completion discards the response body, so the stream only reports success or
        // failure.
        return directories.driveManager.request(
            request,
            parentDirectory.entity.permissionSet,
            directory.grants,
            {}
        )
    }

}
