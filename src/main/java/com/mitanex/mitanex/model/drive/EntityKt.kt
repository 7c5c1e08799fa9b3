/*
 * Converts protocol messages into drive model values: folder grantees into NodeGrants entries,
 * file types into Entity.Type, and read requests into wrapped keys.
 */
@file:JvmName("EntityKt")

package com.mitanex.mitanex.model.drive

import app.proto.AccessMode
import app.proto.FileType
import app.proto.Folder
import app.proto.ReadRequest

fun Folder.getDriveNodeGrants(): List<NodeGrants.Grant> {

    return this.granteesList.map { entry ->
        NodeGrants.Grant(
            when (this.mode) {
                // Every grantee gets the folder's single access mode, except that a hidden grantee
                // under READER mode becomes VIEWER.
                AccessMode.READER -> if (entry.hidden) NodeGrants.ACLRole.VIEWER else NodeGrants.ACLRole.READER
                AccessMode.WRITER -> NodeGrants.ACLRole.WRITER
                AccessMode.ACL_READER -> NodeGrants.ACLRole.ACL_READER
                AccessMode.ACL_WRITER -> NodeGrants.ACLRole.ACL_WRITER
            },
            WrappedKey(
                this.size,
                entry.attributes.key.toByteArray(),
                entry.attributes.version
            ),
            entry.userId
        )
    }
}

fun FileType.toEntityType(): Entity.Type {
    return when(this) {
        FileType.FILE -> Entity.Type.FILE
        FileType.DIR -> Entity.Type.DIRECTORY
        FileType.LINK -> Entity.Type.LINK
    }
}

fun ReadRequest.toWrappedKey(userKeyVersion: Long): WrappedKey {
    // The key version comes from the caller, not from the request.
    return WrappedKey(
        this.offset,
        data.toByteArray(),
        userKeyVersion
    )
}
