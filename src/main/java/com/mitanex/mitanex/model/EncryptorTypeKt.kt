/*
 * Converts protobuf key messages into EncryptorType key sets, choosing the scheme from the key's
 * version number. The two public-key getters apply identical rules. Versions 0–2 take the whole
 * data as a Legacy 25519 key, version 3 splits a 65-byte blob into 25519 and NIST parts, and other
 * versions give null. `keySetPair` does the same for private keys and derives the public set
 * alongside.
 */
@file:JvmName("EncryptorTypeKt")

package com.mitanex.mitanex.model

import app.proto2.PublicUserKey
import app.proto2.UserKey
import app.proto2.PublicKeyMessage

val PublicUserKey.publicKeySet: EncryptorType.PublicKeySet?
    get() {
        val keyType = key.version.toInt()
        val twentyFiveFiveOneKey = key.data.toByteArray()
        // Legacy versions do not check the length of the data.
        if (keyType in 0..2) {
            return EncryptorType.PublicKeySet.Legacy(twentyFiveFiveOneKey)
        } else if (keyType == 3) {
            // Exactly 65 bytes is required. Bytes 0–31 become the 25519 key and bytes 32–64 the
            // NIST key, since 32 + 33 = 65 and the two parts do not overlap. A 64-byte blob
            // returns null.
            if (twentyFiveFiveOneKey.size != 65) {
                return null
            }
            val public25519KeyArray =
                twentyFiveFiveOneKey.take(
                    32
                ).toByteArray()
            val publicNistKeyArray =
                twentyFiveFiveOneKey.takeLast(
                    33
                ).toByteArray()
            return EncryptorType.PublicKeySet.Default(
                public25519Key = public25519KeyArray,
                publicNistKey = publicNistKeyArray
            )
        } else {
            return null
        }
    }

/**
 * Applies the same version and length rules as PublicUserKey.publicKeySet.
 */
val PublicKeyMessage.publicKeySet: EncryptorType.PublicKeySet?
    get() {
        val keyType = key.version.toInt()
        val twentyFiveFiveOneKey = key.data.toByteArray()
        if (keyType in 0..2) {
            return EncryptorType.PublicKeySet.Legacy(twentyFiveFiveOneKey)
        } else if (keyType == 3) {
            if (twentyFiveFiveOneKey.size != 65) {
                return null
            }
            val public25519KeyArray =
                twentyFiveFiveOneKey.take(
                    32
                ).toByteArray()
            val publicNistKeyArray =
                twentyFiveFiveOneKey.takeLast(
                    33
                ).toByteArray()
            return EncryptorType.PublicKeySet.Default(
                public25519Key = public25519KeyArray,
                publicNistKey = publicNistKeyArray
            )
        } else {
            return null
        }
    }

val UserKey.keySetPair: Pair<EncryptorType.PublicKeySet, EncryptorType.PrivateKeySet>?
    get() {
        val keyType = key.version.toInt()
        // Versions 0–1 store the private key itself, so only the public key is derived and no seed
        // is kept.
        if (keyType in 0..1) {
            // Import the public/private key pair
            val legacyPrivateKey = key.data.toByteArray()
            val publicKey = Encryptor.KeyPair.publicKeyFrom(privateKey = legacyPrivateKey) ?:
                return null
            return Pair(EncryptorType.PublicKeySet.Legacy(publicKey),
                EncryptorType.PrivateKeySet.Legacy(legacyPrivateKey, null))
        } else if (keyType == 2) {
            val legacyPrivateKey = key.data.toByteArray()
            // Version 2 data goes through KeyPair.create. The resulting private key is stored, and
            // the original bytes are kept as the seed.
            val keyPair = Encryptor.KeyPair.create(legacyPrivateKey) ?:
                return null
            return Pair(EncryptorType.PublicKeySet.Legacy(keyPair.publicKey),
                EncryptorType.PrivateKeySet.Legacy(keyPair.privateKey, legacyPrivateKey))
        } else if (keyType == 3) {
            val privateMessage = key.data.toByteArray()
            // Exactly 64 bytes is required. The first 32 and last 32 bytes are passed in that
            // order to FipsEncryptor.KeySet.create, which supplies all four keys.
            if (privateMessage.size != 64) {
                return null
            }
            val privateKeySet =
                FipsEncryptor.KeySet.create(
                    privateMessage.take(32).toByteArray(),
                    privateMessage.takeLast(32).toByteArray()
                ) ?: return null

            return Pair(
                EncryptorType.PublicKeySet.Default(
                    privateKeySet.public25519Key, privateKeySet.publicNistKey),
                EncryptorType.PrivateKeySet.Default(
                    privateKeySet.private25519Key, privateKeySet.privateNistKey))
        } else {
            return null
        }
    }
