/*
 * Builds the Directory model for a newly created folder once the reply to the create request
 * arrives. It combines values fixed before the request was sent with the reply's sender label.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import app.proto.Document as Document2
import app.proto.ReadRequest
import com.mitanex.mitanex.model.drive.Directory
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.Version
import com.mitanex.mitanex.model.drive.toWrappedKey

class CreateDirectoryEntityMapper(
    private val id: ID,
    private val parentDirectory: Directory,
    private val name: String,
    private val version: Version,
    private val wrappedDirKey: ReadRequest.Builder
) :
    Lambda<Directory>(1), Function1<Document2, Directory> {
    override fun invoke(p1: Document2): Directory {
        // Permission level and permission set come from the parent. The wrapped key is built from
        // the same builder that was sent in the request and tagged with the reply's sender label.
        return Directory(
            version = version,
            wrappedKey = wrappedDirKey.build().toWrappedKey(p1.sender.label),
            permissionLevel = parentDirectory.permissionLevel,
            entity = Entity(
                id = id,
                type = Entity.Type.DIRECTORY,
                permissionSet = parentDirectory.entity.permissionSet,
                name = name
            ),
            entities = listOf() // empty directory
        )
    }
}
