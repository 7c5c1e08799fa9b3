/*
 * Rebuilds a user's older keys. getUserKeys turns one UserKey into UserKeys according to its
 * encryption and sign type codes. networkOperation seeds a version-keyed map with the current key,
 * then opens each history entry's wrapped key with the key of the entry's version. The result maps
 * each key version to its UserKeys, and an unusable current key gives an empty map.
 */
package com.mitanex.mitanex.api.operations.users

import app.util.decodeBase64
import com.google.protobuf.InvalidProtocolBufferException
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.Encryptor
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.FipsEncryptor
import com.mitanex.mitanex.model.FipsSigner
import com.mitanex.mitanex.model.Signer
import com.mitanex.mitanex.model.UserKeys
import io.reactivex.Observable
import app.proto2.UserKey

// Starts from the user's current key and walks the key history back, unwrapping each older key version.
class UsersKeyHistory(private val userID: String, private val currentUserKey: UserKey, private val requestCredentials: ServiceFactory.RequestCredentials? = null): NetworkOperation<Map<Int, UserKeys>> {
    /**
     * Returns null for an unknown type code, a FIPS value that is not 64 bytes, or a pair that
     * fails to build. Fields that a type does not use stay null.
     */
    private fun getUserKeys(userKey: UserKey): UserKeys? {
        val publicKey: ByteArray
        val privateKey: ByteArray
        var encryptSeed: ByteArray? = null
        var publicNistKey: ByteArray? = null
        var privateNistKey: ByteArray? = null
        // Types 0–1 hold a raw private key and derive the public key from it. Type 2 holds a seed
        // that creates the pair. Type 3 holds a 64-byte FIPS key set.
        when (userKey.encryptionKey.type.toInt()) {
            in 0..1 -> {
                privateKey = userKey.encryptionKey.value.toByteArray()
                publicKey = Encryptor.KeyPair.publicKeyFrom(privateKey) ?: return null
            }
            2 -> {
                encryptSeed = userKey.encryptionKey.value.toByteArray()
                val encryptKeyPair = Encryptor.KeyPair.create(encryptSeed) ?: return null
                publicKey = encryptKeyPair.publicKey
                privateKey = encryptKeyPair.privateKey
            }
            3 -> {
                // The value splits into bytes 0–31 and bytes 32–63. Any other length rejects the
                // key.
                val encryptKeySet = userKey.encryptionKey.value.toByteArray().let { if (it.size == 64) FipsEncryptor.KeySet.create(it.take(32).toByteArray(), it.takeLast(32).toByteArray()) ?: return null else return null }
                publicKey = encryptKeySet.public25519Key
                privateKey = encryptKeySet.private25519Key
                publicNistKey = encryptKeySet.publicNistKey
                privateNistKey = encryptKeySet.privateNistKey
            }
            else -> return null
        }

        val verifyKey: ByteArray
        val signKey: ByteArray
        var seed: ByteArray? = null
        var verifyNistKey: ByteArray? = null
        var signNistKey: ByteArray? = null
        // Sign types 0–2 all build through Signer.KeyPair.create, which also supplies the seed.
        // Type 3 uses the same 64-byte split as above.
        when (userKey.signKey.type.toInt()) {
            in 0..2 -> {
                val signKeyPair = userKey.signKey.value.toByteArray().let { Signer.KeyPair.create(it) ?: return null }
                verifyKey = signKeyPair.verifyKey
                signKey = signKeyPair.signKey
                seed = signKeyPair.seed
            }
            3 -> {
                val signKeyPair = userKey.signKey.value.toByteArray().let { if (it.size == 64) FipsSigner.KeySet.create(it.take(32).toByteArray(), it.takeLast(32).toByteArray()) ?: return null else return null }
                verifyKey = signKeyPair.verify25519Key
                signKey = signKeyPair.sign25519Key
                verifyNistKey = signKeyPair.verifyNistKey
                signNistKey = signKeyPair.signNistKey
            }
            else -> return null
        }

        // The version comes from the UserKey itself and becomes its map key.
        return UserKeys(publicKey, privateKey, encryptSeed, verifyKey, signKey, seed, publicNistKey, privateNistKey, verifyNistKey, signNistKey, userKey.keyVersion.toInt())
    }

    /**
     * Without a usable current key, no request is made and an empty map is emitted.
     */
    override fun networkOperation(): Observable<Map<Int, UserKeys>> = getUserKeys(currentUserKey)?.let { userKeys ->
        keyHistory(userID, requestCredentials).map { history ->
            val keys = hashMapOf(userKeys.keyVersion to userKeys)
            // Entries are processed newest-first because entry v is opened with key v, which
            // exists only after a newer entry recovered it. For example, with current version 3,
            // if entry 3 wraps version 2, key 2 then opens entry 2.
            history.keyHistory.sortedByDescending { it.version }.forEach { kh ->
                val currKey = keys[kh.version] ?: return@forEach
                val publicKeySet = currKey.publicKeySet ?: return@forEach
                val privateKeySet = currKey.privateKeySet ?: return@forEach
                val encryptor = EncryptorType.from(publicKeySet, privateKeySet, EncryptorType.Mode.EMAIL) ?: return@forEach
                val previousUserKey = encryptor.open(kh.wrappedLastKey.decodeBase64())?.let { try { UserKey.parseFrom(it) } catch (e: InvalidProtocolBufferException) { null } } ?: return@forEach
                val prevKeys = getUserKeys(previousUserKey) ?: return@forEach
                keys[prevKeys.keyVersion] = prevKeys
            }

            keys
        }
    } ?: Observable.just(mapOf())
}
