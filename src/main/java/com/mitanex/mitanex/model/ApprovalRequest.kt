/*
 * Domain form of a network approval request, converting its string IDs to UUIDs and its type
 * string to a RequestType.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.api.NetworkApprovalRequest
import java.util.UUID

class ApprovalRequest(val id: UUID,
                      val collectionID: UUID,
                      val requesterID: String,
                      val requestType: RequestType,
                      val payload: String,
                      val status: String): BaseModel() {

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed id or collectionID, so this
     * constructor fails rather than producing a partial object.
     */
    constructor(networkApprovalRequest: NetworkApprovalRequest):
            this(id = UUID.fromString(networkApprovalRequest.id),
                collectionID = UUID.fromString(networkApprovalRequest.collectionID),
                requesterID = networkApprovalRequest.requester,
                requestType = RequestType.from(networkApprovalRequest.type),
                payload = networkApprovalRequest.payload,
                status = networkApprovalRequest.status)
}
