/*
 * Handles an organization subsume approval. It reads the entity ID and the subsumed user ID from
 * the approval's JSON payload and loads the organization's display name for the prompt. It then
 * sends the approve or deny decision. On approval, it grants log keys and submits export shards
 * for the organization's export approval group. In either case it finishes by refreshing the org
 * state of the subsumed user.
 */
package app.approvals2

import app.util.defaultConfig
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.users.OrgApprovalGroupList
import com.mitanex.mitanex.api.operations.users.OrgMetadata
import com.mitanex.mitanex.api.operations.users.SubmitExportShards
import com.mitanex.mitanex.model.Approval
import com.mitanex.mitanex.model.LocalUser
import com.mitanex.mitanex.model.managers.AccountsManager
import com.mitanex.mitanex.model.managers.ApprovalGroupManager
import com.mitanex.mitanex.model.managers.ApprovalsManager
import io.reactivex.Observable

class ApprovalActions(
    private val presenter: ApprovalActionPresenter,
    private val approval: Approval) {

    private val approvalsManager = ApprovalsManager()

    fun getApproval(): Approval {
        return approval
    }

    /**
     * Both IDs must be string values in the payload. If either is absent or not a string, the
     * Observable fails with NOT_FOUND before any network call is made.
     */
    fun loadSubsumeInfo(): Observable<OrgSubsumeInfo> {
        val json = defaultConfig()
            .fromJson(
                approval.requestPayload.serializedData,
                Map::class.java)
        val entityID = json["entity_id"] as? String
            ?: return Observable.error(APIError(APIError.Type.NOT_FOUND))

        val userID = json["subsume_user_id"] as? String
            ?: return Observable.error(APIError(APIError.Type.NOT_FOUND))

        // The result pairs the fetched org display name with the requester ID from the payload and
        // the subsumed user ID.
        return OrgMetadata(entityID).operation().map { response ->
            OrgSubsumeInfo(
                response.displayName,
                approval.requestPayload.requesterID,
                userID
            )
        }
    }

    /**
     * The steps run in order: send the decision, then grant keys and export only if approved, then
     * call updatedOrg for the user. An error at any step ends the stream, so the later steps are
     * skipped.
     */
    fun respondToSubsume(approved: Boolean): Observable<Unit> {
        val json = defaultConfig()
            .fromJson(
                approval.requestPayload.serializedData,
                Map::class.java)
        val entityID = json["entity_id"] as? String
            ?: return Observable.error(APIError(APIError.Type.NOT_FOUND))

        val userID = json["subsume_user_id"] as? String
            ?: return Observable.error(APIError(APIError.Type.NOT_FOUND))

        return approvalsManager.respondToOrgApproval(approval, approved, entityID).flatMap {
            if (approved) {
                grantLogKeysAndExport(entityID)
            } else {
                Observable.just(Unit)
            }
        }.flatMap { AccountsManager.updatedOrg(userID, null).map { } }
    }

    private fun grantLogKeysAndExport(entityID: String): Observable<Unit> {
        val localUser = LocalUser.instance()
        // Export starts only after the log-key grant emits, so shards are never submitted without
        // the keys being granted first.
        return ApprovalGroupManager.grantLogKeys(entityID, localUser.userID, localUser.keys)
            .flatMap { exportOrgShards(entityID, localUser) }
    }

    private fun exportOrgShards(entityID: String, localUser: LocalUser) =
        OrgMetadata(entityID).operation().flatMap {
        // If the org has no role named "export_approval_group", export is skipped and the chain
        // emits Unit.
        val exportApprovalGroupRef = it.roledApprovalGroups["export_approval_group"]
            ?: return@flatMap Observable.just(Unit)

        OrgApprovalGroupList(
            entityID,
            exportApprovalGroupRef.groupID,
            exportApprovalGroupRef.version
        ).operation().flatMap {
            // A new manager is created on every call. doFinally closes it whether submission
            // completes, errors or is disposed.
            val approvalGroupManager = ApprovalGroupManager()
            // The current key is force-unwrapped, so a local user without a current key throws
            // here.
            approvalGroupManager.generateExportSecrets(it, localUser.currentKey!!, localUser.keys, null, null)
                .flatMap { shards ->
                    val encryptedExportShards = approvalGroupManager.exportApprovers(it, shards)

                    SubmitExportShards(
                        entityID,
                        localUser.userID,
                        exportApprovalGroupRef.groupID,
                        exportApprovalGroupRef.version,
                        encryptedExportShards
                    ).operation()
                }
                .doFinally { approvalGroupManager.close() }
        }
    }
}
