/*
 * Represents this device: its id, its name, its full set of keys and the key version in use. It is
 * created fresh with a random UUID and generated keys, or loaded from a stored DeviceDocument or
 * DeviceObject. From its keys it derives the public user key and the signing key set for its
 * current key version.
 */
package com.mitanex.mitanex.model

import device.DeviceNameProvider
import app.proto2.PublicUserKey
import com.mitanex.mitanex.api.registration.RegistrationManager.Keys
import com.mitanex.mitanex.model.SignerType.SignKeySet
import com.mitanex.mitanex.model.documents.DeviceDocument
import com.mitanex.mitanex.model.objects.DeviceObject
import java.util.UUID

class LocalDevice(val id: String, val name: String, val keys: Keys, val keyVersion: Int = 0) : BaseModel()
{
    companion object
    {
        // Default arguments are evaluated on each call, so every call without arguments gets a new
        // UUID and newly generated keys.
        fun create(id: String = UUID.randomUUID().toString(), name: String = DeviceNameProvider.getDeviceName(), keys: Keys = Keys.create(), keyVersion: Int = 0) : LocalDevice
        {
            return LocalDevice(id, name, keys, keyVersion)
        }

        // Returns null when any of the four Curve25519 keys is missing. The seeds and NIST keys
        // are passed to Keys as stored, without that check.
        fun from(deviceDocument: DeviceDocument) : LocalDevice?
        {
            val public25519Key = deviceDocument.public25519Key ?: return null
            val private25519Key = deviceDocument.private25519Key ?: return null
            val verify25519Key = deviceDocument.verify25519Key ?: return null
            val sign25519Key = deviceDocument.sign25519Key ?: return null

            val keys = Keys(public25519Key, private25519Key, deviceDocument.private25519KeySeed, verify25519Key, sign25519Key, deviceDocument.sign25519KeySeed, deviceDocument.publicNistKey, deviceDocument.privateNistKey, deviceDocument.verifyNistKey, deviceDocument.signNistKey)
            return LocalDevice(deviceDocument.id, deviceDocument.name, keys, deviceDocument.keyVersion)
        }

        // Follows the same rules as the DeviceDocument overload.
        fun from(deviceObject: DeviceObject) : LocalDevice?
        {
            val public25519Key = deviceObject.public25519Key ?: return null
            val private25519Key = deviceObject.private25519Key ?: return null
            val verify25519Key = deviceObject.verify25519Key ?: return null
            val sign25519Key = deviceObject.sign25519Key ?: return null
            
            val keys = Keys(public25519Key, private25519Key, deviceObject.private25519KeySeed, verify25519Key, sign25519Key, deviceObject.sign25519KeySeed, deviceObject.publicNistKey, deviceObject.privateNistKey, deviceObject.verifyNistKey, deviceObject.signNistKey)
            return LocalDevice(deviceObject.id, deviceObject.name, keys, deviceObject.keyVersion)
        }
    }

    /**
     * Looks up the keys for keyVersion on every read and throws NullPointerException if they have
     * no public user key. signKeySet below follows the same rule.
     */
    val publicKey : PublicUserKey
        get() = keys.userKeys(keyVersion).publicUserKey!!

    val signKeySet : SignKeySet
        get() = keys.userKeys(keyVersion).signKeySet!!
}
