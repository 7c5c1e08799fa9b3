/*
 * Carries a message ID and its recipients for resend; each recipient's fields map to snake_case
 * JSON keys through the annotations.
 */
package com.mitanex.mitanex.api.operations.mail

import com.google.gson.annotations.SerializedName

data class ResendData(
    val messageID: String,
    val recipients: List<Recipient>,
) {
    data class Recipient(
        @field:SerializedName("user_id") val userID: String,
        @field:SerializedName("key_version") val keyVersion: Int,
        @field:SerializedName("wrapped_key") val wrappedKey: String,
    )
}
