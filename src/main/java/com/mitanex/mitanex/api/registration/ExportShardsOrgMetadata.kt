/*
 * Sets up export shards for a user from an organization's metadata, when that org has a group
 * under the role "export_approval_group". It fetches the current approval group, has a new
 * ApprovalGroupManager generate export secrets from the user's keys, and then passes the result to
 * SetExportShardsLambda. An org without that role emits a single Unit and does nothing else.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.OrgApprovalGroupList
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.UserKeys
import com.mitanex.mitanex.model.managers.ApprovalGroupManager

internal class ExportShardsOrgMetadata(
    private val entityID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials?,
    private val userID: String,
    private val userKeys: UserKeys
) : Function1<Responses.OrgMetadataResponse, ObservableSource<*>> {
    override fun invoke(orgMetadata: Responses.OrgMetadataResponse): ObservableSource<*> {
        val roledGroup = orgMetadata.roledApprovalGroups["export_approval_group"]
        @Suppress("CascadeIf")
        if (roledGroup == null) {
            return Observable.just(Unit)
        } else {
            return OrgApprovalGroupList(
                entityID, roledGroup.groupID, roledGroup.version, requestCredentials
            ).operation(userID).flatMap { approvalGroup ->
                val manager = ApprovalGroupManager()
                // userKeys is passed both on its own and as a one-element list, so secrets are
                // generated for this user alone.
                manager.generateExportSecrets(approvalGroup, userKeys, listOf(userKeys), userID, requestCredentials).flatMap(
                    SetExportShardsLambda(
                        manager, approvalGroup, entityID, userID, roledGroup, requestCredentials
                    )
                ).doFinally {
                    // doFinally closes the manager on completion, error or disposal, so it lives
                    // exactly as long as the inner chain.
                    manager.close()
                }
            }
        }
    }
}
