/*
 * Gson request bodies whose field annotations fix the JSON keys, so renaming these Kotlin
 * properties leaves the names sent unchanged.
 */
package com.mitanex.mitanex.api.operations.mail

import com.google.gson.annotations.SerializedName

class Requests {
    class EmailUpdateRequest(
        val flags: List<String>,
        @field:SerializedName("last_version") val lastVersion: String? = null,
    )

    class MoveEmailRequest(
        @field:SerializedName("source_mailbox") val currentMailboxID: String,
        @field:SerializedName("dest_mailbox") val destinationMailboxID: String,
    )
}
