/*
 * Builds a signer from a reader key that is sealed to the user. The user's key sets make an
 * encryptor, which opens the reader wrapped key. The opened bytes are parsed as a protobuf UserKey
 * or, if that parse fails, as a JSON private key. Construction throws IllegalArgumentException on
 * each failure it checks, so no instance exists without its signer.
 */
package com.mitanex.mitanex.model.drive

import com.google.protobuf.InvalidProtocolBufferException
import app.proto2.UserKey
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.PrivateKey
import com.mitanex.mitanex.model.Signer
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.signKeySet
import app.util.decodeBase64
import app.util.defaultConfig

class DriveSigner(userPublicKeySet: EncryptorType.PublicKeySet, userPrivateKeySet: EncryptorType.PrivateKeySet, readerWrappedKey: ByteArray) {
    val signer: SignerType

    init {
        val encryptor = EncryptorType.from(userPublicKeySet, userPrivateKeySet, EncryptorType.Mode.DRIVE)
            ?: throw IllegalArgumentException("Invalid user keys")
        val signKeyData = encryptor.open(readerWrappedKey)
            ?: throw IllegalArgumentException("Failed to decrypt reader key")
        val signKeySet = try {
            // A message that parses but has no sign key set is rejected, not retried as JSON,
            // because that throw is not an InvalidProtocolBufferException.
            UserKey.parseFrom(signKeyData).signKeySet
                ?: throw IllegalArgumentException("Invalid reader key")
        } catch(_: InvalidProtocolBufferException) {
            // Not a protobuf key: read it as a JSON private key instead
            val privateKey = defaultConfig().fromJson(String(signKeyData, Charsets.UTF_8), PrivateKey::class.java)
            val keyPair = Signer.KeyPair.create(privateKey.signingKey.decodeBase64())
                ?: throw IllegalArgumentException("Invalid reader key")
            // Only the sign key of the pair is kept; the second field is left null.
            SignerType.SignKeySet(keyPair.signKey, null)
        }
        signer = signKeySet.signer()
    }

    fun signature(data: ByteArray): ByteArray? {
        // A null signature from the signer is passed through unchanged.
        return signer.signature(data)
    }
}
