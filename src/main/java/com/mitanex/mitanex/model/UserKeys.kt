/*
 * Holds one user's raw 25519 and NIST key bytes, taken directly or from a UserKeyObject or
 * UserKeyDocument, and derives key sets and protobuf key messages from them. When both NIST parts
 * of a pair are present, the proto getters build a combined key: the 25519 bytes followed by the
 * NIST bytes. Otherwise they fall back to legacy messages built from the 25519 keys alone. Every
 * getter recomputes its result on each access and returns null when a required 25519 part is
 * missing.
 */
package com.mitanex.mitanex.model

import app.proto2.PublicUserKey
import app.proto2.UserKey
import com.mitanex.mitanex.model.documents.UserKeyDocument
import com.mitanex.mitanex.model.objects.UserKeyObject

class UserKeys(
    val public25519Key: ByteArray?,
    val private25519Key: ByteArray?,
    val private25519KeySeed: ByteArray?,
    val verify25519Key: ByteArray?,
    val sign25519Key: ByteArray?,
    val sign25519KeySeed: ByteArray?,
    val publicNistKey: ByteArray?,
    val privateNistKey: ByteArray?,
    val verifyNistKey: ByteArray?,
    val signNistKey: ByteArray?,
    val keyVersion: Int
): BaseModel() {
    /**
     * Copies all eleven fields in the primary constructor's order, so both secondary constructors
     * must stay aligned with that parameter list.
     */
    constructor(userKeyObject: UserKeyObject): this(
        userKeyObject.public25519Key,
        userKeyObject.private25519Key,
        userKeyObject.private25519KeySeed,
        userKeyObject.verify25519Key,
        userKeyObject.sign25519Key,
        userKeyObject.sign25519KeySeed,
        userKeyObject.publicNistKey,
        userKeyObject.privateNistKey,
        userKeyObject.verifyNistKey,
        userKeyObject.signNistKey,
        userKeyObject.keyVersion
    )

    constructor(userKeyDocument: UserKeyDocument): this(
        userKeyDocument.public25519Key,
        userKeyDocument.private25519Key,
        userKeyDocument.private25519KeySeed,
        userKeyDocument.verify25519Key,
        userKeyDocument.sign25519Key,
        userKeyDocument.sign25519KeySeed,
        userKeyDocument.publicNistKey,
        userKeyDocument.privateNistKey,
        userKeyDocument.verifyNistKey,
        userKeyDocument.signNistKey,
        userKeyDocument.keyVersion
    )

    /**
     * Uses only the 25519 public and verify keys, so either one being null gives null, and
     * keyVersion is widened to Long.
     */
    private val legacyPublicUserKey: PublicUserKey?
        get() {
            val public25519Key = public25519Key ?: return null
            val verify25519Key = verify25519Key ?: return null
            return publicUserKey(
                key(public25519Key, 1L),
                key(verify25519Key, 1L),
                keyVersion.toLong(),
                1L
            )
        }

    /**
     * Requires the sign seed and prefers the private key seed, tagged 2L, over the raw private
     * key, tagged 1L. It gives null when neither is set.
     */
    private val legacyUserKey: UserKey?
        get() {
            val sign25519KeySeed = sign25519KeySeed ?: return null
            private25519KeySeed?.let {
                return userKey(
                    key(it, 2L),
                    key(sign25519KeySeed, 1L),
                    keyVersion.toLong(),
                    1L
                )
            }
            private25519Key?.let {
                return userKey(
                    key(it, 1L),
                    key(sign25519KeySeed, 1L),
                    keyVersion.toLong(),
                    1L
                )
            }
            return null
        }

    val privateKeySet: EncryptorType.PrivateKeySet?
        get() {
            val private25519Key = private25519Key ?: return null
            // With privateNistKey set, the result is Default pairing both private keys; otherwise
            // it is Legacy, carrying the 25519 key and its possibly null seed.
            return privateNistKey?.let { EncryptorType.PrivateKeySet.Default(private25519Key, it) }
                ?: EncryptorType.PrivateKeySet.Legacy(
                    private25519Key,
                    private25519KeySeed
                )
        }

    val publicKeySet: EncryptorType.PublicKeySet?
        get() {
            val public25519Key = public25519Key ?: return null
            return publicNistKey?.let { EncryptorType.PublicKeySet.Default(public25519Key, it) }
                ?: EncryptorType.PublicKeySet.Legacy(public25519Key)
        }

    val publicUserKey: PublicUserKey?
        get() {
            // A missing NIST public or verify key routes to the legacy form, which checks the
            // 25519 keys itself. Only when both NIST keys exist do the 25519 checks below decide
            // null. For example, two 32-byte parts would give a 64-byte field with the NIST part
            // starting at offset 32.
            val publicNistKey = publicNistKey ?: return legacyPublicUserKey
            val verifyNistKey = verifyNistKey ?: return legacyPublicUserKey
            val public25519Key = public25519Key ?: return null
            val verify25519Key = verify25519Key ?: return null
            // Combined keys: the 25519 part followed by the NIST part
            return publicUserKey(
                key(
                    public25519Key + publicNistKey,
                    3L
                ),
                key(
                    verify25519Key + verifyNistKey,
                    3L
                ),
                keyVersion.toLong(),
                1L
            )
        }

    val signKeySet: SignerType.SignKeySet?
        get() {
            val sign25519Key = sign25519Key ?: return null
            // signNistKey is passed through even when null, so the set may carry only the 25519
            // signing key.
            return SignerType.SignKeySet(sign25519Key, signNistKey)
        }

    val userKey: UserKey?
        get() {
            // Mirrors publicUserKey: a missing NIST private or sign key falls back to
            // legacyUserKey, and otherwise each field holds the 25519 bytes followed by the NIST
            // bytes.
            val privateNistKey = privateNistKey ?: return legacyUserKey
            val signNistKey = signNistKey ?: return legacyUserKey
            val private25519Key = private25519Key ?: return null
            val sign25519Key = sign25519Key ?: return null
            // Combined keys: the 25519 part followed by the NIST part
            return userKey(
                key(
                    private25519Key +
                        privateNistKey,
                    3L
                ),
                key(
                    sign25519Key +
                        signNistKey,
                    3L
                ),
                keyVersion.toLong(),
                1L
            )
        }

    val verifyKeySet: SignerType.VerifyKeySet?
        get() {
            val verify25519Key = verify25519Key ?: return null
            // verifyNistKey may be null here, giving a set with only the 25519 verify key.
            return SignerType.VerifyKeySet(verify25519Key, verifyNistKey)
        }
}
