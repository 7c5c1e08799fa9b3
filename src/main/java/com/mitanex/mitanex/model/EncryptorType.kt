/*
 * Defines the encryptor contract and the key-set types that choose between two key schemes: a
 * single 25519 key (Legacy) or a 25519 key paired with a NIST key (Default). The companion's
 * `from` matches the kind of public key set against the kind of private key set and the mode, then
 * builds an Encryptor, a DriveEncryptor or a FipsEncryptor. Mixed kinds give null.
 * `driveEncryptorFrom` chains two builds: the user's own drive encryptor opens the reader's
 * wrapped key, and the reader key set recovered from it builds the encryptor that is returned.
 * `PublicKeySet.seal` encrypts to a public key set alone, with no private key.
 */
package com.mitanex.mitanex.model

import com.mitanex.mitanex.model.drive.DriveEncryptor
import app.util.decodeBase64
import app.util.defaultConfig as gson
import com.google.protobuf.InvalidProtocolBufferException
import org.libsodium.jni.Sodium
import app.proto2.UserKey

interface EncryptorType {

    /**
     * Chooses Encryptor or DriveEncryptor for legacy keys. For default keys it is only passed on
     * to FipsEncryptor.create.
     */
    enum class Mode {
        EMAIL,
        DRIVE
    }

    /**
     * Legacy carries only a 25519 public key, while Default adds a NIST public key. The subclasses
     * override equals to compare key bytes by content, because ByteArray equality is by reference.
     */
    sealed class PublicKeySet: BaseModel() {

        sealed class SealMode {
            /**
             * Each value maps to the Encryptor.DataType that is prefixed to the payload in legacy
             * email sealing. The two mappings differ only in their first argument; the second is
             * 16 for both.
             */
            enum class DataType {
                WRAPPED_KEY, DATA;

                val dataType: Encryptor.DataType
                    get() = when (this) {
                        WRAPPED_KEY -> Encryptor.DataType((-128).toByte(), 16)
                        DATA -> Encryptor.DataType(0, 16)
                    }
            }

            class Email(val dataType: DataType) : SealMode()
            class Drive : SealMode()
        }

        /**
         * Seals data to the public keys alone. Legacy keys use a libsodium sealed box, and Default
         * keys delegate to FipsEncryptor.seal with both public keys, where sealMode is not
         * consulted. Returns null when prefixing or sealing fails.
         */
        fun seal(data: ByteArray, sealMode: SealMode): ByteArray? {
            return when (this) {
                is Legacy -> {
                    // Email mode prefixes the type tag, so the recipient sees it after opening.
                    // Drive mode seals the raw bytes.
                    val data25519 = when (sealMode) {
                        is SealMode.Drive -> data
                        is SealMode.Email -> Encryptor.concat(sealMode.dataType.dataType, data) ?: return null
                    }
                    // A sealed box adds crypto_box_sealbytes of overhead, so the output is always
                    // that much longer than the input it seals.
                    val cipherText =
                        ByteArray(data25519.size + Sodium.crypto_box_sealbytes())
                    // Any non-success result from libsodium becomes null rather than returning a
                    // partly filled buffer.
                    if (Sodium.crypto_box_seal(cipherText, data25519, data25519.size.toLong(),
                            public25519Key) != Encryptor.SUCCESS
                    ) {
                        return null
                    }
                    cipherText
                }
                is Default -> FipsEncryptor.seal(data, public25519Key, publicNistKey)
            }
        }

        class Default(val public25519Key: ByteArray, val publicNistKey: ByteArray) : PublicKeySet() {
            override fun equals(other: Any?): Boolean {
                if (other !is Default) {
                    return false
                }
                return public25519Key.contentEquals(other.public25519Key) && publicNistKey.contentEquals(other.publicNistKey)
            }
        }

        class Legacy(val public25519Key: ByteArray) : PublicKeySet() {
            override fun equals(other: Any?): Boolean {
                if (other !is Legacy) {
                    return false
                }
                return public25519Key.contentEquals(other.public25519Key)
            }
        }
    }

    sealed class PrivateKeySet: BaseModel() {

        class Default(val private25519Key: ByteArray, val privateNistKey: ByteArray) : PrivateKeySet() {
            override fun equals(other: Any?): Boolean {
                if (other !is Default) {
                    return false
                }
                return private25519Key.contentEquals(other.private25519Key) &&
                        privateNistKey.contentEquals(other.privateNistKey)
            }
        }

        /**
         * The seed is optional. In equals, two null seeds match, but a null seed never matches a
         * non-null one.
         */
        class Legacy(val private25519Key: ByteArray, val private25519KeySeed: ByteArray?) : PrivateKeySet() {
            override fun equals(other: Any?): Boolean {
                if (other !is Legacy) {
                    return false
                }
                if (!private25519Key.contentEquals(other.private25519Key)) {
                    return false
                }
                if (private25519KeySeed == null) {
                    if (other.private25519KeySeed != null) {
                        return false
                    }
                } else {
                    if (!private25519KeySeed.contentEquals(other.private25519KeySeed)) {
                        return false
                    }
                }
                return true
            }
        }
    }

    val publicKeySet: PublicKeySet
    fun wrappedKey(publicKeySet: PublicKeySet): ByteArray?

    val symmetricEncryptor: SymmetricEncryptor

    fun decrypt(data: ByteArray): ByteArray?

    fun encrypt(text: String): ByteArray?

    fun encrypt(data: ByteArray): ByteArray?

    fun open(data: ByteArray): ByteArray?

    fun seal(data: ByteArray, publicKeySet: PublicKeySet): ByteArray?

