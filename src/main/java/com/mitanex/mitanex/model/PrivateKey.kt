package com.mitanex.mitanex.model

import com.google.gson.annotations.SerializedName

/**
 * A private key.
 *
 * @property privateKey serialized private encryption key
 * @property signingKey serialized private signing key
 * @property keyVersion version of the key
 */
class PrivateKey(
    @SerializedName("private_key")
    val privateKey: String,
    @SerializedName("signing_key")
    val signingKey: String,
    @SerializedName("version")
    val keyVersion: Int
)
