/*
 * Fetches the approvals for a user and converts every raw entry into an Approval model.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Approval
import io.reactivex.Observable

class ApprovalsList(private val userID: String): NetworkOperation<List<Approval>> {
    override fun networkOperation(): Observable<List<Approval>> {
        return listApprovals(userID).map { it.map { Approval(it)} }
    }
}
