package com.mitanex.mitanex.api.operations.mail

import com.google.gson.annotations.SerializedName

/**
 * A recipient entry for a send, serialized to JSON: user_id is required, and key version, wrapped
 * key and external email may be null.
 */
data class SingleSendRecipient(
        @SerializedName("user_id")
        val userID: String,
        @SerializedName("key_version")
        val keyVersion: Int?,
        @SerializedName("wrapped_key")
        val wrappedEmailKey: String?,
        @SerializedName("external_email")
        val externalEmail: String?
)
