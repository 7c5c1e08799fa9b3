/*
 * Wraps a Couchbase Lite mutable dictionary so that a user's key material is read and written as
 * typed properties, each backed by one named entry in that dictionary. A document can be built
 * empty or filled from a UserKeys value. The derived key-set properties then group the stored
 * bytes into the encryptor and signer key sets. Every property reads or writes the dictionary
 * directly, so nothing is cached and changes made through the dictionary show up at once.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableDictionary

import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.UserKeys

/**
 * A user's keys, kept as entries of a dictionary.
 */
class UserKeyDocument(val dictionary: MutableDictionary) {
    /**
     * Writes keyVersion as 0 so that a fresh document holds the entry explicitly rather than
     * leaving it absent.
     */
    constructor() : this(MutableDictionary()) {
        keyVersion = 0
    }

    var keyVersion: Int
        get() = dictionary.getInt("keyVersion")
        set(value) {
            dictionary.setInt("keyVersion", value)
        }
    /**
     * Each key property below stores raw bytes under a dictionary key that matches the property
     * name, and its getter returns whatever bytes are stored there, or null.
     */
    var private25519Key: ByteArray?
        get() = dictionary.getByteArray("private25519Key")
        set(value) {
            dictionary.setByteArray("private25519Key", value)
        }
    var private25519KeySeed: ByteArray?
        get() = dictionary.getByteArray("private25519KeySeed")
        set(value) {
            dictionary.setByteArray("private25519KeySeed", value)
        }
    var privateNistKey: ByteArray?
        get() = dictionary.getByteArray("privateNistKey")
        set(value) {
            dictionary.setByteArray("privateNistKey", value)
        }
    var public25519Key: ByteArray?
        get() = dictionary.getByteArray("public25519Key")
        set(value) {
            dictionary.setByteArray("public25519Key", value)
        }
    var publicNistKey: ByteArray?
        get() = dictionary.getByteArray("publicNistKey")
        set(value) {
            dictionary.setByteArray("publicNistKey", value)
        }
    var sign25519Key: ByteArray?
        get() = dictionary.getByteArray("sign25519Key")
        set(value) {
            dictionary.setByteArray("sign25519Key", value)
        }
    var sign25519KeySeed: ByteArray?
        get() = dictionary.getByteArray("sign25519KeySeed")
        set(value) {
            dictionary.setByteArray("sign25519KeySeed", value)
        }
    var signNistKey: ByteArray?
        get() = dictionary.getByteArray("signNistKey")
        set(value) {
            dictionary.setByteArray("signNistKey", value)
        }
    var verify25519Key: ByteArray?
        get() = dictionary.getByteArray("verify25519Key")
        set(value) {
            dictionary.setByteArray("verify25519Key", value)
        }
    var verifyNistKey: ByteArray?
        get() = dictionary.getByteArray("verifyNistKey")
        set(value) {
            dictionary.setByteArray("verifyNistKey", value)
        }

    companion object {

        /**
         * Copies all eleven values from userKeys; because it starts from the no-argument
         * constructor, keyVersion is first 0 and then overwritten with the given version.
         */
        fun from(userKeys: UserKeys) = UserKeyDocument().apply {
            public25519Key = userKeys.public25519Key
            private25519Key = userKeys.private25519Key
            private25519KeySeed = userKeys.private25519KeySeed
            sign25519KeySeed = userKeys.sign25519KeySeed
            sign25519Key = userKeys.sign25519Key
            verify25519Key = userKeys.verify25519Key
            publicNistKey = userKeys.publicNistKey
            privateNistKey = userKeys.privateNistKey
            verifyNistKey = userKeys.verifyNistKey
            signNistKey = userKeys.signNistKey
            keyVersion = userKeys.keyVersion
        }
    }


    /**
     * Returns null when no 25519 private key is stored. With a 25519 key but no NIST key it yields
     * Legacy, which carries the 25519 seed (that seed may itself be null). With both keys it
     * yields Default, which leaves the seed out.
     */
    val privateKeySet: EncryptorType.PrivateKeySet?
        get() {
            val privateKey25519 = private25519Key ?: return null
            val privateKeyNist = privateNistKey
            return if (privateKeyNist == null) {
                EncryptorType.PrivateKeySet.Legacy(
                    privateKey25519,
                    private25519KeySeed
                )
            } else {
                EncryptorType.PrivateKeySet.Default(
                    privateKey25519,
                    privateKeyNist
                )
            }
        }

    /**
     * Makes the same choice as privateKeySet: no 25519 public key gives null, a missing NIST
     * public key gives Legacy with only the 25519 key, and otherwise Default holds both keys.
     */
    val publicKeySet: EncryptorType.PublicKeySet?
        get() {
            val publicKey25519 = public25519Key ?: return null
            val publicKeyNist = publicNistKey
            return if (publicKeyNist == null) {
                EncryptorType.PublicKeySet.Legacy(
                    publicKey25519
                )
            } else {
                EncryptorType.PublicKeySet.Default(
                    publicKey25519,
                    publicKeyNist
                )
            }
        }

    /**
     * Requires only the 25519 signing key; the NIST signing key is passed through as it is, so it
     * may be null in the resulting set.
     */
    val signKeySet: SignerType.SignKeySet?
        get() {
            val signKey25519 = sign25519Key ?: return null
            val signKeyNist = signNistKey
            return SignerType.SignKeySet(signKey25519, signKeyNist,)
        }
}
