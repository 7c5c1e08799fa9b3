/*
 * Pairs a symmetric drive cipher with a sealed-box key pair. With no wrapped key, construction
 * creates a fresh XSalsa20 key. Otherwise it opens the wrapped key with the pair and rebuilds the
 * cipher from it. Encryption and decryption of text and bytes go straight to that cipher, and open
 * unseals data with the pair. Seal and wrappedKey seal data, or the cipher's serialized secret
 * key, to another public key set in drive mode.
 */
package com.mitanex.mitanex.model.drive

import org.libsodium.jni.Sodium
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.EncryptorType.PublicKeySet
import com.mitanex.mitanex.model.SymmetricEncryptor
import com.mitanex.mitanex.model.XSalsa20Encryptor

class DriveEncryptor(private val publicKey: ByteArray,
                     private val privateKey: ByteArray,
                     wrappedKey: ByteArray?) : EncryptorType {

    companion object {
        /**
         * libsodium functions return 0 on success.
         */
        private const val SUCCESS = 0

        /**
         * The opened output is the sealed input minus crypto_box_sealbytes() bytes; input shorter than that
         * returns null without calling crypto_box_seal_open.
         */
        private fun boxSealOpen(sealedData: ByteArray, publicKey: ByteArray, privateKey: ByteArray): ByteArray? {
            // With libsodium's 48-byte seal overhead, a 100-byte input opens to 52 bytes.
            val openedSize = sealedData.size - Sodium.crypto_box_sealbytes()
            if (openedSize < 0) {
                return null
            }
            val openedData = ByteArray(openedSize)
            return if (Sodium.crypto_box_seal_open(openedData, sealedData, sealedData.size.toLong(), publicKey, privateKey) == SUCCESS) {
                openedData
            } else null
        }
    }

    /**
     * The cipher is fixed at construction. A wrapped key that fails to open, or that opens to an
     * invalid key, makes the constructor throw IllegalArgumentException, so no instance is left
     * without a cipher.
     */
    override val symmetricEncryptor = if (wrappedKey == null) {
        XSalsa20Encryptor.create(SymmetricEncryptor.Mode.DRIVE)
    } else {
        val key = boxSealOpen(wrappedKey, publicKey, privateKey)
            ?: throw IllegalArgumentException("Failed to open wrapped key")
        SymmetricEncryptor.create(key, SymmetricEncryptor.Mode.DRIVE)
            ?: throw IllegalArgumentException("Invalid opened key")
    }

    override fun encrypt(text: String): ByteArray? {
        return symmetricEncryptor.encrypt(text)
    }

    override fun encrypt(data: ByteArray): ByteArray? {
        return symmetricEncryptor.encrypt(data)
    }

    override fun decrypt(data: ByteArray): ByteArray? {
        return symmetricEncryptor.decrypt(data)
    }

    override val publicKeySet: PublicKeySet
        get() = PublicKeySet.Legacy(publicKey)

    override fun open(data: ByteArray): ByteArray? {
        return boxSealOpen(data, publicKey, privateKey)
    }

    override fun seal(data: ByteArray, publicKeySet: PublicKeySet): ByteArray? {
        // Sealing uses only the recipient's key set, not this instance's key pair.
        return publicKeySet.seal(data, PublicKeySet.SealMode.Drive())
    }

    override fun wrappedKey(publicKeySet: PublicKeySet): ByteArray? {
        // The secret key is sealed to the given public key set, so a holder of the matching
        // private key can rebuild the same cipher.
        return publicKeySet.seal(symmetricEncryptor.serializedSecretKey(), PublicKeySet.SealMode.Drive())
    }
}
