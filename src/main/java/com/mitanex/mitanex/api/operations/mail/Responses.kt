/*
 * Gson-mapped response bodies for the mail operations, where each SerializedName maps a snake_case
 * JSON key onto a camel-case property. The list response leaves its paging and revision fields
 * nullable, so a body without them still parses.
 */
package com.mitanex.mitanex.api.operations.mail

import com.google.gson.annotations.SerializedName

import com.mitanex.mitanex.model.api.NetworkEmailMessage
import com.mitanex.mitanex.model.api.NetworkMailbox

class Responses {
    /**
     * Only messages is non-nullable, so callers must handle absent offsets, hasMore or revision.
     */
    class EmailListResponse(
            val messages: List<NetworkEmailMessage>,
            @SerializedName("last_offset")
            val lastOffset: Int?,
            @SerializedName("next_offset")
            val nextOffset: Int?,
            @SerializedName("has_more")
            val hasMore: Boolean?,
            @SerializedName("last_rev_id")
            val lastRevisionID: Int?
    )

    class SingleSendResponse(
            @SerializedName("uid")
            val uniqueID: Int,
            val id: String,
            val version: String,
            @SerializedName("rev_id")
            val revisionID: Int,
            @SerializedName("thread_id")
            val threadID: String,
            val timestamp: String,
            @SerializedName("failed_deliveries")
            val failedDeliveries: List<String>
    )

    class EmailUpdateResponse(
            val version: String
    )

    /**
     * Unlike EmailListResponse, this maps the same last_rev_id key to a non-null Int.
     */
    class MailboxListResponse(
            val mailboxes: List<NetworkMailbox>,
            @SerializedName("last_rev_id")
            val revisionID: Int
    )

    class ResendResponse(
            @SerializedName("failed_deliveries")
            val failedDeliveries: List<String>
    )
}
