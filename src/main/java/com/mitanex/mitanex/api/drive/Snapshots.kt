package com.mitanex.mitanex.api.drive

import a3.e_2
import app.proto.Profile
import app.proto2.PublicUserKey
import app.proto.ReadRequest
import app.util.encodeBytes
import app.util.utf8Bytes
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Block
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.publicKeySet

/**
 * Generates a `REWRAP` payload for this node for the given reader.
 *
 * @param localUser The local user performing the rewrap. Used to unwrap the collection encryption key
 *                  before re-wrapping it for [readerPublicUserKey].
 */
fun SnapshotNode.aclRewrapChange(
    readerPublicUserKey: PublicUserKey,
    maintainerID: ID,
    localUser: LocalUser
): Profile.Change.Payload {
    // Every failure to find grants, keys or an encryptor ends in FAILED_DECRYPTION, so no partial
    // payload is ever returned.
    return when (val node = this) {
        is SnapshotNode.Directory -> {
            // Without grants the local user's copy of the key cannot be located.
            val grants = node.permissionLevel.grants()
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            val reader = grants.wrappedEncryptionKey(
                node.wrappedKey.version,
                localUser.userID
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            // The grant records which version of the user's keys wrapped it, so older key versions
            // must still be available.
            val userKeys = localUser.keysForVersion(reader.userKeyVersion.toInt())
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            val encryptor = EncryptorType.driveEncryptorFrom(
                userKeys.publicKeySet!!,
                userKeys.privateKeySet!!,
                node.wrappedKey.key.toByteArray(),
                reader.key.toByteArray()
            ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            // Unwraps with the local user's keys, then wraps the same key for the reader.
            val key = encryptor.wrappedKey(readerPublicUserKey.publicKeySet!!)
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            val payload = ReadRequest.newBuilder()
                .setOffset(readerPublicUserKey.offset())
                .setData(e_2.i(key))
                .build()
            // Directory rewrap puts the single wrapped key in the trailer; the digest carries the
            // maintainer ID.
            Profile.Change.Payload.newBuilder()
                .setAction(Profile.Change.ChangeKind.REWRAP)
                .setTrailer(payload)
                .setDigest(maintainerID.toByteString())
                .build()
        }

        is SnapshotNode.File -> {
            // Each block is rewrapped separately, giving one edit per block; an empty block list
            // yields a payload with no edits.
            node.permissionLevel.grants()?.let { grants ->
                val edits = node.blocks.map { block ->
                    val reader = grants.wrappedEncryptionKey(
                        block.wrappedKey.version,
                        localUser.userID
                    ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val userKeys = localUser.keysForVersion(reader.userKeyVersion.toInt())
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val encryptor = EncryptorType.driveEncryptorFrom(
                        userKeys.publicKeySet!!,
                        userKeys.privateKeySet!!,
                        block.wrappedKey.key.toByteArray(),
                        reader.key.toByteArray()
                    ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val wrappedKey = encryptor.wrappedKey(readerPublicUserKey.publicKeySet!!)
                        ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                    val payload = ReadRequest.newBuilder()
                        .setOffset(readerPublicUserKey.offset())
                        .setData(e_2.i(wrappedKey))
                        .build()
                    val editBuilder = Profile.Change.Edit.newBuilder()
                        .setValue(payload)
                    // Pointer blocks keep their existing sealed ID as the name and carry the
                    // reader-sealed plain ID in the path.
                    if (block.type is Block.Type.Pointer) {
                        // Pointer blocks keep their sealed ID; the plain ID is sealed again for the reader
                        editBuilder.setName((block.type as Block.Type.Pointer).sealedID)
                        val plainID = block.id.utf8Bytes()
                        val sealedID = encryptor.seal(plainID, readerPublicUserKey.publicKeySet!!)!!
                        editBuilder.setPath(sealedID.encodeBytes())
                    } else {
                        // Other blocks use the block ID directly as the edit name.
                        editBuilder.setName(block.id)
                    }
                    editBuilder.build()
                }
                Profile.Change.Payload.newBuilder()
                    .setAction(Profile.Change.ChangeKind.REWRAP)
                    .setDigest(maintainerID.toByteString())
                    .addAllEdits(edits)
                    .build()
            } ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
        }

        is SnapshotNode.Link -> {
            // Links have no key to rewrap, so they are rejected.
            throw DriveError(DriveError.Type.UNSUPPORTED_VERSION)
        }
    }
}
