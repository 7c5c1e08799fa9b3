package com.mitanex.mitanex.model

import U2.c_2

/**
 * A private key.
 *
 * @property privateKey serialized private encryption key
 * @property signingKey serialized private signing key
 * @property keyVersion version of the key
 */
class PrivateKey(
    @c_2("private_key")
    val privateKey: String,
    @c_2("signing_key")
    val signingKey: String,
    @c_2("version")
    val keyVersion: Int
)
