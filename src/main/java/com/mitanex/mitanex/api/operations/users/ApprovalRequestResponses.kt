/*
 * Lists the responses to one approval request and pairs each with its approver's display name.
 * Distinct response emails are fetched in a single users call, then every response is matched to a
 * user whose userID equals that email.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.ApprovalGroup
import com.mitanex.mitanex.model.ApprovalGroupChange
import io.reactivex.Observable

class ApprovalRequestResponses(private val requestID: String, private val userID: String) : NetworkOperation<List<ApprovalGroupChange.Response>> {
    override fun networkOperation(): Observable<List<ApprovalGroupChange.Response>> {
        return listApprovalRequestResponses(requestID, userID)
                .flatMap { responses ->
                    UsersFetch(responses.map { it.email }.distinct()).operation()
                            .map{ usersResponse ->
                                responses.map {
                                    // If the fetched users lack a match, first throws
                                    // NoSuchElementException and the stream fails.
                                    val user = usersResponse.users.first { user -> user.userID == it.email }
                                    ApprovalGroupChange.Response(ApprovalGroup.Approver(user.userID, user.displayName), it.response) }
                            }
                }
    }
}
