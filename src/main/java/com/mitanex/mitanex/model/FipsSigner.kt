/*
 * Signs data with two private keys, one Curve25519 and one NIST P-256, and verifies those
 * signatures against the matching public keys. Both operations go through one shared FipsCrypto
 * instance. KeySet generates or restores signature-usage key pairs, and a signer needs only their
 * two private halves.
 */
package com.mitanex.mitanex.model

import com.mitanex.fipscrypto.FipsCrypto
import crypto.KeyPair

class FipsSigner(
    private val sign25519Key: ByteArray,
    private val signNistKey: ByteArray,
) : SignerType
{
    companion object
    {
        val jni = FipsCrypto()

        const val verify25519BytesLength = 32
        const val sign25519BytesLength = 32
        const val verifyNistBytesLength = 33
        const val signNistBytesLength = 32

        // Static, so verifying needs only the public keys. It takes the signature first, while the
        // native call takes it last.
        fun verify(signature: ByteArray, data: ByteArray, verify25519Key: ByteArray, verifyNistKey: ByteArray): Boolean
        {
            return jni.verify(verify25519Key, verifyNistKey, data, signature)
        }
    }

    override fun signature(data: ByteArray): ByteArray?
    {
        return jni.sign(sign25519Key, signNistKey, data)
    }

    class KeySet(
        val verify25519Key: ByteArray,
        val sign25519Key: ByteArray,
        val verifyNistKey: ByteArray,
        val signNistKey: ByteArray
    ) : BaseModel()
    {
        companion object
        {
            // If either curve's generation fails, the result is null.
            fun create(): KeySet?
            {
                val sign25519KeyPair = KeyPair.factory.generate(jni, KeyPair.Curve.CURVE_25519, KeyPair.KeyUsage.SIGNATURE) ?: return null
                val signNistKeyPair = KeyPair.factory.generate(jni, KeyPair.Curve.NIST_P256, KeyPair.KeyUsage.SIGNATURE) ?: return null

                return KeySet(sign25519KeyPair.publicKey, sign25519KeyPair.privateKey, signNistKeyPair.publicKey, signNistKeyPair.privateKey)
            }

            // The verify keys are derived from the given private keys.
            fun create(sign25519Key: ByteArray, signNistKey: ByteArray): KeySet?
            {
                val sign25519KeyPair = KeyPair.factory.fromPrivateKey(jni, KeyPair.Curve.CURVE_25519, KeyPair.KeyUsage.SIGNATURE, sign25519Key) ?: return null
                val signNistKeyPair = KeyPair.factory.fromPrivateKey(jni, KeyPair.Curve.NIST_P256, KeyPair.KeyUsage.SIGNATURE, signNistKey) ?: return null

                return KeySet(sign25519KeyPair.publicKey, sign25519KeyPair.privateKey, signNistKeyPair.publicKey, signNistKeyPair.privateKey)
            }
        }
    }
}
