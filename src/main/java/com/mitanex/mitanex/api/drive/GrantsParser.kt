/*
 * Extracts node grants from a reply's access list and ties them to the node ID read from the
 * reply.
 */
package com.mitanex.mitanex.api.drive

import kotlin.jvm.internal.Lambda
import app.proto.Document as Document2
import com.mitanex.mitanex.model.drive.ID
import com.mitanex.mitanex.model.drive.NodeGrants
import com.mitanex.mitanex.model.drive.getDriveNodeGrants

object GrantsParser : Lambda<NodeGrants>(1), Function1<Document2, NodeGrants> {
    override fun invoke(message: Document2): NodeGrants {
        // An empty access list counts as an invalid result, not as a node with no grants.
        if (message.auth.aclList.isEmpty()) {
            throw DriveError(DriveError.Type.INVALID_RESULT)
        }

        val folder = ID(message.auth.id)
        // Each ACL entry may yield several grants, and flatMap keeps them in entry order.
        val role = message.auth.aclList.flatMap { it.getDriveNodeGrants() }

        return NodeGrants(
            nodeID = folder,
            grants = role
        )
    }
}
