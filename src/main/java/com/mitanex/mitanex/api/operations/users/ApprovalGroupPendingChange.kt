package com.mitanex.mitanex.api.operations.users

import app.util.defaultConfig
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalGroupChange
import com.mitanex.mitanex.model.ApprovalRequestPayload
import com.mitanex.mitanex.model.RequestType
import com.mitanex.mitanex.model.api.NetworkApprovalRequestPayload
import io.reactivex.Observable

/**
 * Emits the first pending request that changes the approval group, together with its responses.
 * When no such request exists, the stream fails with a NOT_FOUND APIError.
 */
class ApprovalGroupPendingChange(private val userID: String): NetworkOperation<ApprovalGroupChange> {
    override fun networkOperation(): Observable<ApprovalGroupChange> {
        // Only requests whose status is "pending" are considered. Both plain group changes and
        // rekey-with-group-change requests qualify, and list order decides which one is picked.
        return ApprovalRequestsList(userID).operation()
                // Take the first pending request that changes the approval group
                .map { it.filter { it.status == "pending" }
                        .firstOrNull { it.requestType == RequestType.CHANGE_APPROVAL_GROUP || it.requestType == RequestType.REKEY_AND_CHANGE_APPROVAL_GROUP }
                        ?: throw APIError(APIError.Type.NOT_FOUND) }
                // Fetch the responses to the request
                .flatMap { approvalRequest ->
                    ApprovalRequestResponses(approvalRequest.id.toString(), userID).operation().flatMap {
                        // Make a request payload object
                        val payload = defaultConfig().fromJson(approvalRequest.payload, NetworkApprovalRequestPayload::class.java)

                        // Construct an approval group change object with the payload and responses attached
                        ApprovalGroupChange.create(approvalRequest.id.toString(), ApprovalRequestPayload(payload!!), it)
                    }
                }
    }
}
