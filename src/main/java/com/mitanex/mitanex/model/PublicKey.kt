package com.mitanex.mitanex.model

import U2.c_2

/**
 * A public key.
 *
 * @property publicKey serialized public encryption key
 * @property verifyKey serialized public verification key
 * @property keyVersion version of the key
 */
class PublicKey(
    @c_2("public_key")
    val publicKey: String,
    @c_2("verify_key")
    val verifyKey: String,
    @c_2("version")
    val keyVersion: Int
)
