package com.mitanex.mitanex.model

import crypto.CryptoBox
import random.RandomBytesGenerator
import app.util.concatBytes

class Encryptor private constructor(
  private val publicKey: ByteArray,
  private val privateKey: ByteArray,
  override val symmetricEncryptor: SymmetricEncryptor,
) : EncryptorType {
  class DataType(type: Byte, method: Byte) {
    /**
     * The type and method flags are ORed into one byte, e.g. text 0x80 | seal 0x10 gives 0x90.
     */
    private val dataType = (type.toInt() or method.toInt()).toByte()

    companion object {
      const val text = 0x80.toByte()
      const val binary: Byte = 0x00.toByte()

      const val secret = 0x20.toByte()
      const val seal = 0x10.toByte()
      const val asymmetric = 0x00.toByte()
    }

    fun header(): ByteArray {
      // The header is always 4 bytes: the flag byte, then three zero bytes.
      return byteArrayOf(dataType, 0x0.toByte(), 0x0.toByte(), 0x0.toByte())
    }
  }

  companion object {
    val SUCCESS: Int = 0

    private fun asymmetricSeal(
      data: ByteArray,
      sharedKey: ByteArray?,
      type: Byte,
    ): ByteArray? {
      // Prefix data header
      val concatData = concat(DataType(type, DataType.asymmetric), data) ?: return null

      // A fresh random nonce is drawn for every seal, because the shared key stays the same across
      // calls.
      val nonce = RandomBytesGenerator().generate(CryptoBox.nonceBytes())
      val msg = ByteArray(concatData.size + CryptoBox.boxOverheadBytes()).also {
        val result: Int = CryptoBox.encrypt(it, concatData, concatData.size, nonce, sharedKey)
        if (result != SUCCESS) {
          return null
        }
      }

      // Output layout is the nonce, then the box; asymmetricOpen reads it back in that order.
      return concatBytes(listOf(nonce, msg))
    }

    private fun boxSealOpen(
      sealedData: ByteArray,
      publicKey: ByteArray,
      privateKey: ByteArray,
    ): ByteArray? {
      // Negative when the input is shorter than the seal overhead; null is returned then, before
      // any buffer is made.
      val size = sealedData.size - CryptoBox.sealOverheadBytes()
      if (size < 0) {
        return null
      }

      val unsealedData = ByteArray(size)
      val result: Int =
        CryptoBox.openSealed(unsealedData, sealedData, sealedData.size, publicKey, privateKey)
      if (result != SUCCESS) {
        return null
      }

      return unsealedData
    }

    fun asymmetricOpen(
      data: ByteArray,
      sharedKey: ByteArray?,
    ): ByteArray? {
      // Shorter than the nonce plus the box overhead leaves no box to open; returning null here
      // keeps the clear buffer size from going negative.
      if (data.size < CryptoBox.nonceBytes() + CryptoBox.boxOverheadBytes()) {
        return null
      }

      val nonce = data.copyOfRange(0, CryptoBox.nonceBytes())
      val boxedData = data.copyOfRange(CryptoBox.nonceBytes(), data.size)

      // The clear buffer is the boxed size minus the box overhead; for 100 boxed bytes and a
      // 16-byte overhead it holds 84 bytes.
      val clearData = ByteArray(boxedData.size - CryptoBox.boxOverheadBytes())

      val result: Int = CryptoBox.decrypt(clearData, boxedData, boxedData.size, nonce, sharedKey)
      if (result != SUCCESS) {
        return null
      }

      // The opened data still carries the 4-byte DataType header, so it is stripped before
      // returning.
      return sourceDataFrom(clearData)
    }

    fun asymmetricSealEncodedText(
      encodedTextData: ByteArray,
      sharedKey: ByteArray,
    ): ByteArray? {
      return asymmetricSeal(encodedTextData, sharedKey, DataType.text)
    }

    fun boxBeforeNm(
      recipientPublicKey: ByteArray,
      senderSecretKey: ByteArray,
    ): ByteArray? {
      val sharedKey = ByteArray(CryptoBox.sharedKeyBytes())
      val result: Int =
        CryptoBox.precompute(sharedKey, recipientPublicKey, senderSecretKey)
      if (result != SUCCESS) {
        return null
      }

      return sharedKey
    }

    fun concat(
      dataType: DataType,
      data: ByteArray,
    ): ByteArray? {
      return concatBytes(listOf(dataType.header(), data))
    }

    fun sourceDataFrom(prefixedPlainData: ByteArray): ByteArray {
      // Drops the 4-byte header made by DataType.header(); the input must be at least 4 bytes
      // long.
      return prefixedPlainData.copyOfRange(4, prefixedPlainData.size)
    }

    fun unwrap(
      wrappedKey: ByteArray,
      publicKey: ByteArray,
      privateKey: ByteArray,
    ): SymmetricEncryptor? {
      val key = boxSealOpen(wrappedKey, publicKey, privateKey) ?: return null
      // The unsealed key still carries the 4-byte header, which must not be passed to the
      // symmetric key.
      val clearData = sourceDataFrom(key)

      return SymmetricEncryptor.create(clearData, SymmetricEncryptor.Mode.EMAIL)
    }
  }

  class KeyPair(
    val publicKey: ByteArray,
    val privateKey: ByteArray,
  ) : BaseModel() {
    companion object {
      fun create(): KeyPair? {
        val publicKey = ByteArray(CryptoBox.publicKeyBytes())
        val privateKey: ByteArray = ByteArray(CryptoBox.secretKeyBytes())

        if (CryptoBox.keyPair(publicKey, privateKey) == SUCCESS) {
          return KeyPair(publicKey, privateKey)
        }

        return null
      }

      fun create(seed: ByteArray): KeyPair? {
        val publicKey = ByteArray(CryptoBox.publicKeyBytes())
        val privateKey: ByteArray = ByteArray(CryptoBox.secretKeyBytes())

        if (CryptoBox.keyPairFromSeed(publicKey, privateKey, seed) == SUCCESS) {
          return KeyPair(publicKey, privateKey)
        }

        return null
      }

      fun publicKeyFrom(privateKey: ByteArray): ByteArray? {
        // A wrong-length private key gives null here instead of reaching the native call.
        if (privateKey.size != CryptoBox.secretKeyBytes()) {
          return null
        }

        val publicKey = ByteArray(CryptoBox.publicKeyBytes())
        if (CryptoBox.publicKeyFrom(publicKey, privateKey) == SUCCESS) {
          return publicKey
        }

        return null
      }
    }
  }

  // May return null
  private fun sharedKey(): ByteArray? {
    return boxBeforeNm(publicKey, privateKey)
  }

  override fun open(data: ByteArray): ByteArray? {
    return boxSealOpen(data, publicKey, privateKey)
      ?.let(::sourceDataFrom)
  }

  fun asymmetricOpen(data: ByteArray): ByteArray? {
    return asymmetricOpen(data, sharedKey())
  }

  fun asymmetricSeal(data: ByteArray): ByteArray? {
    // Type 0 is the same value as DataType.binary.
    return asymmetricSeal(data, sharedKey(), 0)
  }

  override fun encrypt(data: ByteArray) = symmetricEncryptor.encrypt(data)

  override fun encrypt(text: String) = symmetricEncryptor.encrypt(text)

  override fun decrypt(data: ByteArray) = symmetricEncryptor.decrypt(data)

  override fun getPublicKeySet(): EncryptorType.PublicKeySet = EncryptorType.PublicKeySet.Legacy(publicKey)

  constructor(publicKey: ByteArray, privateKey: ByteArray) : this(
    publicKey,
    privateKey,
    XSalsa20Encryptor.create(SymmetricEncryptor.Mode.EMAIL)
  )

  /**
   * Throws when the wrapped key cannot be opened with this key pair, so no Encryptor is built
   * without a symmetric key.
   */
  @Throws(IllegalArgumentException::class)
  constructor(publicKey: ByteArray, privateKey: ByteArray, wrappedKey: ByteArray) : this(
    publicKey,
      privateKey,
      unwrap(wrappedKey, publicKey, privateKey) ?: throw IllegalArgumentException("Invalid wrapped key passed to Encryptor")
  )

  override fun seal(
    data: ByteArray,
    publicKeySet: EncryptorType.PublicKeySet,
  ): ByteArray {
    return publicKeySet.seal(data, EncryptorType.PublicKeySet.SealMode.Email(EncryptorType.PublicKeySet.SealMode.DataType.DATA))
  }

  override fun wrappedKey(publicKeySet: EncryptorType.PublicKeySet): ByteArray {
    return publicKeySet.seal(
      symmetricEncryptor.serializedSecretKey(),
        EncryptorType.PublicKeySet.SealMode.Email(EncryptorType.PublicKeySet.SealMode.DataType.WRAPPED_KEY)
    )
  }
}
