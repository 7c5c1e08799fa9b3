/*
 * Cancels the given approval request for a user by handing both IDs to cancelApprovalRequest.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class ApprovalRequestCancel(private val requestID: String, private val userID: String): NetworkOperation<Unit> {
    override fun networkOperation(): Observable<Unit> = cancelApprovalRequest(requestID, userID)
}
