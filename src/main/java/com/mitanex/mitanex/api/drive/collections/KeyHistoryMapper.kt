/*
 * Recovers collection keys from a document's key history and re-wraps them for the current user.
 * The permission set's keys are filtered to the role matching the given type and indexed by
 * version. History entries are then walked newest first: each payload is opened with that entry's
 * reader key and the user's key pair for that key's user-key version. Each parsed UserKey is
 * sealed again to the current user's own public key and stored under its version, so later entries
 * can find keys recovered earlier. The result holds the filtered reader keys plus every re-wrapped
 * one.
 */
package com.mitanex.mitanex.api.drive.collections

import app.proto2.UserKey
import app.proto.Document as Document2
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.WrappedKey

internal class KeyHistoryMapper(
    private val permissions: CollectionPermissionSet,
    private val type: CollectionPermission.Type,
) : (Document2) -> List<CollectionPermission> {
    override fun invoke(message: Document2): List<CollectionPermission> {
        // An empty history returns an empty list, not the existing reader keys.
        if (message.keyHistoryList.isEmpty()) {
            return listOf()
        }
        val currentUser = LocalUser.instance()
        val currentUserPrivateVersion = currentUser.keyVersion
        // If no encryptor can be built for the current user, the result is empty; the `!!` throws
        // if either key set is null.
        val encryptor = EncryptorType.from(
            currentUser.publicKeySet!!, currentUser.privateKeySet!!, EncryptorType.Mode.DRIVE
        ) ?: return listOf()

        val readerKeys =
            permissions.permissions.filter { it.type.toFSRole() == type.toFSRole() }
        // toMap keeps the last permission when versions repeat; the map is mutable so recovered
        // keys can be added during the loop.
        val keyVersionToReaderKey = readerKeys.map { it.wrappedKey.version to it }.toMap().toMutableMap()

        message.keyHistoryList
            // Reverse
            .sortedByDescending { it.timestamp }
            .forEach { entry ->
                val readKey = keyVersionToReaderKey[entry.timestamp] ?: return@forEach
                val keyPair = currentUser.keysForVersion(readKey.wrappedKey.userKeyVersion.toInt())
                    ?: return@forEach
                val senderEncryptor = EncryptorType.driveEncryptorFrom(
                    keyPair.publicKeySet ?: return@forEach,
                    keyPair.privateKeySet ?: return@forEach,
                    null,
                    readKey.wrappedKey.key.toByteArray()
                ) ?: return@forEach
                val unwrappedKey = senderEncryptor.open(entry.payload.toByteArray())
                    ?: return@forEach
                // A payload that decrypts but does not parse as a UserKey is dropped without
                // error.
                val userKey = try {
                    UserKey.parseFrom(unwrappedKey)
                } catch (e: Exception) {
                    null
                }
                if (userKey != null) {
                    val version = userKey.version
                    val rewrappedUserKey = encryptor.seal(unwrappedKey, encryptor.publicKeySet)!!
                    // Replaces any entry at that version and records the current user's key
                    // version as the wrapping version.
                    keyVersionToReaderKey[version] = CollectionPermission(
                        type,
                        WrappedKey(version, rewrappedUserKey, currentUserPrivateVersion.toLong())
                    )
                }
            }

        return keyVersionToReaderKey.values.toList()
    }
}
