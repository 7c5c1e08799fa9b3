/*
 * Creates, fetches, deletes and restores account backups through server operations, passing each
 * backup around as Base64 text of a protobuf. generateEncodedBackup puts the current user key and
 * a newly created backup key into BackupData, encrypts it when a passphrase is given, and wraps it
 * with a protocol version. It then registers the backup's public key with the server and emits the
 * encoded text with the backup ID. restore does the reverse: it decodes the text, picks the
 * protocol from the version, decrypts when needed and parses the payload. It then signs a restore
 * request with the user and backup keys and hands the user key to the login manager, which lives
 * as long as this instance and is released by close.
 */
package com.mitanex.mitanex.model.managers

import app.util.decodeBase64
import app.util.toBase64String
import com.google.protobuf.ByteString
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.BackupCreate
import com.mitanex.mitanex.api.operations.users.BackupDelete
import com.mitanex.mitanex.api.operations.users.BackupFetch
import com.mitanex.mitanex.api.operations.users.BackupRestore
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.Account
import com.mitanex.mitanex.model.FipsEncryptor
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.signKeySet
import com.mitanex.mitanex.model.proto.Backup
import com.mitanex.mitanex.model.proto.Backup.BackupData
import io.reactivex.Observable
import java.util.UUID

class BackupManager {
    /**
     * Any decode or parse failure becomes null, so callers can treat text that cannot be read as
     * an invalid backup.
     */
    private fun backupFromEncoding(encodedBackup: String): Backup? {
        return try {
            Backup.parseFrom(encodedBackup.decodeBase64())
        } catch (error: Exception) {
            null
        }
    }

    fun fetchBackup(): Observable<Responses.BackupFetchResponse> {
        val localUser = LocalUser.instance()

        return BackupFetch(
            userID = localUser.userID
        ).operation()
    }

    fun deleteBackup(backupID: String): Observable<Unit> {
        val localUser = LocalUser.instance()

        return BackupDelete(
            userID = localUser.userID,
            backupID = backupID
        ).operation()
    }

    fun generateEncodedBackup(passphrase: String?): Observable<Pair<String, String>> {
        val localUser = LocalUser.instance()

        // Fails with FAILED when the local user has no current key, before any key is generated or
        // any request is sent.
        val userKey = localUser.currentKey?.userKey ?: return Observable.error(Error(Error.Type.FAILED))
        // Each call generates a new key set. Its private key travels inside the backup, and its
        // public key is sent to the server below.
        val backupKey = RegistrationManager.Keys.create().userKeys(0)

        val backupData = BackupData.newBuilder()
            .setBackupId(UUID.randomUUID().toString())
            .setUserId(localUser.userID)
            .setUserKey(userKey)
            .setBackupKey(backupKey.userKey!!)
            .build()

        // Any non-null passphrase selects encryption, and the encryptor's result is asserted
        // non-null.
        val data = if (passphrase != null) {
            FipsEncryptor.encryptWithPassphrase((backupData.toByteArray()), passphrase)!!
        } else {
            backupData.toByteArray()
        }

        // Version 0 or 1 must match BackupProtocol.from so that restore takes the same branch: 0
        // is PLAINTEXT and 1 is PASSPHRASE_PROTECTED.
        val backup = Backup.newBuilder()
            .setProtocolVersion(if (passphrase == null) 0L else 1L)
            .setData(ByteString.copyFrom(data))
            .build()

        return BackupCreate(
            userID = backupData.userId,
            backupID = backupData.backupId,
            backupPublicKey = backupKey.publicUserKey!!
        ).operation().map {
            // The backup is already built, but its text is emitted only after the server accepts
            // the create. If that call errors, the caller gets no text.
            Pair(backup.toByteArray().toBase64String(), backupData.backupId)
        }
    }

    /**
     * Lets a caller find out whether a passphrase is needed before calling restore. Returns null
     * for text that cannot be decoded or for an unknown version such as 2.
     */
    fun protocolFromEncoding(encodedBackup: String): BackupProtocol? {
        val backup = backupFromEncoding(encodedBackup) ?: return null
        return BackupProtocol.from(protcolVersion = backup.protocolVersion)
    }

    fun restore(encodedBackup: String, passphrase: String?): Observable<Pair<Account, List<UserKeys>>> {
        val backup = backupFromEncoding(encodedBackup)
            ?: return Observable.error(Error(Error.Type.INVALID_BACKUP))
        val protocol = BackupProtocol.from(protcolVersion = backup.protocolVersion)
            ?: return Observable.error(Error(Error.Type.INVALID_BACKUP))

        val backupData = when (protocol) {
            BackupProtocol.PLAINTEXT -> {
                try {
                    BackupData.parseFrom(backup.data)
                } catch (error: Exception) {
                    return Observable.error(Error(Error.Type.INVALID_BACKUP))
                }
            }
            BackupProtocol.PASSPHRASE_PROTECTED -> {
                // A protected backup restored without a passphrase is reported as INVALID_BACKUP,
                // not INCORRECT_PASSPHRASE.
                passphrase ?: return Observable.error(Error(Error.Type.INVALID_BACKUP))
                val data = FipsEncryptor.decryptWithPassphrase(backup.data.toByteArray(), passphrase)

                // A null from decryption is read as a wrong passphrase. A parse failure after
                // decryption is reported as an invalid backup.
                if (data == null) {
                    return Observable.error(Error(Error.Type.INCORRECT_PASSPHRASE))
                }

                try {
                    BackupData.parseFrom(data)
                } catch (error: Exception) {
                    return Observable.error(Error(Error.Type.INVALID_BACKUP))
                }
            }
        }

        // The device fields stay null because this request is signed by the user key and the
        // backup key. The key version is narrowed from Long to Int.
        val signKeySet = backupData.userKey.signKeySet
        val credentials = ServiceFactory.RequestCredentials(
            userID = backupData.userId,
            deviceID = null, deviceSigner = null, deviceKeyVersion = null,
            userSigner = signKeySet!!.signer(),
            userKeyVersion = backupData.userKey.keyVersion.toInt(),
            backupID = backupData.backupId,
            backupSigner = backupData.backupKey.signKeySet!!.signer()
        )

        // The device ID, keys and key version sent here are reused below, so the device kept
        // locally matches what the server registered.
        val inputDevice = LocalDevice.create()

        return BackupRestore(
            userID = backupData.userId,
            device = inputDevice,
            requestCredentials = credentials
        ).operation().flatMap {
            // Only the name changes: it comes from the server's response.
            val updatedDevice = LocalDevice.create(
                id = inputDevice.id,
                name = it.deviceName,
                keys = inputDevice.keys,
                keyVersion = inputDevice.keyVersion
            )

            // The user key goes to the login manager as Base64 of its protobuf bytes, the same
            // encoding used for the whole backup.
            val keyData = backupData.userKey.toByteArray().toBase64String()
            loginManger.finishTransferForEmail(backupData.userId, keyData, updatedDevice)
        }
    }

    /**
     * Created together with this manager. close releases it, so the manager is unusable for
     * restores after close.
     */
    private val loginManger = UserLoginManager()

    fun close() {
        loginManger.close()
    }

    /**
     * The exception message is the type's name, for example "INVALID_BACKUP".
     */
    class Error(val type: Type): java.lang.Exception(type.toString()) {
        enum class Type {
            INCORRECT_PASSPHRASE,
            INVALID_BACKUP,
            FAILED
        }
    }
}
