/*
 * Provides hybrid public-key encryption over two key pairs, one Curve25519 and one NIST P-256,
 * kept in a KeySet, together with a symmetric encryptor for bulk data. A new instance either gets
 * a fresh encryptor from AESEncryptor or recovers one by opening a wrapped key with the KeySet's
 * private keys. Bulk encrypt and decrypt go to the symmetric encryptor. Seal, open and wrappedKey
 * use the hybrid layer so that the symmetric key can be passed to holders of a public key set. All
 * native calls go through one shared FipsCrypto instance.
 */
package com.mitanex.mitanex.model

import app.proto2.SealedMessage
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.mitanex.fipscrypto.FipsCrypto
import crypto.KeyPair

class FipsEncryptor(
    val keySet: KeySet,
    override val symmetricEncryptor: SymmetricEncryptor,
    val mode: EncryptorType.Mode,
) : EncryptorType {
    companion object {
        /**
         * Shared by every FipsEncryptor and by KeySet.create, so key generation and the crypto
         * calls use the same native wrapper.
         */
        val jni = FipsCrypto()

        /**
         * Byte lengths of each key in a KeySet. The NIST public key is one byte longer than its
         * private key.
         */
        const val private25519BytesLength = 32
        const val public25519BytesLength = 32
        const val privateNistBytesLength = 32
        const val publicNistBytesLength = 33

        /**
         * Starts a new session key. Nobody else can decrypt this encryptor's output until its
         * secret is handed over through wrappedKey.
         */
        fun create(keySet: KeySet, mode: EncryptorType.Mode): FipsEncryptor
        {
            return FipsEncryptor(keySet, AESEncryptor.create(), mode)
        }

        /**
         * Rebuilds an encryptor from bytes made by wrappedKey. It returns null whenever unwrap
         * does, for example when keySet's private keys cannot open the wrapped key.
         */
        fun create(keySet: KeySet, wrappedKey: ByteArray, mode: EncryptorType.Mode): FipsEncryptor?
        {
            val symmetricEncryptor = unwrap(wrappedKey, keySet, mode) ?: return null
            return FipsEncryptor(keySet, symmetricEncryptor, mode)
        }

        /**
         * Accepts two formats. A SealedMessage with version 1 and type 1, as written by seal, has
         * its payload decrypted with the last flag true. Anything else is decrypted whole with the
         * flag false. A version 1 envelope of any other type gives null without trying to decrypt.
         */
        private fun open(sealedData: ByteArray, keySet: KeySet): ByteArray?
        {
            try {
                // Parsing throws for legacy packets, which are decrypted as raw messages below.
                val sealedMessage = SealedMessage.parseFrom(sealedData)
                // Bytes that parse but do not carry version 1 are decrypted whole, the same as
                // bytes that fail to parse.
                if (sealedMessage.version != 1L) {
                    return jni.hybridDecrypt(keySet.private25519Key, keySet.privateNistKey, sealedData, false)
                }
                return when (sealedMessage.type.toInt()) {
                    1 -> jni.hybridDecrypt(keySet.private25519Key, keySet.privateNistKey, sealedMessage.payload.toByteArray(), true)
                    else -> null
                }
            } catch (_: InvalidProtocolBufferException) {
                // Fall back to raw message decryption
                return jni.hybridDecrypt(keySet.private25519Key, keySet.privateNistKey, sealedData, false)
            }
        }

        /**
         * The when over mode is exhaustive, so adding a value to EncryptorType.Mode requires a new
         * branch here.
         */
        private fun unwrap(wrappedKey: ByteArray, keySet: KeySet, mode: EncryptorType.Mode): SymmetricEncryptor?
        {
            val decryptedKey = open(wrappedKey, keySet) ?: return null
            return SymmetricEncryptor.create(decryptedKey, mode = when (mode) {
                EncryptorType.Mode.EMAIL -> SymmetricEncryptor.Mode.EMAIL
                EncryptorType.Mode.DRIVE -> SymmetricEncryptor.Mode.DRIVE
            })
        }

        /**
         * The native call takes the passphrase first, which is the reverse of this method's
         * parameter order.
         */
        fun encryptWithPassphrase(data: ByteArray, passphrase: String): ByteArray?
        {
            return jni.encryptWithPassphrase(passphrase, data)
        }

        fun decryptWithPassphrase(data: ByteArray, passphrase: String): ByteArray?
        {
            return jni.decryptWithPassphrase(passphrase, data)
        }

        /**
         * Wraps the hybrid ciphertext in a version 1, type 1 SealedMessage, which is exactly the
         * shape open unwraps with the flag true. It returns null if native encryption fails.
         */
        fun seal(data: ByteArray, public25519Key: ByteArray, publicNistKey: ByteArray): ByteArray?
        {
            val payload = jni.hybridEncrypt(public25519Key, publicNistKey, data, true) ?: return null
            return SealedMessage.newBuilder()
                .setVersion(1L)
                .setPayload(ByteString.copyFrom(payload))
                .setType(1L)
                .build()
                .toByteArray()
        }

        /**
         * Combines the other side's public keys with our private keys. useFipsDerivation is passed
         * straight to the native call.
         */
        fun sharedKey(public25519Key: ByteArray, publicNistKey: ByteArray, private25519Key: ByteArray, privateNistKey: ByteArray, useFipsDerivation: Boolean): ByteArray?
        {
            return jni.sharedKey(public25519Key, publicNistKey, private25519Key, privateNistKey, useFipsDerivation)
        }
    }

    /**
     * Both encrypt overloads and decrypt use only the symmetric key, never keySet.
     */
    override fun encrypt(text: String): ByteArray? = symmetricEncryptor.encrypt(text)

    override fun encrypt(data: ByteArray): ByteArray? = symmetricEncryptor.encrypt(data)

    /**
     * Email sealing records whether the bytes are data or a wrapped key. Drive sealing ignores
     * dataType.
     */
    private fun sealMode(dataType: EncryptorType.PublicKeySet.SealMode.DataType): EncryptorType.PublicKeySet.SealMode =
        when(mode) {
            EncryptorType.Mode.EMAIL -> EncryptorType.PublicKeySet.SealMode.Email(dataType)
            EncryptorType.Mode.DRIVE -> EncryptorType.PublicKeySet.SealMode.Drive()
        }

    override fun decrypt(data: ByteArray): ByteArray? = symmetricEncryptor.decrypt(data)

    /**
     * Built again on each read from keySet's public halves only.
     */
    override val publicKeySet: EncryptorType.PublicKeySet
        get() = EncryptorType.PublicKeySet.Default(
            keySet.public25519Key,
            keySet.publicNistKey
        )

    override fun open(data: ByteArray): ByteArray? = Companion.open(data, keySet)

    override fun seal(data: ByteArray, publicKeySet: EncryptorType.PublicKeySet): ByteArray? = publicKeySet.seal(data, sealMode(EncryptorType.PublicKeySet.SealMode.DataType.DATA))

    /**
     * Seals the serialized secret key to the recipient. The recipient can pass the result to
     * create(keySet, wrappedKey, mode) and then decrypt this encryptor's data.
     */
    override fun wrappedKey(publicKeySet: EncryptorType.PublicKeySet): ByteArray? = publicKeySet.seal(symmetricEncryptor.serializedSecretKey(), sealMode(EncryptorType.PublicKeySet.SealMode.DataType.WRAPPED_KEY))

    /**
     * The public keys must match the private ones, because seal uses the public halves and open
     * uses the private ones.
     */
    class KeySet(
        val public25519Key: ByteArray,
        val private25519Key: ByteArray,
        val publicNistKey: ByteArray,
        val privateNistKey: ByteArray
    ) : BaseModel()
    {
        companion object
        {
            // Generates encryption-usage pairs on both curves. If either generation fails it
            // returns null, so a KeySet never holds only one curve.
            fun create(): KeySet?
            {
                val sign25519KeyPair = KeyPair.factory.generate(jni, KeyPair.Curve.CURVE_25519, KeyPair.KeyUsage.ENCRYPTION) ?: return null
                val signNistKeyPair = KeyPair.factory.generate(jni, KeyPair.Curve.NIST_P256, KeyPair.KeyUsage.ENCRYPTION) ?: return null

                return KeySet(sign25519KeyPair.publicKey, sign25519KeyPair.privateKey, signNistKeyPair.publicKey, signNistKeyPair.privateKey)
            }

            // Derives each public key from the given private key, so only the private halves need
            // to be stored.
            fun create(private25519Key: ByteArray, privateNistKey: ByteArray): KeySet?
            {
                val sign25519KeyPair = KeyPair.factory.fromPrivateKey(jni, KeyPair.Curve.CURVE_25519, KeyPair.KeyUsage.ENCRYPTION, private25519Key) ?: return null
                val signNistKeyPair = KeyPair.factory.fromPrivateKey(jni, KeyPair.Curve.NIST_P256, KeyPair.KeyUsage.ENCRYPTION, privateNistKey) ?: return null

                return KeySet(sign25519KeyPair.publicKey, sign25519KeyPair.privateKey, signNistKeyPair.publicKey, signNistKeyPair.privateKey)
            }
        }
    }
}
