/*
 * Re-keys a drive collection and sends the result as an UPGRADE_COLLECTION request. invoke first
 * opens the current collection key with the local user's key pair for the version it was wrapped
 * under. It then generates a new key set and passes an ACCESS permission holding it, sealed to our
 * own public key, to collections.grant along with the given users. For each of four access modes
 * it builds a folder of per-user sealed keys, limited to users whose binding carries the matching
 * role, and a note naming that mode's public key. The folders, the notes, the encrypted collection
 * name and the grant bundle are packed into one anchor and handed to the drive manager.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto.AccessMode
import app.proto.Attributes
import app.proto2.PublicUserKey as CollectionKey
import app.proto.Document as Document2
import app.proto.FileEntry
import app.proto.Folder
import app.proto.Note
import app.proto.Permission
import app.proto.Profile
import app.proto.RequestType
import app.util.utf8Bytes
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.WrappedKey
import com.mitanex.mitanex.model.publicKeySet
import com.google.protobuf.ByteString
import io.reactivex.Observable

/**
 * Each call of invoke runs one full upgrade of the stored collection. In each pair, the binding's
 * roles decide which mode keys that user receives.
 */
internal class CollectionsUpgradeLambda(private val collection: Collection, private val collections: Collections) :
    Function1<List<Pair<Document2.Binding, User>>, Observable<Unit>> {
    override fun invoke(userPairs: List<Pair<Document2.Binding, User>>): Observable<Unit> {
        /* Re-keys the collection: a new key set is generated and granted to ourselves and the
         * given users, and for each access mode a key is sealed for every user holding the
         * matching permission. Readers are handed the existing collection key.
         */
        val user = LocalUser.instance()

        // Built from the local user's current key set, this encryptor seals every per-user key
        // below. A missing key set throws NullPointerException through !!, and a null encryptor
        // throws DriveError.
        val ourEncryptor = EncryptorType.from(
            user.publicKeySet!!, user.privateKeySet!!, EncryptorType.Mode.DRIVE
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // Retrieve the version and the potentially different encryptor needed
        val wrappedKey = collection.permissions.wrappedEncryptionKey(null)
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
        // If the local user no longer holds keys for the wrapped key's version, the upgrade stops
        // with FAILED_DECRYPTION before any new key is generated.
        val keyToEncryptor = user.keysForVersion(wrappedKey.userKeyVersion.toInt())
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        val decEncryptor = EncryptorType.from(
            keyToEncryptor.publicKeySet!!, keyToEncryptor.privateKeySet!!, EncryptorType.Mode.DRIVE
        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // open yields the raw collection key bytes. The same value is later sealed for readers,
        // and its public key is derived next.
        val finalKey = decEncryptor.open(wrappedKey.key.toByteArray())
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        val usedKey = finalKey
        val pubKey = collections.publicUserKey(usedKey)
            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

        // Generate the new key set
        val newKeys = RegistrationManager.Keys.create().userKeys(0)

        // Our own access permission, holding the new key sealed to our public key
        val newPermissionKey = WrappedKey(
            0,
            ourEncryptor.seal(newKeys.userKey!!.toByteArray(), ourEncryptor.publicKeySet)!!, user.keyVersion.toLong()
        )
        // The key version stored with this permission is the local user's current one, which
        // matches ourEncryptor rather than the new key set.
        val newPermission = CollectionPermission(CollectionPermission.Type.ACCESS, newPermissionKey)

        // These users are those we want to grant access to, plus ourselves
        val fullRecipient = listOf(newPermission)
        // The grant result becomes the report entry's bundle, so it must be computed before the
        // entry is built.
        val grantPayload = collections.grant(
            collection, fullRecipient, userPairs.map { it.second }
        )
        // Include our public key + the bundle
        val reportEntry = Profile.Anchor.ReportEntry.newBuilder()
            .setPublicKey(collections.getFsRequestPublicKey(newKeys))
            .setBundle(grantPayload).build()

        // This encryptor over the new key set seals the collection name into the anchor subject,
        // which is tagged with the new key version.
        val myEncryptor = EncryptorType.from(
            newKeys.publicKeySet!!, newKeys.privateKeySet!!, EncryptorType.Mode.DRIVE
        )!!

        // Each access mode with the permission a user must hold to receive its key
        val grantPermissions = listOf(
            AccessMode.ACL_READER to Permission.ACL_VIEWER,
            AccessMode.ACL_WRITER to Permission.SHARER,
            AccessMode.READER to Permission.READER,
            AccessMode.WRITER to Permission.WRITER,
        )

        val roleData = grantPermissions.map { (mode, realRole) ->
            // Readers get the existing collection key, the other modes a newly generated one
            val localUserKey: ByteArray
            val noteKey: CollectionKey
            if (mode == AccessMode.READER) {
                localUserKey = usedKey
                noteKey = pubKey
            } else {
                // Each non-reader mode gets its own fresh key set, so ACL_READER, ACL_WRITER and
                // WRITER end up with three distinct keys.
                val uKeys = RegistrationManager.Keys.create().userKeys(0)
                localUserKey = uKeys.userKey!!.toByteArray()
                noteKey = collections.toCollectionKey(uKeys.publicUserKey!!)
            }

            val emptyFolder = Folder.newBuilder().setMode(mode).setSize(0)
                .addAllEntries(userPairs.mapNotNull { (binding, user) ->
                    if (!binding.rolesList.contains(realRole)) {
                        return@mapNotNull null
                    }

                    // The entry name is the recipient's user ID, and the recorded key version is
                    // the recipient's own, naming which of their key pairs opens the sealed value.
                    val entry = FileEntry.newBuilder().setName(user.userID)
                        .setAttributes(
                            Attributes.newBuilder()
                                .setKeyVersion(user.keyVersion!!.toLong())
                                .setValue(ByteString.copyFrom(ourEncryptor.seal(
                                    localUserKey, user.publicKeySet!!
                                )!!)))
                    // The hidden flag is copied only when the binding carries an enabled value;
                    // otherwise the builder keeps its default.
                    if (binding.hasEnabled()) {
                        entry.hidden = binding.isEnabled
                    }

                    return@mapNotNull entry.build()
                })

            // Return the report and the note
            Pair(
                emptyFolder.build(),
                Note.newBuilder().setMode(mode).setCollectionKey(noteKey).build()
            )
        }

        // Use the first reader available to be the summary token
        val firstReader = roleData.first { (_, note) -> note.mode == AccessMode.READER }
        // The reader pair above always exists because grantPermissions lists READER. Items get
        // only the notes of the three generated keys, while records take all four folders,
        // including the reader one.
        val flatTracker = roleData.filter { it.first.mode != AccessMode.READER }

        // The summary seals the collection name to the reader note's public key, which is derived
        // from the existing collection key.
        val upgradeReq = Profile.Anchor.newBuilder().setEntry(reportEntry)
            .setTimestamp(2L).setSubject(
                Attributes.newBuilder().setKeyVersion(newKeys.keyVersion.toLong())
                    .setValue(
                        ByteString.copyFrom(
                            myEncryptor.seal(
                                collection.name.utf8Bytes(), myEncryptor.publicKeySet
                            )!!
                        )
                    )
            )
            .addAllItems(flatTracker.map { it.second }).addAllRecords(roleData.map { it.first })
            .setSummary(
                Attributes.newBuilder().setKeyVersion(firstReader.second.collectionKey.keyVersion)
                    .setValue(
                        ByteString.copyFrom(
                            myEncryptor.seal(
                                collection.name.utf8Bytes(), firstReader.second.collectionKey!!.publicKeySet!!
                            )!!
                        )
                    )
            ).build()

        // The request is sent against the collection's current permissions rather than the new
        // one, and the resulting Observable goes straight back to the caller.
        return collections.driveManager.request(
            Profile.newBuilder().setType(RequestType.UPGRADE_COLLECTION).setAnchor(
                upgradeReq
            ).setCollectionId(collection.id.toByteString()).build(), collection.permissions, null,
            UpgradeIgnoreDocument
        )
    }
}
