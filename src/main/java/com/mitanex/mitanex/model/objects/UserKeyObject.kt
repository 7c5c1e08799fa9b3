/*
 * Stores a user's 25519 and NIST key material as nullable byte arrays inside a parent Realm
 * object. The getters build encryptor and signer key sets from whichever fields are present,
 * picking a Legacy or Default variant by whether the NIST key exists. The from function fills
 * every field from a UserKeys value.
 */
package com.mitanex.mitanex.model.objects

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import com.mitanex.mitanex.model.EncryptorType
import com.mitanex.mitanex.model.SignerType
import com.mitanex.mitanex.model.UserKeys

@RealmClass(embedded = true)
open class UserKeyObject: RealmObject() {

    var public25519Key: ByteArray? = null
    var private25519Key: ByteArray? = null
    var private25519KeySeed: ByteArray? = null
    var sign25519KeySeed: ByteArray? = null
    var sign25519Key: ByteArray? = null
    var verify25519Key: ByteArray? = null
    var publicNistKey: ByteArray? = null
    var privateNistKey: ByteArray? = null
    var verifyNistKey: ByteArray? = null
    var signNistKey: ByteArray? = null
    var keyVersion = 0

    /**
     * Returns null when there is no 25519 private key. With that key but no NIST private key it
     * returns Legacy with the seed, which may be null. With both keys it returns Default.
     */
    fun getPrivateKeySet(): EncryptorType.PrivateKeySet? {
        val k25519 = private25519Key ?: return null
        val nistKey = privateNistKey ?: return EncryptorType.PrivateKeySet.Legacy(k25519, private25519KeySeed)
        return EncryptorType.PrivateKeySet.Default(k25519, nistKey)
    }

    /**
     * Makes the same choice as the private set: null, Legacy with only the 25519 public key, or
     * Default with both keys.
     */
    fun getPublicKeySet(): EncryptorType.PublicKeySet? {
        val k25519 = public25519Key ?: return null
        val nistKey = publicNistKey ?: return EncryptorType.PublicKeySet.Legacy(k25519)
        return EncryptorType.PublicKeySet.Default(k25519, nistKey)
    }

    /**
     * Requires only the 25519 sign key; signNistKey is passed even when it is null.
     */
    fun getSignKeySet(): SignerType.SignKeySet? {
        val k25519 = sign25519Key ?: return null
        return SignerType.SignKeySet(k25519, signNistKey)
    }

    companion object {
        /**
         * Creates an unmanaged instance and copies each field from userKeys. Because the class is
         * embedded, it is stored only once it is attached to a parent.
         */
        fun from(userKeys: UserKeys): UserKeyObject {
            return UserKeyObject().also {
                it.public25519Key = userKeys.public25519Key
                it.private25519Key = userKeys.private25519Key
                it.private25519KeySeed = userKeys.private25519KeySeed
                it.sign25519KeySeed = userKeys.sign25519KeySeed
                it.sign25519Key = userKeys.sign25519Key
                it.verify25519Key = userKeys.verify25519Key
                it.publicNistKey = userKeys.publicNistKey
                it.privateNistKey = userKeys.privateNistKey
                it.verifyNistKey = userKeys.verifyNistKey
                it.signNistKey = userKeys.signNistKey
                it.keyVersion = userKeys.keyVersion
            }
        }
    }
}
