package com.mitanex.mitanex.model

interface SymmetricEncryptor {
  fun decrypt(data: ByteArray): ByteArray?

  fun encrypt(data: ByteArray): ByteArray?

  fun encrypt(text: String): ByteArray?
  fun serializedSecretKey(): ByteArray

  enum class Mode {
    EMAIL,
    DRIVE
  }

  companion object {
    /** Creates an AES encryptor if the key is an AES key, otherwise an XSalsa20 encryptor. */
    fun create(serializedKey: ByteArray, mode: Mode): SymmetricEncryptor? {
      // Any key that does not parse as AES goes to XSalsa20, whose result is returned as is.
      return AESEncryptor.createFrom(serializedKey) ?: XSalsa20Encryptor.createFrom(serializedKey, mode)
    }
  }
}
