/*
 * Applies a sharing change to a collection. When the promoted users match the modified users, it
 * promotes them; otherwise it builds and sends a rekey request. For the rekey it first rejects the
 * change if any excluded or demoted user is an owner. It then works out each remaining user's
 * roles and groups the users by role. Each role gets a new key pair at the next version, and the
 * new role key is sealed to every member user and group. Group public keys arrive asynchronously,
 * so each role yields an Observable. All role records are zipped into one REKEY request sent
 * through driveManager.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.google.protobuf.ByteString
import com.mitanex.mitanex.api.drive.DriveError
import com.mitanex.mitanex.api.registration.RegistrationManager
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.CollectionPermission
import com.mitanex.mitanex.model.publicKeySet
import java.util.UUID
import app.proto.Profile
import app.proto.RequestType
import app.util.UuidConverter
import app.util.isValidEmail

internal class RekeyPermissionsV1Lambda(
    private val promotedUsers: List<ModifiedSharedUser>,
    private val modifiedUsers: List<ModifiedSharedUser>,
    private val collections: Collections,
    private val collection: Collection,
    private val excludedUsers: List<ModifiedSharedUser>,
    private val demotedUsers: List<ModifiedSharedUser>,
    private val latestPermissions: List<CollectionPermission>,
) : (List<Pair<User, Any>>) -> ObservableSource<*> {

    override fun invoke(userPermissionsPairs: List<Pair<User, Any>>): ObservableSource<*> {
        // List equality compares elements in order, so two empty lists also match and take this
        // early promotion path.
        if (promotedUsers == modifiedUsers) {
            // Every modified user is promoted: promote without rekeying.
            return collections.driveManager.collections.promotePermissionsV1(promotedUsers, collection)
        }

        // The second element of each pair is cast unchecked to a role list, giving each user ID
        // with its current roles for the owner check below.
        val allUsers = userPermissionsPairs.map { it.first.userID to it.second as List<CollectionPermission.Type> }
        // Demoted users are checked too, so demoting an owner fails just like excluding one.
        val excludedUserIDs = (excludedUsers + demotedUsers)

        if (excludedUserIDs.isNotEmpty()) {
            for (user in excludedUserIDs) {
                // A single owner among the excluded or demoted users aborts the whole change with
                // CONFLICT before any keys are made.
                if (collections.hasOwnerPermission(user.userID, allUsers)) {
                    throw DriveError(DriveError.Type.CONFLICT)
                }
            }
        }

        // Only excluded users are dropped, matched without case; demoted users stay and are
        // rekeyed with their new roles.
        val remainingUsers = userPermissionsPairs.map { it.first }.filter { user -> excludedUsers.none { it.userID.lowercase() == user.userID.lowercase() } }

        val expectedPermissions = mutableListOf<Pair<CollectionPermission.Type, Pair<User, Boolean>>>()

        for (user in remainingUsers) {
            // The pair is looked up again, ignoring case, to read this user's current roles.
            val currentKeyID = userPermissionsPairs.firstOrNull { it.first.userID.lowercase() == user.userID.lowercase() } ?: throw DriveError(DriveError.Type.INVALID_RESULT)
            val demotedUser = demotedUsers.firstOrNull { it.userID.lowercase() == user.userID.lowercase() }
            // A Modify demotion replaces the current roles with those of its new share type; any
            // other demotion keeps the current roles.
            val permissions = if (demotedUser is ModifiedSharedUser.Modify) {
                demotedUser.newShareType.permissionTypes
            } else {
                currentKeyID.second as List<CollectionPermission.Type>
            }

            // A viewer is stored under the reader role with its viewer flag set.
            permissions.forEach { permission ->
                if (permission == CollectionPermission.Type.VIEWER) {
                    expectedPermissions.add(CollectionPermission.Type.READER to (user to (permission == CollectionPermission.Type.VIEWER)))
                } else {
                    // The flag stored here is false for every non-viewer role.
                    expectedPermissions.add(permission to (user to (permission == CollectionPermission.Type.VIEWER)))
                }
            }
        }

        // Grouping keeps first-seen order, e.g. A with [READER] and B with [VIEWER] give READER ->
        // [(A,false),(B,true)].
        val groupedPermissions = expectedPermissions.groupBy({ it.first }, { it.second })
        val requests = groupedPermissions.map { (permissionType, users) ->
            val user = LocalUser.instance()

            // Every role being rekeyed must already exist in latestPermissions, or the request
            // fails with INVALID_RESULT.
            val permission = latestPermissions.firstOrNull { it.type == permissionType } ?: throw DriveError(DriveError.Type.INVALID_RESULT)

            if (user.publicKeySet == null || user.privateKeySet == null) {
                throw DriveError(DriveError.Type.FAILED_ENCRYPTION)
            }

            val encryptor = EncryptorType.from(user.publicKeySet, user.privateKeySet, EncryptorType.Mode.DRIVE) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
            // The local user's encryptor opens the current role's wrapped key; the result is used
            // below as the key to seal the new key set.
            val publicKey = encryptor.open(permission.wrappedKey.key.toByteArray()) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)

            // Version 3 becomes 4, and the new role keys are created for that version.
            val vvkVersion = permission.wrappedKey.version.toInt() + 1
            val newKeys = RegistrationManager.Keys.create().userKeys(vvkVersion)
            val newRoleKey = newKeys.userKey?.toByteArray() ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)
            val wrappedOldRoleKey = newKeys.publicKeySet?.let { encryptor.seal(publicKey, it) } ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)
            val newRolePublicKey = collections.getFsRequestPublicKey(newKeys)!!

            // IDs that are e-mail addresses belong to users; the others are group UUIDs.
            val users1 = users.filter { isValidEmail(it.first.userID) }
            // These IDs must parse as UUIDs when the group tag is built, or UUID.fromString throws
            // IllegalArgumentException.
            val users2 = users.filter { !isValidEmail(it.first.userID) }
            val groupUUIDs = users2.map { it.first }

            // Each e-mail user gets the new role key sealed to their own public key set; a missing
            // key set or key version aborts with FAILED_ENCRYPTION.
            val acl = users1.map {
                val publicKeySet = it.first.publicKeySet ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)
                Profile.Extra.newBuilder()
                    .setUserId(it.first.userID)
                    .setWrappedKey(ByteString.copyFrom(encryptor.seal(newRoleKey, publicKeySet) ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)))
                    .setKeyVersion((it.first.keyVersion ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)).toLong())
                    .setViewer(it.second)
                    .build()
            }

            // Each group's public key is fetched through collections.groupPublicKey, and the tag
            // is built once that key arrives.
            val members: List<Observable<Profile.Tag>> = groupUUIDs.map { group ->
                collections.groupPublicKey(group.userID).map { groupPublicKey ->
                    val groupPublicKeySet = groupPublicKey.publicKeySet ?: throw DriveError(DriveError.Type.FAILED_ENCRYPTION)
                    val sealedBytes = encryptor.seal(newRoleKey, groupPublicKeySet)
                    val uuid = UUID.fromString(group.userID)
                    Profile.Tag.newBuilder().setGroupId(ByteString.copyFrom(UuidConverter.toBytes(uuid))).setWrappedKey(ByteString.copyFrom(sealedBytes)).setKeyVersion(groupPublicKey.keyVersion).build()
                }
            }

            // Observable.zip over an empty list completes without emitting, so a role with no
            // groups emits its record directly.
            val groups: Observable<Profile.Group2.Record> = if (members.isEmpty()) {
                Observable.just(
                    Profile.Group2.Record.newBuilder()
                        .setRole(permissionType.toFSRole())
                        .setPublicKey(newRolePublicKey)
                        .setWrappedKey(ByteString.copyFrom(wrappedOldRoleKey))
                        .addAllAcl(acl)
                        .build()
                )
            } else {
                // Zip waits until every group has produced a tag and keeps them in the groupUUIDs
                // order.
                Observable.zip(members) { args -> args.asList().map { it as Profile.Tag } }.map { groupPermissions ->
                    Profile.Group2.Record.newBuilder()
                        .setRole(permissionType.toFSRole())
                        .setPublicKey(newRolePublicKey)
                        .setWrappedKey(ByteString.copyFrom(wrappedOldRoleKey))
                        .addAllAcl(acl)
                        .addAllGroupPermissions(groupPermissions)
                        .build()
                }
            }

            groups
        }

        // With no roles the final zip would complete empty and never send a request, so this is
        // reported as INVALID_RESULT.
        if (requests.isEmpty()) {
            throw DriveError(DriveError.Type.INVALID_RESULT)
        }

        // This waits for one record per role and wraps them all in a single REKEY request for this
        // collection's ID.
        return Observable.zip(requests) { args -> args.asList().map { it as Profile.Group2.Record } }.map { rekeyRole ->
            Profile.newBuilder()
                .setRequestType(RequestType.REKEY)
                .setCollectionId(collection.id.toByteString())
                .setRekey(
                    Profile.Group2.newBuilder()
                        .addAllRoles(rekeyRole)
                        .build()
                )
                .build()
        }.flatMap {
            // The request is sent with the collection's current permissions, and
            // RekeyPermissionsV1Completion handles the response.
            collections.driveManager.request(it, collection.permissions, null, RekeyPermissionsV1Completion)
        }
    }
}
