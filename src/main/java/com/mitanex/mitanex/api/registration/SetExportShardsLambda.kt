/*
 * Once export secrets arrive, builds export approvers from the approval group and those secrets.
 * It then submits them as export shards for the given export group and returns that submission's
 * source.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.SubmitExportShards
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.managers.ApprovalGroupManager
import com.mitanex.mitanex.model.managers.WrappedShardData

/** Submits the export shards for the export group. */
internal class SetExportShardsLambda(
    private val approvalGroupManager: ApprovalGroupManager,
    private val approvalGroup: ApprovalGroup,
    private val entityID: String,
    private val userID: String,
    private val exportGroup: Responses.OrgMetadataResponse.Group,
    private val requestCredentials: ServiceFactory.RequestCredentials?
) : (Map<String, List<WrappedShardData>>) -> io.reactivex.ObservableSource<*> {
    override fun invoke(exportSecrets: Map<String, List<WrappedShardData>>): io.reactivex.ObservableSource<*> {
        // Approvers depend on both the stored approval group and the per-call secrets map.
        val exportApprovers = approvalGroupManager.exportApprovers(approvalGroup, exportSecrets)
        // Group ID and version both come from the export group metadata, and the operation runs
        // with the same userID given to the constructor.
        return SubmitExportShards(
            entityID,
            userID,
            exportGroup.groupID,
            exportGroup.version,
            exportApprovers,
            requestCredentials,
        ).operation(userID)
    }
}
