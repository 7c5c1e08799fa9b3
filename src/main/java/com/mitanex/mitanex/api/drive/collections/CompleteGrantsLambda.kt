/*
 * Builds a new NodeGrants for the same node: the existing grants come first, followed by the
 * supplied ones, and duplicates are kept.
 */
package com.mitanex.mitanex.api.drive.collections

import com.mitanex.mitanex.model.drive.NodeGrants

class CompleteGrantsLambda(private val grants: NodeGrants) : (List<NodeGrants.Grant>) -> NodeGrants {
    override fun invoke(it: List<NodeGrants.Grant>): NodeGrants {
        return NodeGrants(
            nodeID = grants.nodeID,
            grants = grants.grants + it
        )
    }
}
