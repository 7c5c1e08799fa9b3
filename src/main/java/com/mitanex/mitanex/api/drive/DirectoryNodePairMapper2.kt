/*
 * Does the same as DirectoryNodePairMapper1: it keeps the document given at construction and pairs
 * it with the incoming grants as a Node permission level.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import app.proto.Document as Document2
import com.mitanex.mitanex.model.drive.Entity
import com.mitanex.mitanex.model.drive.NodeGrants

class DirectoryNodePairMapper2(
    private val message: Document2
) :
    Lambda<Pair<Document2, Entity.PermissionLevel.Node>>(1), Function1<NodeGrants, Pair<Document2, Entity.PermissionLevel.Node>> {
    override fun invoke(p1: NodeGrants): Pair<Document2, Entity.PermissionLevel.Node> {
        return Pair(message, Entity.PermissionLevel.Node(p1))
    }
}
