/*
 * Models the three kinds of node a drive snapshot holds: directories with a wrapped key, child IDs
 * and permission level, files with blocks and a permission level, and links to another collection.
 * Every node shares an ID, version, optional encrypted name and optional parent, and a node with
 * no parent counts as the root.
 */
package com.mitanex.mitanex.api.drive

import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.drive.Block
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.WrappedKey

sealed class SnapshotNode(
    val id: ID,
    val version: Version,
    val encryptedName: ByteArray?,
    val parentID: ID?
) : BaseModel() {

    val isRoot: Boolean
        get() = parentID == null

    // Links carry no permission level of their own
    fun permissionLevel(): Entity.PermissionLevel? =
        when (this) {
            is Directory -> permissionLevel
            is File -> permissionLevel
            is Link -> null
        }

    class Directory(
        id: ID,
        version: Version,
        encryptedName: ByteArray?,
        parent: ID?,
        val wrappedKey: WrappedKey,
        val childIDs: List<ID>,
        val permissionLevel: Entity.PermissionLevel
    ) : SnapshotNode(id, version, encryptedName, parent)

    class File(
        id: ID,
        version: Version,
        encryptedName: ByteArray?,
        parent: ID?,
        val blocks: List<Block>,
        val permissionLevel: Entity.PermissionLevel
    ) : SnapshotNode(id, version, encryptedName, parent)

    /**
     * Has no key or permission level, so aclRewrapChange and the rekey walk in Snapshots both
     * throw when they reach one.
     */
    class Link(
        id: ID,
        version: Version,
        encryptedName: ByteArray?,
        parent: ID?,
        val linkedCollectionID: ByteArray
    ) : SnapshotNode(id, version, encryptedName, parent)
}
