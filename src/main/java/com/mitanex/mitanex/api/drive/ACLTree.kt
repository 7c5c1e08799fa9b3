/*
 * Turns a protobuf ACL tree into a map of directory and file nodes with resolved grants and
 * unwrapped directory keys. The Observable builder has the collections layer complete the grants
 * of each dir and file that has ACL entries, waits for all of them with zip, then hands them,
 * keyed by node ID, to the synchronous builder. That builder walks every directory and records it
 * plus one node per entry, failing with a DriveError on any missing record or key.
 */
package com.mitanex.mitanex.api.drive

import app.proto.Document as Document2
import app.proto.FileType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.WrappedKey
import com.mitanex.mitanex.model.drive.getDriveNodeGrants
import io.reactivex.Observable

/**
 * Holds every directory of the source tree and each of their entries, keyed by ID; directories
 * reference their children only by ID.
 */
class ACLTree(val nodes: Map<ID, ACLNode>) {

    companion object {

        fun from(aclTree: Document2.AclTree, permissionSet: CollectionPermissionSet, driveManager: DriveManager): Observable<ACLTree> {
            var observables = mutableListOf<Observable<NodeGrants>>()
            aclTree.dirsList.forEach {
                if (it.aclList.isNotEmpty()) {
                    val grants = it.aclList.flatMap { entry -> entry.getDriveNodeGrants() }
                    val observable = driveManager.collections
                        .completeGrants(permissionSet, NodeGrants(ID(it.id), grants))
                    observables.add(observable)
                }
            }
            aclTree.filesList.forEach {
                if (it.aclList.isNotEmpty()) {
                    val grants = it.aclList.flatMap { entry -> entry.getDriveNodeGrants() }
                    val observable = driveManager.collections
                        .completeGrants(permissionSet, NodeGrants(ID(it.id), grants))
                    observables.add(observable)
                }
            }

            // RxJava's zip over an empty list completes without emitting, so this case emits an
            // empty list to make sure a tree is still built.
            val completedGrantsObservable = if (observables.isEmpty()) {
                Observable.just(emptyList<NodeGrants>())
            } else {
                // The combiner receives an untyped array in the order the observables were added,
                // dirs before files, so each element is cast back.
                Observable.zip(observables) {
                    it.asSequence().map { g -> g as NodeGrants }.toList()
                }
            }

            // If two completed grant sets share a node ID, associateBy keeps the last one.
            return completedGrantsObservable.map { completedGrants ->
                from(aclTree, permissionSet, completedGrants.associateBy { g -> g.nodeID })
            }
        }

        fun from(
                aclTree: Document2.AclTree,
                permissionSet: CollectionPermissionSet,
                completedGrants: Map<ID, NodeGrants>): ACLTree {
            val localUser = LocalUser.instance()
            val dirs = aclTree.dirsList.associateBy { e -> ID(e.id) }
            val files = aclTree.filesList.associateBy { e -> ID(e.id) }
            // Replaced by a fresh copy after each directory, so later directories see the nodes
            // recorded by earlier ones.
            var currentNodes = mapOf<ID, ACLNode>()

            dirs.values.forEach { dir ->
                val nodeID = ID(dir.id)
                val version = Version(dir.version)
                // Grants are looked up by the maintainer ID, not the directory's own ID. A miss
                // here is a permission failure, while the same miss for a child entry below is an
                // invalid result.
                val dirGrants = completedGrants[ID(dir.maintainerId)] ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                val dirAuth = dir.wrappedKey(permissionSet, Entity.PermissionLevel.Node(dirGrants), localUser) ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)

                val childIDs = dir.entriesList.map { entry ->
                    val id = ID(entry.id)
                    val node: ACLNode = when (entry.fileType) {
                        FileType.DIR -> {
                            val child = dirs[id] ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            val grants = completedGrants[ID(child.maintainerId)] ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            val auth = child.wrappedKey(permissionSet, Entity.PermissionLevel.Node(grants), localUser) ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                            // Directories are visited in map order. If child C was handled before
                            // its parent P, C's node already holds its child IDs, so they are kept
                            // while P supplies the name and parent.
                            val existingChildren = (currentNodes[id] as? ACLNode.Directory)?.childIDs.orEmpty()
                            ACLNode.Directory(id, Version(child.version), entry.name.toByteArray(), nodeID, grants, auth, existingChildren)
                        }
                        FileType.FILE -> {
                            val child = files[id] ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            val grants = completedGrants[ID(child.maintainerId)] ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            ACLNode.File(id, Version(child.version), entry.name.toByteArray(), nodeID, grants)
                        }
                        // A link entry fails the whole build.
                        FileType.LINK -> throw DriveError(DriveError.Type.INVALID_RESULT)
                    }
                    node
                }

                // When P was handled first, C's name and parent ID are taken from the node P
                // recorded; a directory no entry points to keeps both null.
                val dirNode = ACLNode.Directory(
                        nodeID,
                        version,
                        (currentNodes[nodeID] as? ACLNode.Directory)?.encryptedName,
                        (currentNodes[nodeID] as? ACLNode.Directory)?.parentID,
                        dirGrants,
                        dirAuth,
                        childIDs.map { e -> e.id }
                )

                // Entries are written after the directory itself, so an entry carrying the
                // directory's own ID replaces it.
                currentNodes = currentNodes.toMutableMap().also {
                    it[nodeID] = dirNode
                    childIDs.forEach { node ->
                        it[node.id] = node
                    }
                }

            }

            return ACLTree(currentNodes)
        }

        // Returns the directory key with the user's key version, or null when the permission level cannot unwrap it.
        private fun Document2.Auth.wrappedKey(
                permissionSet: CollectionPermissionSet,
                permissionLevel: Entity.PermissionLevel,
                localUser: LocalUser): WrappedKey? {
            return permissionLevel.wrappedEncryptionKey(
                    permissionSet,
                    localUser.userID,
                    header.offset
            ).let {
                // This return exits wrappedKey itself, giving null when the permission level
                // yields no key for this user and header offset.
                WrappedKey(header.offset, header.data.toByteArray(), it?.userKeyVersion ?: return null)
            }
        }
    }
}
