/*
 * Sends a user's signed yes or no answer to an approval, identifying it by the approval ID and its
 * requester.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Approval
import io.reactivex.Observable

class ApprovalsRespond(private val approval: Approval,
                       private val userID: String,
                       private val signature: ByteArray,
                       private val response: Boolean): NetworkOperation<Unit> {
    override fun networkOperation(): Observable<Unit> {
        // The requester ID is taken from the approval's own payload, not passed in.
        return respondToApproval(approval.id, userID, approval.requestPayload.requesterID, signature, response)
    }
}
