/*
 * Builds an immutable in-memory tree of drive nodes from a decoded snapshot body, unwrapping each
 * node's encryption key for the local user along the way. The Observable-returning from first
 * resolves the node-level grants named by ACL entries through the collections manager, then passes
 * them, keyed by node ID, to the synchronous from. That step indexes directories, files and links
 * by ID, walks every directory record and creates Directory, File and Link nodes, folding each
 * pass into a fresh Snapshot. Missing records end in INVALID_RESULT, missing keys in
 * INSUFFICIENT_PERMISSIONS, and pointer blocks that cannot be opened in FAILED_DECRYPTION.
 */
package com.mitanex.mitanex.api.drive

import io.reactivex.Observable
import app.proto.Document as Document2
import app.proto.FileType
import app.proto.Kind
import app.util.decodeBytesLenient
import app.util.utf8String
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.drive.Block
import com.mitanex.mitanex.model.drive.CollectionPermissionSet
import com.mitanex.mitanex.model.drive.Entity.PermissionLevel
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.WrappedKey
import com.mitanex.mitanex.model.drive.getDriveNodeGrants
import com.mitanex.mitanex.model.drive.toWrappedKey

/**
 * Holds the flat ID-to-node map, with parent and child links kept as IDs inside the nodes, plus
 * the sequence value taken from the body's startTime.
 */
