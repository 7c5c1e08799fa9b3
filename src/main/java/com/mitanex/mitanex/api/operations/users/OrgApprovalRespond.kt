/*
 * Sends a yes-or-no answer to an org approval request, taking the request ID and requester ID from
 * the given Approval and passing the signature bytes through unchanged.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Approval
import io.reactivex.Observable

class OrgApprovalRespond(
        private val approval: Approval,
        private val entityID: String,
        private val signature: ByteArray,
        private val response: Boolean,
): NetworkOperation<Unit> {

    override fun networkOperation(): Observable<Unit> {
        return respondToOrgApproval(
            requestID = approval.id,
            entityID = entityID,
            requesterID = approval.requestPayload.requesterID,
            signature = signature,
            approved = response,
        )
    }

}
