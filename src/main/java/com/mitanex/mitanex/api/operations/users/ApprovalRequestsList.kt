/*
 * Fetches a user's approval requests and wraps each raw network entry in an ApprovalRequest model,
 * keeping the order.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalRequest
import io.reactivex.Observable

class ApprovalRequestsList(private val userID: String): NetworkOperation<List<ApprovalRequest>> {
    override fun networkOperation(): Observable<List<ApprovalRequest>> {
        return listApprovalRequests(userID).map { it.map { ApprovalRequest(it) } }
    }
}
