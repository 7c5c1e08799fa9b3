package com.mitanex.mitanex.model

import crypto.RandomBytesGenerator
import sodium.SecretBox
import app.util.concatBytes
import app.util.decodeBase64
import app.util.defaultConfig
import app.util.toBase64String
import app.util.utf8Bytes
import app.util.utf8String

/**
 * Symmetric encryptor over a 32-byte key. EMAIL mode wraps the key in Base64 JSON and tags
 * plaintext with a data type; DRIVE mode uses raw bytes.
 */
class XSalsa20Encryptor : SymmetricEncryptor {
    private val secretKey: ByteArray
    private val mode: SymmetricEncryptor.Mode

    constructor(secretKey: ByteArray, mode: SymmetricEncryptor.Mode) {
        this.secretKey = secretKey
        this.mode = mode
    }

    companion object {
        fun create(mode: SymmetricEncryptor.Mode): XSalsa20Encryptor {
            val secretKey = RandomBytesGenerator().randomBytes(32)
            return XSalsa20Encryptor(secretKey, mode)
        }

        /**
         * Returns null on malformed input or a key that is not exactly 32 bytes, never throws.
         */
        fun createFrom(serializedKey: ByteArray, mode: SymmetricEncryptor.Mode): XSalsa20Encryptor? {
            return when (mode) {
                SymmetricEncryptor.Mode.EMAIL -> {
                    // Input is Base64 of a JSON object whose "material" field is the Base64 key;
                    // any parse failure yields null.
                    val encodedSecretKeyString = try {
                        val decodedKey = decodeBase64(serializedKey.utf8String)
                        val keys = defaultConfig().fromJson(decodedKey.utf8String, Map::class.java)!!
                        keys["material"] as? String
                    } catch (ex: Exception) {
                        null
                    } ?: return null

                    val secretKey = decodeBase64(encodedSecretKeyString) ?: return null
                    if (secretKey.size != 32) return null

                    XSalsa20Encryptor(secretKey, mode)
                }
                SymmetricEncryptor.Mode.DRIVE -> {
                    if (serializedKey.size != 32) return null

                    XSalsa20Encryptor(serializedKey, mode)
                }
            }
        }
    }

    override fun serializedSecretKey(): ByteArray {
        return when (mode) {
            SymmetricEncryptor.Mode.EMAIL -> {
                // Inverse of createFrom for EMAIL: JSON {"material": base64 key}, then Base64 of
                // that JSON as UTF-8 bytes.
                val keysString = defaultConfig().toJson(mapOf("material" to secretKey.toBase64String))
                keysString.toByteArray().toBase64String.utf8Bytes
            }
            SymmetricEncryptor.Mode.DRIVE -> {
                secretKey
            }
        }
    }

    override fun encrypt(text: String): ByteArray? {
        // Text and binary payloads get different type markers, which are only applied in EMAIL
        // mode.
        return encrypt(text.utf8Bytes, Encryptor.DataType(-128, 32))
    }

    override fun encrypt(data: ByteArray): ByteArray? {
        return encrypt(data, Encryptor.DataType(0, 32))
    }

    private fun encrypt(data: ByteArray, dataType: Encryptor.DataType): ByteArray? {
        val preprocessedData = when(mode) {
            SymmetricEncryptor.Mode.EMAIL -> {
                dataType.concat(data) ?: return null
            }
            SymmetricEncryptor.Mode.DRIVE -> {
                data
            }
        }
        // The sealed output is the plaintext length plus the MAC size.
        val ciphertext = ByteArray(preprocessedData.size + SecretBox.macSize())
        // A fresh random nonce per message; it is stored in the output so decrypt can recover it.
        val nonce = RandomBytesGenerator().randomBytes(SecretBox.nonceSize())
        if (SecretBox.encrypt(ciphertext, preprocessedData, preprocessedData.size, nonce, secretKey) != Encryptor.SUCCESS) {
            return null
        }

        // Output is the nonce followed by the ciphertext
        return concatBytes(listOf(nonce, ciphertext))
    }

    override fun decrypt(data: ByteArray): ByteArray? {
        // Input must hold at least a nonce and a MAC; anything shorter cannot be valid and would
        // give a negative plaintext size.
        if (data.size < SecretBox.nonceSize() + SecretBox.macSize()) return null

        val nonce = data.copyOfRange(0, SecretBox.nonceSize())
        val ciphertext = data.copyOfRange(SecretBox.nonceSize(), data.size)
        val plaintext = ByteArray(ciphertext.size - SecretBox.macSize())
        if (SecretBox.decrypt(plaintext, ciphertext, ciphertext.size, nonce, secretKey) != Encryptor.SUCCESS) {
            return null
        }
        return when(mode) {
            SymmetricEncryptor.Mode.EMAIL -> {
                // EMAIL plaintext still carries the data-type prefix added in encrypt, which is
                // removed here.
                plaintext.sourceDataFrom()
            }
            SymmetricEncryptor.Mode.DRIVE -> {
                plaintext
            }
        }
    }
}
