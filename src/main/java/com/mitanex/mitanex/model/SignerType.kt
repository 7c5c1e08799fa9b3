/*
 * Chooses how to sign and verify based on whether a NIST key is present. SignKeySet.signer() and
 * the companion verify both branch on that nullable field. With no NIST key, only the 25519 key is
 * used through Signer. With a NIST key, both keys are handed to FipsSigner.
 */
package com.mitanex.mitanex.model

sealed interface SignerType {
  companion object {
    fun verify(signature: ByteArray, data: ByteArray, verifyKeySet: VerifyKeySet): Boolean {
      val verifyNistKey = verifyKeySet.verifyNistKey
      return if (verifyNistKey == null) {
        Signer.verify(signature, data, verifyKeySet.verify25519Key)
      } else {
        FipsSigner.verify(signature, data, verifyKeySet.verify25519Key, verifyNistKey)
      }
    }
  }

  class SignKeySet(private val sign25519Key: ByteArray, private val signNistKey: ByteArray?) {

    /**
     * Keys are compared by array content. A null NIST key matches only another null NIST key, so a
     * set with a NIST key never equals a set without one.
     */
    override fun equals(other: Any?): Boolean {
      if (other !is SignKeySet) return false
      if (!sign25519Key.contentEquals(other.sign25519Key)) return false

      if (signNistKey != null) {
        if (other.signNistKey == null) return false

        if (!signNistKey.contentEquals(other.signNistKey)) return false
      } else {
        if (other.signNistKey != null) return false
      }

      return true
    }

    fun signer(): SignerType {
      return if (signNistKey == null) Signer(sign25519Key) else FipsSigner(sign25519Key, signNistKey)
    }
  }

  fun signature(data: ByteArray): ByteArray?

  class VerifyKeySet(val verify25519Key: ByteArray, val verifyNistKey: ByteArray?) {
    override fun equals(other: Any?): Boolean {
      if (other !is VerifyKeySet) return false
      if (!verify25519Key.contentEquals(other.verify25519Key)) return false

      if (verifyNistKey != null) {
        if (other.verifyNistKey == null) return false

        if (!verifyNistKey.contentEquals(other.verifyNistKey)) return false
      } else {
        if (other.verifyNistKey != null) return false
      }

      return true
    }
  }
}
