/*
 * Wraps a single AES secret key to encrypt and decrypt byte arrays or UTF-8 text through
 * SymmetricCipher.aes, and converts that key to and from a VersionedKey protobuf. Instances come
 * from create, which draws fresh random bytes, from createFrom, which rebuilds one from
 * serializedSecretKey output, or from the constructor with raw key bytes.
 */
package com.mitanex.mitanex.model

import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import crypto.SymmetricCipher
import app.util.utf8Bytes
import app.proto2.VersionedKey

/**
 * This implementation of [SymmetricEncryptor] uses [SymmetricCipher.aes] as its encryption
 * algorithm.
 */
class AESEncryptor(private val secretKey: ByteArray): SymmetricEncryptor {
    companion object {
        fun create(): AESEncryptor {
            return AESEncryptor(SymmetricCipher.aes.randomNonce())
        }

        /**
         * Generates an instance from the given key bytes, or returns null if such a thing can't be
         * constructed from the given bytes.
         */
        fun createFrom(serializedKey: ByteArray): AESEncryptor? {
            // A malformed protobuf and a key whose length differs from SymmetricCipher.aes.keySize
            // both yield null rather than an exception; the stored version is not checked.
            val versionedKey = try {
                VersionedKey.parseFrom(serializedKey)
            } catch (e: InvalidProtocolBufferException) {
                null
            } ?: return null
            val key = versionedKey.key.toByteArray()
            if (key.size != SymmetricCipher.aes.keySize) return null
            return AESEncryptor(key)
        }
    }

    override fun encrypt(data: ByteArray): ByteArray? {
        return SymmetricCipher.aes.encrypt(data, secretKey)?.ciphertextIvTag
    }

    override fun encrypt(text: String): ByteArray? {
        return encrypt(text.utf8Bytes)
    }

    fun encrypt(data: ByteArray, iv: ByteArray): ByteArray? {
        return SymmetricCipher.aes.encrypt(data, secretKey, iv)?.ciphertextIvTag
    }
    
    override fun decrypt(data: ByteArray): ByteArray {
        return SymmetricCipher.aes.decrypt(SymmetricCipher.SealedBox(secretKey, data))
    }

    override fun serializedSecretKey(): ByteArray {
        // Always writes version 1, which createFrom accepts without reading it.
        return VersionedKey.newBuilder().apply {
            key = ByteString.copyFrom(secretKey)
            version = 1L
        }.build().toByteArray()
    }
}
