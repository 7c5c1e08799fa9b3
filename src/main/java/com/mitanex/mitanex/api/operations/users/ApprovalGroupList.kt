/*
 * Fetches a user's approval group, optionally passing a secret, and maps the raw user entries of
 * the response into an ApprovalGroup model.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalGroup
import io.reactivex.Observable

class ApprovalGroupList(private val userID: String,
                        private val secret: String? = null): NetworkOperation<ApprovalGroup> {
    override fun networkOperation(): Observable<ApprovalGroup> {
        return listApprovalGroup(userID, secret).map { response ->
            val requiredApprovers = response.requiredUsers.mapNotNull {
                it["user_id"]?.let { userID ->
                    it["display_name"]?.let { displayName ->
                        return@let ApprovalGroup.Approver(userID, displayName)
                    }
                }
            }
            val optionalApprovers = response.optionalUsers.mapNotNull {
                it["user_id"]?.let { userID ->
                    it["display_name"]?.let { displayName ->
                        return@let ApprovalGroup.Approver(userID, displayName)
                    }
                }
            }
            // The count is passed through unchanged, without checking it against how many optional
            // approvers survived the filtering.
            val optionalRequiredCount = response.optionalsRequiredCount
            ApprovalGroup(requiredApprovers, optionalApprovers, optionalRequiredCount)
        }
    }
}
