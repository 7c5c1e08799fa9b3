package com.mitanex.mitanex.api.operations.mail

import U2.c_2

class Requests {
    /**
     * The flags replace those on the message; last_version is omitted when it is null.
     */
    class EmailUpdateRequest(
        val flags: List<String>,
        @field:c_2("last_version") val lastVersion: String? = null,
    )

    /**
     * Fields are serialized as source_mailbox and dest_mailbox.
     */
    class MoveEmailRequest(
        @field:c_2("source_mailbox") val currentMailboxID: String,
        @field:c_2("dest_mailbox") val destinationMailboxID: String,
    )
}
