/*
 * Turns an approval request payload into an ApprovalGroupChange with resolved approver names.
 * create parses the payload's serialized data into the private Change type and splits approver IDs
 * into required and optional lists. It then runs one UsersFetch for all of them. Each emission of
 * that fetch becomes an ApprovalGroup paired with the given id and responses.
 */
package com.mitanex.mitanex.model

import io.reactivex.Observable
import com.google.gson.annotations.SerializedName
import com.mitanex.mitanex.api.APIError
import com.mitanex.mitanex.api.operations.users.UsersFetch
import app.util.defaultConfig

class ApprovalGroupChange(val id: String,
                          val proposedApprovalGroup: ApprovalGroup,
                          val responses: List<Response>): BaseModel() {

    data class Approver(@SerializedName(value = "user_id")
                        val userID: String,
                        val required: Boolean): BaseModel()

    /**
     * group is nullable because the parsed data may lack it, and create must check it before any
     * use.
     */
    private data class Change(val group: List<Approver>?,
                              @SerializedName(value = "optionals_required")
                              val optionalsRequiredCount: Int)

    data class Response(val approver: ApprovalGroup.Approver,
                        val response: String): BaseModel()

    companion object {
        fun create(id: String,
                   payload: ApprovalRequestPayload,
                   responses: List<Response>): Observable<ApprovalGroupChange> {
            val change = defaultConfig.fromJson(payload.serializedData, Change::class.java)

            // A missing group ends the stream with a NOT_FOUND error, and no user fetch is made.
            change.group ?: return Observable.error(APIError(APIError.Type.NOT_FOUND))

            val requiredUserIDs = change.group.filter { it.required }.map { it.userID }
            val optionalUserIDs = change.group.filter { !it.required }.map { it.userID }
            // distinct fetches an ID only once even if it is listed twice; for example, required
            // [a] plus optional [a, b] sends [a, b].
            val userIDs = (requiredUserIDs + optionalUserIDs).distinct()

            val operation = UsersFetch(userIDs)

            // Resolve every approver ID to its user; an ID missing from the response throws
            return operation.operation().map { resp ->
                val requiredApprovers =
                    requiredUserIDs.map { its ->
                        resp.users.first { it.userID == its }
                    }.map { ApprovalGroup.Approver(it.userID, it.displayName) }

                // Optional approvers keep the order of the payload's group list, like the required
                // ones above.
                val optionalApprovers =
                    optionalUserIDs.map { its ->
                        resp.users.first { it.userID == its }
                    }.map { ApprovalGroup.Approver(it.userID, it.displayName) }

                val approvalGroup =
                    ApprovalGroup(requiredApprovers, optionalApprovers, change.optionalsRequiredCount)
                ApprovalGroupChange(id, approvalGroup, responses)
            }
        }
    }

}
