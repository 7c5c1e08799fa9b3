/*
 * Resolves new user IDs to users and groups them by ACL role. For each role it opens the current
 * role key with the local user's keys, then returns a Folder of per-user sealed keys paired with
 * an optional Note. The result holds one pair per distinct aclRole.
 */
package com.mitanex.mitanex.api.drive.collections

import com.google.protobuf.ByteString
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.NodeGrants
import app.proto.Attributes
import app.proto.FileEntry
import app.proto.Folder
import app.proto.Note

/**
 * Builds, for every role that gains users, the grant entries sealed to those users and,
 * unless only promoting, a new collection key entry for the next grant version. Viewers
 * are marked as hidden.
 */
internal class UpdatedGrantsAndPermissionsMapper(
    private val newUserIDsForRole: Map<NodeGrants.ACLRole, List<String>>,
    private val latestGrants: List<NodeGrants.Grant>,
    private val localUser: LocalUser,
    private val promoteOnly: Boolean,
    private val collections: Collections
) : Function1<Map<String, User>, List<Pair<Folder, Note?>>> {
    /**
     * The users map must be keyed by lowercase IDs; any ID not found there throws INVALID_RESULT
     * before any key work starts.
     */
    override fun invoke(users: Map<String, User>): List<Pair<Folder, Note?>> =
        newUserIDsForRole.flatMap { (role, userIds) ->
            val aclRole = role.aclRole()
            // Each triple holds the aclRole, the user and a hidden flag that is true only for
            // VIEWER. Roles sharing one aclRole are merged by the groupBy below.
            val orderedRoleUsers = userIds.map {
                Triple(
                    aclRole,
                    users[it.lowercase()] ?: throw DriveError(DriveError.Type.INVALID_RESULT),
                    role == NodeGrants.ACLRole.VIEWER
                )
            }

            orderedRoleUsers
        }.groupBy { it.first }
            .mapValues { (_, value) -> value.map { it.second to it.third } }
            .map { (role, newUsers) ->
                val grant = latestGrants.firstOrNull {
                    // Uses the first latest grant whose role maps to the same aclRole; if none
                    // matches, the call fails with FAILED_DECRYPTION.
                    it.role.aclRole() == role
                } ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                // Picks the local key pair whose version matches the user key version the grant's
                // key was wrapped under.
                val localKeys = localUser.keysForVersion(
                    keyVersion = grant.wrappedKey.userKeyVersion.toInt()
                ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                val modifiedEncryptor = EncryptorType.from(
                    publicKeySet = localKeys.publicKeySet!!,
                    privateKeySet = localKeys.privateKeySet!!,
                    mode = EncryptorType.Mode.DRIVE
                ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                // Opening the wrapped key recovers the current role key, which later goes either
                // to the new users or into the Note.
                val document2Key = modifiedEncryptor.open(
                    data = grant.wrappedKey.key.toByteArray()
                ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                // A grant key at version 3 stays 3 when promoting and becomes 4 otherwise; this
                // value is stored as the Folder size.
                val newGrantLevel = grant.wrappedKey.version + (if (promoteOnly) 0 else 1)

                // Fresh keys are created on every call, even when promoting. In that case they
                // still feed the Note, which takeIf then drops.
                val keys = RegistrationManager.Keys.create()
                val differentKeys = keys.userKeys(newGrantLevel.toInt())

                // When promoting, new users receive the existing role key; otherwise they receive
                // the newly generated user key.
                val key = if (promoteOnly) document2Key else differentKeys.userKey!!.toByteArray()

                val folder = Folder.newBuilder()
                    .setMode(role)
                    .setSize(newGrantLevel)
                    .addAllEntries(
                        newUsers.map {
                            // Each entry names the user and records their key version. It carries
                            // the chosen key sealed to that user's public key set, marked hidden
                            // for viewers.
                            FileEntry.newBuilder()
                                .setName(it.first.userID)
                                .setAttributes(
                                    Attributes.newBuilder().setKeyVersion(it.first.keyVersion!!.toLong())
                                        .setSealedKey(ByteString.copyFrom(modifiedEncryptor.seal(key!!, it.first.publicKeySet!!)!!))
                                        .build()
                                )
                                .setHidden(it.second)
                                .build()
                        }
                    )
                    .build()

                // The Note seals the current role key to the new public key set and carries the
                // new collection key. It becomes null when promoteOnly is set.
                val note = Note.newBuilder()
                    .setMode(role)
                    .setCollectionKey(collections.toCollectionKey(differentKeys.publicUserKey!!))
                    .setSealedKey(ByteString.copyFrom(modifiedEncryptor.seal(document2Key, differentKeys.publicKeySet!!)))
                    .build().takeIf { !promoteOnly }

                folder to note
            }
}
