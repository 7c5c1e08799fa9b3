/*
 * Builds key sets from stored user keys by version. Versions 0 to 2 hold one 25519 key, version 3
 * packs a 25519 key followed by a NIST key, and any other version yields null.
 */
@file:JvmName("SignerTypeKt")

package com.mitanex.mitanex.model

import app.proto2.PublicUserKey
import app.proto2.UserKey

val UserKey.signKeySet: SignerType.SignKeySet?
  get() {
    val signVersion = signKey.version.toInt()
    if (signVersion in 0..2) {
      val secretKey = signKey.key.toByteArray()
      // Here the stored bytes are a seed, and the secret key is re-derived from it. A seed that is
      // not crypto_sign_seedbytes long makes create return null.
      val keyPair = Signer.KeyPair.create(secretKey) ?: return null
      return SignerType.SignKeySet(keyPair.signKey, null)
    } else if (signVersion == 3) {
      val secretKey = signKey.key.toByteArray()
      if (secretKey.size != 64) return null
      val key25519 = secretKey.take(32).toByteArray()
      val nistSeed = secretKey.takeLast(32).toByteArray()
      return SignerType.SignKeySet(key25519, nistSeed)
    } else return null
  }

val PublicUserKey.verifyKeySet: SignerType.VerifyKeySet?
  get() {
    val verifyVersion = verifyKey.version.toInt()
    val keyValue = verifyKey.key.toByteArray()

    if (verifyVersion in 0..2) {
      return SignerType.VerifyKeySet(keyValue, null)
    } else if (verifyVersion == 3) {
      // For example, 65 bytes split into the first 32 for the 25519 key and the last 33 for the
      // NIST key.
      if (keyValue.size != 32 + 33) return null
      val key25519 = keyValue.take(32).toByteArray()
      val nistKey = keyValue.takeLast(33).toByteArray()
      return SignerType.VerifyKeySet(key25519, nistKey)
    } else return null
  }
