/*
 * Builds fresh access grants for each role by creating a new user key per role and sealing it to
 * every member's public key. Role-to-user-id lists are resolved against the user map and regrouped
 * by the role's ACL mode, and each mode then gets one newly created key. A Folder lists each
 * member with their key version, sealed key and hidden flag. A Note pairs the mode with a
 * collection key derived from the new public key. Any user id missing from the map aborts the
 * whole mapping with an invalid-result error.
 */
package com.mitanex.mitanex.api.drive.collections

import com.google.protobuf.ByteString
import app.proto.Attributes
import app.proto.FileEntry
import app.proto.Folder
import app.proto.Note
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.NodeGrants

internal class RefreshedGrantsMapper(
    private val currentRoleUsersSet: Map<NodeGrants.ACLRole, List<String>>,
    private val collections: Collections,
    private val encryptor: EncryptorType
) : (Map<String, User>) -> List<Pair<Folder, Note>> {
    override fun invoke(users: Map<String, User>): List<Pair<Folder, Note>> {
        // User ids are lowercased before lookup, so the map must be keyed by lowercase ids.
        val roleToUsersPair = currentRoleUsersSet.flatMap { (role, usersList) ->
            val mode = role.aclRole()
            // Viewer entries are marked hidden; all other roles are visible.
            val hidden = role == NodeGrants.ACLRole.VIEWER
            usersList.map { userId ->
                Triple(mode, users[userId.lowercase()] ?: throw DriveError(DriveError.Type.INVALID_RESULT), hidden)
            }
        }.groupBy {
            // Roles that map to the same mode merge into one group, so their members share one
            // key.
            it.first
        }.mapValues {
            it.value.map { p -> Pair(p.second, p.third) }
        }
        return roleToUsersPair.toList().map { (mode, users) ->
            val userKey = RegistrationManager.Keys.create().userKeys(0)
            mode to (userKey to users)
        }.map { (mode, pair) ->
            val (userKey, users) = pair
            val keyBytes = userKey.userKey!!.toByteArray()
            val folder = Folder.newBuilder()
                .setMode(mode)
                .setSize(0)
                .addAllEntries(users.map { user ->
                    FileEntry.newBuilder().setName(user.first.userID)
                        .setAttributes(
                            Attributes.newBuilder()
                                .setKeyVersion(user.first.keyVersion!!.toLong())
                                .setKey(
                                    ByteString.copyFrom(encryptor.seal(keyBytes!!, user.first.publicKeySet!!)!!)
                                ).build()
                        )
                        .setHidden(user.second)
                        .build()
                })
                .build()
            val note = Note.newBuilder()
                .setMode(mode)
                .setCollectionKey(collections.toCollectionKey(userKey.publicUserKey!!))
                .build()
            folder to note
        }
    }
}
