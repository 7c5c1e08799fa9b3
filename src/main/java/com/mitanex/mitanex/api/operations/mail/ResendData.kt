package com.mitanex.mitanex.api.operations.mail

import U2.c_2

data class ResendData(
    val messageID: String,
    val recipients: List<Recipient>,
) {
    /**
     * Carries the key for one recipient, with its key version, for a resend.
     */
    data class Recipient(
        @field:c_2("user_id") val userID: String,
        @field:c_2("key_version") val keyVersion: Int,
        @field:c_2("wrapped_key") val wrappedKey: String,
    )
}
