/*
 * Wraps libsodium's Ed25519 detached signatures: KeyPair derives a key pair deterministically from
 * a seed (random by default), its signKey goes into a Signer that produces signatures, and the
 * companion verify checks a signature against the matching verifyKey. A wrong key or seed length,
 * or any nonzero libsodium return code, gives null or false rather than an exception.
 */
package com.mitanex.mitanex.model

import org.libsodium.jni.Sodium
import org.libsodium.jni.crypto.Random

internal class Signer(private val signKey: ByteArray) : SignerType {

  override fun signature(data: ByteArray): ByteArray? {
    if (signKey.size != Sodium.crypto_sign_secretkeybytes()) return null

    val sig = ByteArray(Sodium.crypto_sign_bytes())
    // The IntArray only receives the signature length from the call, which is ignored because
    // detached signatures always take crypto_sign_bytes bytes.
    if (Sodium.crypto_sign_detached(sig, IntArray(1), data, data.size.toLong(), signKey) != SUCCESS) return null
    return sig
  }

  internal class KeyPair(
      val verifyKey: ByteArray,
      val signKey: ByteArray,
      val seed: ByteArray,
  ) : BaseModel() {
    companion object {
      fun create(seed: ByteArray = Random().randomBytes(Sodium.crypto_sign_seedbytes())): KeyPair? {
        if (seed.size != Sodium.crypto_sign_seedbytes()) return null

        val verify = ByteArray(Sodium.crypto_sign_publickeybytes())
        val sign = ByteArray(Sodium.crypto_sign_secretkeybytes())
        if (Sodium.crypto_sign_seed_keypair(verify, sign, seed) != SUCCESS) return null
        return KeyPair(verify, sign, seed)
      }
    }
  }

  companion object {
    fun verify(signature: ByteArray, data: ByteArray, verifyKey: ByteArray): Boolean {
      if (verifyKey.size != Sodium.crypto_sign_publickeybytes()) return false
      return Sodium.crypto_sign_verify_detached(signature, data, data.size.toLong(), verifyKey) == SUCCESS
    }

    private const val SUCCESS = 0
  }
}
