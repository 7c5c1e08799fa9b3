package com.mitanex.mitanex.api.operations.mail

import U2.c_2

import com.mitanex.mitanex.model.api.NetworkEmailMessage
import com.mitanex.mitanex.model.api.NetworkMailbox

class Responses {
    /**
     * The offsets and hasMore are nullable, so paging code has to treat a missing value as absent
     * rather than zero.
     */
    class EmailListResponse(
            val messages: List<NetworkEmailMessage>,
            @c_2("last_offset")
            val lastOffset: Int?,
            @c_2("next_offset")
            val nextOffset: Int?,
            @c_2("has_more")
            val hasMore: Boolean?,
            @c_2("last_rev_id")
            val lastRevisionID: Int?
    )

    /**
     * failedDeliveries lists recipients the send did not reach; a non-empty list still comes with
     * a successful response.
     */
    class SingleSendResponse(
            @c_2("uid")
            val uniqueID: Int,
            val id: String,
            val version: String,
            @c_2("rev_id")
            val revisionID: Int,
            @c_2("thread_id")
            val threadID: String,
            val timestamp: String,
            @c_2("failed_deliveries")
            val failedDeliveries: List<String>
    )

    class EmailUpdateResponse(
            val version: String
    )

    class MailboxListResponse(
            val mailboxes: List<NetworkMailbox>,
            @c_2("last_rev_id")
            val revisionID: Int
    )

    class ResendResponse(
            @c_2("failed_deliveries")
            val failedDeliveries: List<String>
    )
}
