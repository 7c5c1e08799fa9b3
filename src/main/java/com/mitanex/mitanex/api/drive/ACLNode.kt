/*
 * Models a drive access-control node as either a directory, which also holds a wrapped key and
 * child IDs, or a file, with both sharing an ID, version, optional encrypted name, optional parent
 * ID and grants. updatingGrants produces a copy with new grants while keeping the subtype and
 * every other field.
 */
package com.mitanex.mitanex.api.drive

import com.mitanex.mitanex.model.BaseModel
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.WrappedKey

sealed class ACLNode(
        val id: ID,
        val version: Version,
        val encryptedName: ByteArray?,
        val parentID: ID?,
        val grants: NodeGrants)
: BaseModel() {
    /**
     * The constructor parameter named parent is passed up as the base class's parentID.
     */
    class Directory(
            id: ID,
            version: Version,
            encryptedName: ByteArray?,
            parent: ID?,
            grants: NodeGrants,
            val wrappedKey: WrappedKey,
            val childIDs: List<ID>)
        : ACLNode(id, version, encryptedName, parent, grants)

    class File(
            id: ID,
            version: Version,
            encryptedName: ByteArray?,
            parent: ID?,
            grants: NodeGrants)
        : ACLNode(id, version, encryptedName, parent, grants)

    /**
     * The sealed hierarchy makes this when exhaustive, and binding thiz smart-casts it so the
     * directory's wrappedKey and childIDs can be copied; the receiver itself is left unchanged.
     */
    fun updatingGrants(grants: NodeGrants): ACLNode = when (val thiz = this) {
        is Directory -> Directory(id, version, encryptedName, parentID, grants, thiz.wrappedKey, thiz.childIDs)
        is File -> File(id, version, encryptedName, parentID, grants)
    }
}
