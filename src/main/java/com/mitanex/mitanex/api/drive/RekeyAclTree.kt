/*
 * RekeyAclTree is the flatMap step of rekeyACLRoles. For each node of the parsed ACL tree, it asks
 * the collections layer for grants and permissions updated for the modified users and builds an
 * ACL change from them. It then zips all those streams and passes the list of change and grants
 * pairs to RekeyAclRolesBatcher with the same collection.
 */
package com.mitanex.mitanex.api.drive

import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.ModifiedSharedUser
import com.mitanex.mitanex.model.drive.Collection
import com.mitanex.mitanex.model.drive.Version
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.zip
import app.proto.Folder
import app.proto.Note
import app.proto.Profile

internal class RekeyAclTree(
    private val directories: Directories,
    private val modifiedUsers: List<ModifiedSharedUser>,
    private val localUser: LocalUser,
    private val collection: Collection,
) : (ACLTree) -> ObservableSource<*> {
    /**
     * Each change carries the node's current version and a fresh new version. Items are cast to
     * Folder and labels to Note, and null labels are dropped.
     */
    override fun invoke(aclTree: ACLTree): ObservableSource<*> {
        val changeWithNodeGrantsObservables = aclTree.nodes.values
            .map { node ->
                directories.driveManager.collections.updatedGrantsAndPermissions(
                    modifiedUsers,
                    node.grants,
                    localUser,
                ).map { grantsAndPermissions ->
                    Profile.Change.Payload.newBuilder()
                        .setAction(Profile.Change.ChangeKind.ACL)
                        .addAllItems(grantsAndPermissions.map { it.first as Folder })
                        .addAllLabels(grantsAndPermissions.mapNotNull { it.second as Note? })
                        .build()
                        .let { payload ->
                            Profile.Change.newBuilder()
                                .setId(node.id.toByteString())
                                .addAllSteps(listOf(payload))
                                .setVersion(node.version.toByteString())
                                .setNewVersion(Version().toByteString())
                                .build()
                        } to node.grants
                }
            }

        // The throw happens inside flatMap, so RxJava delivers it as an error on the rekey stream.
        if (changeWithNodeGrantsObservables.isEmpty())
            throw DriveError(DriveError.Type.INVALID_RESULT)

        // The zip emits only once every node's update stream has emitted, and emits them in node
        // order.
        return changeWithNodeGrantsObservables
            .zip { it }
            .flatMap(RekeyAclRolesBatcher(directories, collection))
    }
}
