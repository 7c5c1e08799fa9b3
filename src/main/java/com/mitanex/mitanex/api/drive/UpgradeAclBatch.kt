/*
 * UpgradeAclBatch builds and sends the batch that gives an inheriting directory its own ACL. It
 * receives the snapshot and the refreshed grant and permission pairs zipped in upgradeToACL. From
 * them it creates new grants owned by the directory and one change with two steps: an ACL payload
 * and a rewrap of the directory node. The rewraps for inheriting descendants from
 * Directories.subtreeRewraps are appended to that change. Everything is sent in one batch under
 * the old, inherited grants.
 */
package com.mitanex.mitanex.api.drive

import com.google.protobuf.ByteString
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.getDriveNodeGrants
import com.mitanex.mitanex.model.publicKeySet
import io.reactivex.ObservableSource
import app.proto.AccessMode
import app.proto.Attributes
import app.proto.Folder
import app.proto.Note
import app.proto.Profile
import app.util.utf8Bytes

internal class UpgradeAclBatch(
    private val directory: Directory,
    private val directoryEncryptor: EncryptorType,
    private val localUser: LocalUser,
    private val directories: Directories,
    private val permissionLevel: Entity.PermissionLevel,
) : (Pair<Snapshot, List<Pair<Folder, Note>>>) -> ObservableSource<*> {
    override fun invoke(pair: Pair<Snapshot, List<Pair<Folder, Note>>>): ObservableSource<*> {

        val (snapshot, grantsAndPermissions) = pair

        val id = directory.entity.id

        // The new grants carry the directory's own id, which is what marks it as an ACL node
        // afterwards.
        val grants = NodeGrants(
            id,
            grantsAndPermissions.map { it.first.getDriveNodeGrants() }.flatten()
        )

        // The key record of the first READER permission becomes the new reader key. If no
        // permission has READER access, first throws NoSuchElementException.
        val newKeyRecord = grantsAndPermissions.first {
            it.second.accessMode == AccessMode.READER
        }.second.keyRecord

        // getValue throws if the directory itself is missing from the snapshot.
        val currentNode = snapshot.nodes.getValue(id)

        // The ACL step seals the directory's name to the new reader key set and records that key's
        // version, with the directory id as salt. The rewrap step then moves the node's ACL to the
        // new key.
        val changes = listOf(
            Profile.Change.Payload.newBuilder()
                .setAction(Profile.Change.ChangeKind.ACL)
                .addAllItems(grantsAndPermissions.map { it.first })
                .addAllLabels(grantsAndPermissions.map { it.second })
                .setExtra(
                    Attributes.newBuilder()
                        .setCipher(
                            ByteString.copyFrom(
                                directoryEncryptor.seal(
                                    utf8Bytes(directory.entity.name),
                                    newKeyRecord!!.publicKeySet!!
                                )!!
                            )
                        )
                        .setVersion(
                            newKeyRecord.version
                        )
                )
                .setSalt(directory.entity.id.toByteString())
                .build(),
            currentNode.aclRewrapChange(
                newKeyRecord,
                directory.entity.id,
                localUser
            )
        ).let { changes ->
            Profile.Change.newBuilder()
                .setId(directory.entity.id.toByteString())
                .addAllSteps(changes)
                .setVersion(directory.version.toByteString())
                .setNewVersion(Version().toByteString())
                .build()
        }.let { listOf(it) } + directories.subtreeRewraps(
            currentNode,
            snapshot,
            newKeyRecord,
            directory.entity.id,
            localUser
        )

        // The cast holds because upgradeToACL only creates this object for Node-level directories.
        // Both the old inherited grants and the new ones are passed along with the changes.
        return directories.driveManager.collections.batchedUpdates(
            directory.entity.permissionSet,
            (permissionLevel as Entity.PermissionLevel.Node).grants,
            grants,
            changes
        )
    }
}
