/*
 * Holds an approval group together with its entity ID, group ID and version.
 */
package com.mitanex.mitanex.model.managers

import com.mitanex.mitanex.model.ApprovalGroup

class ExportApprovalGroup(
    val entityID: String,
    val groupVersion: String,
    val groupID: String,
    val approvalGroup: ApprovalGroup
)
