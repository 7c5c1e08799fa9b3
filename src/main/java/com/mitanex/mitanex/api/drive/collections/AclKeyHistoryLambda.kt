package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.WrappedKey
import app.proto2.UserKey
import app.proto.Document
import java.util.Locale

/**
 * Generates updated entries for any historic items the Grants object can't decrypt
 */
class AclKeyHistoryLambda(
    private val localUser: LocalUser,
    private val grants: NodeGrants,
    private val aclRole: NodeGrants.ACLRole
) : (Document) -> List<NodeGrants.Grant> {
    /**
     * Only grants held by the local user under aclRole are re-wrapped; history entries with no
     * matching grant, or that fail to open or parse, are skipped.
     */
    override fun invoke(message: Document): List<NodeGrants.Grant> {
        if (message.keyHistoryList.isEmpty()) return emptyList()

        // Re-wrapped keys are always sealed against the latest user key
        val latestKeyVersion = localUser.keyVersion
        val driveEncryptor = EncryptorType.from(localUser.publicKeySet!!, localUser.privateKeySet!!, EncryptorType.Mode.DRIVE) ?: return emptyList()

        // Computed before the loop, so grants added here never move this version.
        val latestGuestKeyVersion = grants.latestKeyVersion(localUser.userID)

        // Keyed by wrapped key version; if two grants share a version, the later one in the list
        // wins.
        val unwrappedGrants = grants.grants.filter {
            it.role == aclRole &&
            it.userID.lowercase(Locale.ROOT) == localUser.userID.lowercase(Locale.ROOT)
        }.associate {
            Pair(it.wrappedKey.version, it)
        }.toMutableMap()

        // Sort the key history, newest first
        val ignoredMessages = message.keyHistoryList.sortedByDescending {
            it.timestamp
        }

        // Newest first, so a grant added for an older version can be looked up by a later, older
        // entry in the same pass.
        for (entry in ignoredMessages) {
            // Get the right grant for the message
            val grant = unwrappedGrants[entry.timestamp] ?: continue

            // Get the encryption key for the message
            val userKeys = localUser.keysForVersion(grant.wrappedKey.userKeyVersion.toInt()) ?: continue
            val decryptor = EncryptorType.driveEncryptorFrom(
                userKeys.publicKeySet ?: continue,
                userKeys.privateKeySet ?: continue,
                null,
                grant.wrappedKey.key.toByteArray()
            ) ?: continue

            // Decrypt the key from the message
            val rawKey = decryptor.open(
                entry.payload.toByteArray()
            ) ?: continue
            // A payload that opens but does not parse as a UserKey is skipped rather than failing
            // the whole history.
            val keyObject = try {
                UserKey.parseFrom(rawKey)
            } catch (e: Exception) {
                null
            } ?: continue

            // Wrap the decrypted key with our latest user key
            val wrappedKey = driveEncryptor.seal(rawKey, driveEncryptor.publicKeySet)!!

            // Add the re-wrapped grant to the map
            val missingGrant = NodeGrants.Grant(aclRole, WrappedKey(keyObject.version, wrappedKey, latestKeyVersion.toLong()), grant.userID)
            // Overwrites any existing grant for this version, replacing it with the copy sealed
            // under the latest user key.
            unwrappedGrants[keyObject.version] = missingGrant
        }

        // The result also keeps the original matching grants, not only re-wrapped ones.
        return unwrappedGrants.values.filter {
            /**
             * Remove entries with a version equal to latestGuestKeyVersion.
             */

            return@filter it.wrappedKey.version != latestGuestKeyVersion
        }
    }
}
