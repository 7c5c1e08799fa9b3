/*
 * Turns protobuf permission roles into the app's CollectionPermission types, with READER split
 * into READER or VIEWER by a view-only flag.
 */
@file:JvmName("CollectionKt")

package com.mitanex.mitanex.model.drive

import app.proto.Document as Document2
import app.proto.Permission

/**
 * Passes the meta's isActive flag as viewOnly, so a READER role with isActive true becomes VIEWER,
 * and with isActive false it stays READER.
 */
fun Document2.Meta.toPermissionType() = (role).toPermissionType(isActive)

fun Permission.toPermissionType(viewOnly: Boolean): CollectionPermission.Type =
    when (this) {
        Permission.OWNER -> CollectionPermission.Type.OWNER
        Permission.READER -> {
            if(viewOnly){
                CollectionPermission.Type.VIEWER
            } else {
                CollectionPermission.Type.READER
            }
        }
        Permission.WRITER -> CollectionPermission.Type.WRITER
        Permission.ACL_VIEWER -> CollectionPermission.Type.ACL_VIEWER
        Permission.SHARER -> CollectionPermission.Type.SHARER
        Permission.LOG_VIEWER -> CollectionPermission.Type.LOG_VIEWER
        Permission.ACCESS -> CollectionPermission.Type.ACCESS
    }
