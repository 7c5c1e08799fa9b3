package com.mitanex.mitanex.api.operations.mail

import U2.c_2

/**
 * Internal recipients use userID with key fields; externalEmail and the key fields are nullable.
 */
data class SingleSendRecipient(
        @c_2("user_id")
        val userID: String,
        @c_2("key_version")
        val keyVersion: Int?,
        @c_2("wrapped_key")
        val wrappedKey: String?,
        @c_2("external_email")
        val externalEmail: String?
)