    companion object {
        // Returns null if any step fails: building the user's encryptor, opening the reader key,
        // parsing it, or building the final encryptor.
        fun driveEncryptorFrom(
            userPublicKeySet: PublicKeySet,
            userPrivateKeySet: PrivateKeySet,
            wrappedKey: ByteArray?,
            readerWrappedKey: ByteArray
        ): EncryptorType? {
            // The user's own encryptor is built without a wrapped key and is used only to open
            // readerWrappedKey.
            val encryptor =
                from(
                    userPublicKeySet,
                    userPrivateKeySet,
                    Mode.DRIVE,
                    null,
                ) ?: return null

            val readerWrappedKeyMessage = encryptor.open(
                readerWrappedKey
            ) ?: return null

            // Falls back to the JSON private key format when the message is not a protobuf user key
            val readerUserKey: Pair<PublicKeySet, PrivateKeySet> = try {
                // Protobuf input whose version keySetPair does not accept yields null and does not
                // fall through to JSON.
                UserKey.parseFrom(readerWrappedKeyMessage).keySetPair ?:
                    return null
            } catch (error: InvalidProtocolBufferException) {
                // The JSON form holds a base64 private key. KeyPair.create derives the pair from
                // it, and the raw decoded bytes are kept as the legacy seed.
                val privateKey = gson.fromJson(
                    String(readerWrappedKeyMessage),
                    PrivateKey::class.java
                )
                val privateKeyBytes = decodeBase64(privateKey.privateKey)
                val pair = Encryptor.KeyPair.create(privateKeyBytes) ?:
                    return null
                Pair(PublicKeySet.Legacy(pair.publicKey),
                    PrivateKeySet.Legacy(pair.privateKey, privateKeyBytes))
            }

            // The returned encryptor uses the reader's keys, not the user's, together with the
            // caller's wrappedKey.
            return from(
                readerUserKey.first,
                readerUserKey.second,
                Mode.DRIVE,
                wrappedKey,
            )
        }

        // Succeeds only when both sets are the same kind. For example, a Default public set with a
        // Legacy private set returns null.
        fun from(
            publicKeySet: PublicKeySet,
            privateKeySet: PrivateKeySet,
            mode: Mode,
            wrappedKey: ByteArray? = null
        ): EncryptorType? {
            if (publicKeySet is PublicKeySet.Default) {
                return if (privateKeySet is PrivateKeySet.Default) {
                    fipsEncryptor(publicKeySet, privateKeySet, wrappedKey, mode)
                } else if (privateKeySet is PrivateKeySet.Legacy) {
                    null
                } else {
                    null
                }
            } else if (publicKeySet is PublicKeySet.Legacy) {
                if (privateKeySet is PrivateKeySet.Default) {
                    return null
                } else if (privateKeySet is PrivateKeySet.Legacy) {
                    return legacyEncryptor(publicKeySet, privateKeySet, wrappedKey, mode)
                } else {
                    return null
                }
            } else {
                return null
            }
        }

        // Any exception from the DriveEncryptor constructor is turned into null.
        private fun legacyDriveEncryptor(
            publicKeySet: PublicKeySet. Legacy,
            privateKeySet: PrivateKeySet.Legacy,
            wrappedKey: ByteArray?
        ): DriveEncryptor? {
            try {
                return DriveEncryptor(
                    publicKey = publicKeySet.public25519Key,
                    privateKey = privateKeySet.private25519Key,
                    wrappedKey = wrappedKey
                )
            } catch (error: java.lang.Exception) {
                return null
            }
        }

        private fun fipsEncryptor(
            publicKeySet: PublicKeySet. Default,
            privateKeySet: PrivateKeySet.Default,
            wrappedKey: ByteArray?,
            mode: Mode
        ): FipsEncryptor? {
            val keySet = FipsEncryptor.KeySet(
                public25519Key = publicKeySet.public25519Key,
                private25519Key = privateKeySet.private25519Key,
                publicNistKey = publicKeySet.publicNistKey,
                privateNistKey = privateKeySet.privateNistKey
            )
            // A wrapped key selects the create overload that uses it; otherwise the overload with
            // only the key set and mode is used.
            return if (wrappedKey != null) {
                FipsEncryptor.create(keySet, wrappedKey, mode)
            } else {
                FipsEncryptor.create(keySet, mode)
            }
        }

        private fun legacyEncryptor(
            publicKeySet: PublicKeySet. Legacy,
            privateKeySet: PrivateKeySet.Legacy,
            wrappedKey: ByteArray?,
            mode: Mode
        ): EncryptorType? {
            return when (mode) {
                Mode.EMAIL -> legacyEncryptor(publicKeySet, privateKeySet, wrappedKey)
                Mode.DRIVE -> legacyDriveEncryptor(publicKeySet, privateKeySet, wrappedKey)
            }
        }

        private fun legacyEncryptor(
            publicKeySet: PublicKeySet. Legacy,
            privateKeySet: PrivateKeySet.Legacy,
            wrappedKey: ByteArray?
        ): Encryptor? {
            // The constructor without a wrapped key is called outside any try, so its exceptions
            // propagate. Only the wrapped-key constructor has its exceptions mapped to null.
            if (wrappedKey == null) {
                return Encryptor(
                    publicKeySet.public25519Key,
                    privateKeySet.private25519Key
                )
            } else {
                try {
                    return Encryptor(
                        publicKeySet.public25519Key,
                        privateKeySet.private25519Key,
                        wrappedKey
                    )
                } catch (error: java.lang.Exception) {
                    return null
                }
            }
        }
    }
}