class Snapshot(
    val nodes: Map<ID, SnapshotNode>,
    val seq: Long
) {
    companion object {
        fun from(
            snapshot: Document2.Body,
            permissionSet: CollectionPermissionSet,
            directoryGrants: NodeGrants?,
            driveManager: DriveManager
        ): Observable<Snapshot> {
            // One pending grant resolution for each directory or file whose ACL list is non-empty,
            // plus the optional directoryGrants, all joined by zip below.
            val obs = mutableListOf<Observable<NodeGrants>>()
            snapshot.dirsList.forEach {
                // Nodes without ACL entries add nothing here and later resolve at collection
                // level, unless their record carries a hint or tag.
                if(it.aclList.isNotEmpty()) {
                    val grants = mutableListOf<NodeGrants.Grant>()
                    it.aclList.forEach { e ->
                        grants.addAll(e.getDriveNodeGrants())
                    }
                    obs.add(
                        driveManager.collections.completeGrants(
                            permissionSet,
                            NodeGrants(ID(it.id), grants)
                        )
                    )
                }
            }
            snapshot.filesList.forEach {
                if(it.aclList.isNotEmpty()) {
                    val grants = mutableListOf<NodeGrants.Grant>()
                    it.aclList.forEach { r ->
                        grants.addAll(r.getDriveNodeGrants())
                    }
                    obs.add(driveManager.collections.completeGrants(
                        permissionSet, NodeGrants(ID(it.id), grants))
                    )
                }
            }
            if(directoryGrants != null) {
                obs.add(Observable.just(directoryGrants))
            }
            return if(obs.isEmpty()) {
                Observable.just(listOf<NodeGrants>())
            } else {
                // Zip waits for one value from every source, so two ACL-bearing directories, one
                // file and directoryGrants give a single four-element list.
                Observable.zip(obs) { args ->
                    args.map { it as NodeGrants }
                }
            }.map {
                // associateBy keeps the last grant set for a repeated nodeID. The synchronous pass
                // looks these up by maintainerId, so each maintainerId it needs must appear here
                // as a nodeID.
                from(snapshot, permissionSet, it.associateBy { g -> g.nodeID })
            }
        }

        fun from(
            snapshot: Document2.Body,
            permissionSet: CollectionPermissionSet,
            completedGrants: Map<ID, NodeGrants>
        ): Snapshot {
            // The same LocalUser supplies the user ID and key versions for every key unwrapped in
            // this pass.
            val localUser = LocalUser.instance()
            // Directories listed more than once get their entries merged into one record
            val authors = snapshot.dirsList.fold(mutableMapOf<ID, Document2.Auth>()) { acc, doc ->
                val author = acc[ID(doc.id.toByteArray())]?.entriesList
                // The rebuilt record lists the current doc's entries first, followed by entries
                // gathered from earlier records with the same ID.
                acc[ID(doc.id.toByteArray())] =
                    Document2.Auth.newBuilder(doc).addAllEntries(author ?: listOf()).build()
                acc
            }.toMap()
            // A repeated file or link ID keeps only the last record. Links are keyed by their
            // token, which is what LINK entries are looked up by.
            val files = snapshot.filesList.fold(mutableMapOf<ID, Document2.Config>()) { acc, doc ->
                acc[ID(doc.id.toByteArray())] = doc
                acc
            }.toMap()
            val links = snapshot.linksList.fold(mutableMapOf<ID, Document2.Credentials>()) { acc, sec ->
                acc[ID(sec.token.toByteArray())] = sec
                acc
            }.toMap()
            // Each directory pass below builds a new Snapshot from a copy of this map, so no
            // intermediate map is shared or mutated in place.
            var nodes = Snapshot(mapOf(), snapshot.startTime)
            authors.values.forEach {
                val collectionID = ID(it.id)
                val collectionVersion = Version(it.version)
                // A hint switches the directory to node-level grants found under maintainerId. A
                // hint whose grants were not completed fails instead of falling back to collection
                // level.
                val level = if(it.hasHint()) {
                    val grants = completedGrants[ID(it.maintainerId)]
                        ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                    PermissionLevel.Node(grants)
                } else {
                    PermissionLevel.Collection()
                }
                val key = it.wrappedKey(permissionSet, level, localUser)
                    ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                // Children are built in the record's entry order, and that order is kept in the
                // directory's childIDs.
                val children = it.entriesList.map { child ->
                    val nodeID = ID(child.id)
                    when(child.fileType) {
                        FileType.DIR -> {
                            // A child directory needs its own record in the snapshot to get its
                            // version and key, even though its children come from its own pass.
                            val dirAuth = authors[nodeID] ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            val dirPerms = if(dirAuth.hasHint()) {
                                val grants = completedGrants[ID(dirAuth.maintainerId)]
                                    ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                                PermissionLevel.Node(grants)
                            } else {
                                PermissionLevel.Collection()
                            }
                            val dirKey = dirAuth.wrappedKey(permissionSet, dirPerms, localUser)
                                ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                            val dirVersion = Version(dirAuth.version)
                            // The result depends on visit order, but either order merges
                            // correctly. If the child directory's own pass ran first, its childIDs
                            // are kept here. Otherwise it starts empty, and its own pass later
                            // adds children while keeping this name and parent.
                            val currentChildren = (nodes.nodes[nodeID] as? SnapshotNode.Directory)?.childIDs ?: listOf()
                            SnapshotNode.Directory(nodeID, dirVersion, child.name.toByteArray(), collectionID, dirKey, currentChildren, dirPerms)
                        }
                        FileType.FILE -> {
                            val file = files[nodeID]
                                ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            // Files use hasTag rather than hasHint to choose node-level
                            // permissions. The grants are still looked up by maintainerId.
                            val filePerms = if(file.hasTag()) {
                                val grants = completedGrants[ID(file.maintainerId)]
                                    ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                                PermissionLevel.Node(grants)
                            } else {
                                PermissionLevel.Collection()
                            }
                            // Each block's key is found by the offset in its wrapped key, either
                            // in the collection permission set or in the node grants for the local
                            // user's ID.
                            val blocks = file.dataList.map { block ->
                                val wrappedKey = when(filePerms) {
                                    is PermissionLevel.Collection -> {
                                        permissionSet.wrappedEncryptionKey(block.wrappedKey.offset)
                                    }
                                    is PermissionLevel.Node -> {
                                        filePerms.grants.wrappedEncryptionKey(block.wrappedKey.offset, localUser.userID)
                                    }
                                } ?: throw DriveError(DriveError.Type.INSUFFICIENT_PERMISSIONS)
                                val type = when(block.kind) {
                                    Kind.BASIC -> {
                                        Block(
                                            block.id,
                                            block.wrappedKey.toWrappedKey(wrappedKey.userKeyVersion),
                                            Block.Type.Basic(),
                                            block.timestamp,
                                            block.payload.toByteArray()
                                        )
                                    }
                                    // For pointer blocks the stored id is ciphertext. It is opened
                                    // with the local user's key pair for the wrapped key's
                                    // version, and the UTF-8 plaintext becomes the Block id.
                                    Kind.POINTER -> {
                                        val mediaHash = block.id.decodeBytesLenient()
                                        val myKeys = localUser.keysForVersion(wrappedKey.userKeyVersion.toInt())
                                            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                                        val encryptor = EncryptorType.driveEncryptorFrom(
                                            myKeys.publicKeySet!!,
                                            myKeys.privateKeySet!!,
                                            null,
                                            wrappedKey.key.toByteArray()
                                        ) ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                                        val dec = encryptor.open(mediaHash)
                                            ?: throw DriveError(DriveError.Type.FAILED_DECRYPTION)
                                        // The original encoded id is kept in Block.Type.Pointer,
                                        // while the decrypted string becomes the id the rest of
                                        // the code sees.
                                        Block(
                                            dec.utf8String(),
                                            block.wrappedKey.toWrappedKey(wrappedKey.userKeyVersion),
                                            Block.Type.Pointer(block.id),
                                            block.timestamp,
                                            block.payload.toByteArray()
                                        )
                                    }
                                }
                                type
                            }
                            SnapshotNode.File(
                                nodeID,
                                Version(file.version),
                                child.name.toByteArray(),
                                collectionID,
                                blocks,
                                filePerms)
                        }
                        FileType.LINK -> {
                            // A link entry has no permission level or key of its own. Only its
                            // version and nonce are copied.
                            val link = links[nodeID] ?: throw DriveError(DriveError.Type.INVALID_RESULT)
                            SnapshotNode.Link(nodeID, Version(link.version), child.name.toByteArray(), collectionID, link.nonce.toByteArray())
                        }
                    }
                }
                // Name and parent come from an entry written earlier by the parent's pass, and
                // stay null for a directory that no other record lists as a child.
                val newCollection = SnapshotNode.Directory(
                    collectionID,
                    collectionVersion,
                    (nodes.nodes[collectionID] as? SnapshotNode.Directory)?.encryptedName,
                    (nodes.nodes[collectionID] as? SnapshotNode.Directory)?.parentID,
                    key,
                    children.map { it.id },
                    level)
                // Children are written after the collection, so a child entry with the
                // collection's own ID would replace it.
                nodes = Snapshot(nodes.nodes.toMutableMap().apply {
                    set(collectionID, newCollection)
                    children.forEach { set(it.id, it) }
                }, snapshot.startTime)
            }
            // Returns the Snapshot from the last directory pass, or the empty one carrying
            // startTime when dirsList is empty.
            return nodes
        }
        /**
         * Unwraps a directory record's key through the permission level and the header offset,
         * returning null when the user has no matching key.
         */
        private fun Document2.Auth.wrappedKey(
            permissionSet: CollectionPermissionSet,
            permissionLevel: PermissionLevel,
            localUser: LocalUser
        ): WrappedKey? {
            val userKey = permissionLevel.wrappedEncryptionKey(
                permissionSet,
                localUser.userID,
                header.offset
            ) ?: return null
            // The returned key carries the record's own header bytes and offset. Only the key
            // version comes from the resolved user key.
            return WrappedKey(
                this.header.offset,
                this.header.data.toByteArray(),
                userKey.userKeyVersion
            )
        }
    }
}
