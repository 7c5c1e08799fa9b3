package com.mitanex.mitanex.model

import com.google.gson.annotations.SerializedName

/**
 * A public key.
 *
 * @property publicKey serialized public encryption key
 * @property verifyKey serialized public verification key
 * @property keyVersion version of the key
 */
class PublicKey(
    @SerializedName("public_key")
    val publicKey: String,
    @SerializedName("verify_key")
    val verifyKey: String,
    @SerializedName("version")
    val keyVersion: Int
)
