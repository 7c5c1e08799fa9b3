/*
 * Holds an approval request's payload with its timestamps kept as strings and its data kept as
 * JSON text.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.api.NetworkApprovalRequestPayload
import java.util.Date
import app.util.defaultConfig
import app.util.parseDate

class ApprovalRequestPayload(val requesterID: String,
                             val timestamp: String,
                             val expiration: String,
                             val serializedData: String,
                             val requestType: RequestType): BaseModel() {
    constructor(payload: NetworkApprovalRequestPayload):
            this(requesterID=payload.requester,
                timestamp=payload.timestamp,
                expiration=payload.expiration,
                serializedData=defaultConfig.toJson(payload.data),
                requestType=RequestType.from(payload.type))

    /**
     * Parsed again on every access; if parseDate returns null, the !! throws NullPointerException.
     */
    val date: Date
        get() = timestamp.parseDate()!!

    val expirationDate: Date
        get() = expiration.parseDate()!!
}
