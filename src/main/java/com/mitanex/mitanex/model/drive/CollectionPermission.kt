/*
 * Pairs a collection role with its wrapped key and converts roles back into role names and
 * protobuf permissions.
 */
package com.mitanex.mitanex.model.drive

import com.mitanex.mitanex.model.BaseModel

import app.proto.Permission

/**
 * A permission role on a collection together with its wrapped key.
 */
data class CollectionPermission(val type: Type, val wrappedKey : WrappedKey)
    : BaseModel() {
    enum class Type {
        OWNER, READER, WRITER, ACL_VIEWER, SHARER, LOG_VIEWER,
        VIEWER, ACCESS;

        /**
         * VIEWER has no role name of its own and reports READER, so the distinction is lost both
         * here and in toFSRole; converting back through toPermissionType needs the view-only flag
         * to recover VIEWER.
         */
        val roleString: String get() = when(this) {
            OWNER -> "OWNER"
            WRITER -> "WRITER"
            READER, VIEWER -> "READER"
            ACL_VIEWER -> "ACL_VIEWER"
            SHARER -> "SHARER"
            LOG_VIEWER -> "LOG_VIEWER"
            ACCESS -> "ACCESS"
        }

        fun toFSRole(): Permission  = when (this) {
            CollectionPermission.Type.OWNER -> Permission.OWNER
            CollectionPermission.Type.WRITER -> Permission.WRITER
            CollectionPermission.Type.READER, CollectionPermission.Type.VIEWER -> Permission.READER
            CollectionPermission.Type.ACL_VIEWER -> Permission.ACL_VIEWER
            CollectionPermission.Type.SHARER -> Permission.SHARER
            CollectionPermission.Type.LOG_VIEWER -> Permission.LOG_VIEWER
            CollectionPermission.Type.ACCESS -> Permission.ACCESS
        }
    }

}
