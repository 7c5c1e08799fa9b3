/*
 * Prepares and sends the request that creates a subdirectory. It opens the parent's policy key
 * with the local user's keys, derives a wrapped key for the new folder, encrypts the new name with
 * the parent's key and asks the drive manager to create the entry. The reply goes to
 * CreateDirectoryEntityMapper, which gets the same ID, version and key builder, so the model it
 * returns matches what was sent. Each missing key or decryptor throws DriveError.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import io.reactivex.ObservableSource
import app.proto.FileType
import app.proto.Profile
import app.proto.ReadRequest
import app.proto.RequestType
import app.util.toBase64String
import app.util.utf8Bytes
import com.google.protobuf.ByteString
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Version

class CreateDirectoryRequest(
    private val parentDirectory: Directory,
    private val name: String,
    private val directories: Directories,
) :
    Lambda<ObservableSource<Directory>>(1), Function1<Unit, ObservableSource<Directory>> {
    override fun invoke(p1: Unit): ObservableSource<Directory> {
        val user = LocalUser.instance()
        // Throws FAILED_DECRYPTION when no key for the parent can be produced for this user.
        val parentDirKey = parentDirectory.encryptor(user)
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // The policy key is looked up at the version of the parent's wrapped key.
        val wrappedPolicyKey = parentDirectory.permissionLevel.wrappedEncryptionKey(
            permissionSet = parentDirectory.entity.permissionSet,
            userID = user.userID,
            keyVersion = parentDirectory.wrappedKey.version
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // The user key version stored with the wrapped policy key picks which of the user's key
        // sets can open it.
        val encryptionKeys = user.keysForVersion(wrappedPolicyKey.userKeyVersion.toInt())
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // Only the reader-wrapped policy key is given here and wrappedKey is null, whereas
        // DirectoryBuilder passes the directory header data.
        val policyKeyDecryptor = EncryptorType.driveEncryptorFrom(
            userPublicKeySet = encryptionKeys.publicKeySet
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION),
            userPrivateKeySet = encryptionKeys.privateKeySet
                ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION),
            wrappedKey = null,
            readerWrappedKey = wrappedPolicyKey.key.toByteArray()
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // A failure at this step is reported as FAILED_ENCRYPTION rather than as a decryption
        // failure.
        val dirKey = policyKeyDecryptor.wrappedKey(policyKeyDecryptor.publicKeySet)
            ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)

        // The name is sent as the UTF-8 bytes of the Base64 text of its ciphertext under the
        // parent's key.
        val encryptedNewDirName = parentDirKey.encrypt(name.utf8Bytes())?.toBase64String()?.utf8Bytes()
        // The fresh ID and version go both into the request and into the mapper, so the two agree.
        val newDirEntityID = ID()
        val newVersion = Version()

        // The builder itself is passed to the mapper, which builds it again from the same fields.
        val dirReadRequest = ReadRequest.newBuilder()
            .setData(ByteString.copyFrom(dirKey))
            .setOffset(wrappedPolicyKey.version)

        return directories.driveManager
            .request(
                protoRequest = Profile.newBuilder()
                    .setPolicy(parentDirectory.entity.permissionSet.id.toByteString())
                    .setMode(RequestType.CREATE)
                    .setExtras(
                        Profile.Extras.newBuilder()
                            .setKey(parentDirectory.entity.id.toByteString())
                            .setIv(parentDirectory.version.toByteString())
                            .setTag(newDirEntityID.toByteString())
                            .setNonce(newVersion.toByteString())
                            .setExtra(ByteString.copyFrom(encryptedNewDirName))
                            .setKind(FileType.DIR)
                            .setDetail(dirReadRequest)
                    )
                    .build(),
                permissions = parentDirectory.entity.permissionSet,
                grants = parentDirectory.grants,
                completion = CreateDirectoryEntityMapper(
                    id = newDirEntityID,
                    parentDirectory = parentDirectory,
                    name = name,
                    version = newVersion,
                    wrappedDirKey = dirReadRequest
                )
            )
    }
}
