/*
 * Models an approval fetched from the network. It keeps the payload both as raw JSON and parsed
 * into an ApprovalRequestPayload, and reports whether its expiration has passed.
 */
package com.mitanex.mitanex.model

import app.util.defaultConfig
import com.mitanex.mitanex.model.api.NetworkApproval
import com.mitanex.mitanex.model.api.NetworkApprovalRequestPayload
import java.util.Date

/**
 * An Approval with its [requestPayload], [rawPayload], [response] and [status].
 */
class Approval(
    val id: String,
    val requestPayload: ApprovalRequestPayload,
    val rawPayload: String,
    val response: String,
    val status: String
): BaseModel() {
    /**
     * Parses the payload string with the default Gson setup before wrapping it; rawPayload keeps
     * the unparsed text.
     */
    constructor(networkApproval: NetworkApproval): this(
        id = networkApproval.id,
        requestPayload = ApprovalRequestPayload(defaultConfig().fromJson(networkApproval.payload, NetworkApprovalRequestPayload::class.java)),
        rawPayload = networkApproval.payload,
        response = networkApproval.response,
        status = networkApproval.status
    )

    val isExpired: Boolean
        get() {
            // No expiration date means the approval never expires; otherwise it is compared with
            // the current time on each read.
            val expiration = requestPayload.expirationDate ?: return false
            val now = Date()
            return now.after(expiration)
        }
}
