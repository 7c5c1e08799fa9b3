/*
 * Holds one device's identity and key material in a MutableDictionary that AccountDocument embeds
 * under device and proposedDevice. The public constructor starts an empty dictionary and sets id,
 * name and keyVersion. The internal constructor wraps a dictionary read from a parent document, so
 * property writes go into that dictionary. from() builds a new instance from a LocalDevice by
 * copying its identity and all ten key byte arrays.
 */
package com.mitanex.mitanex.model.documents

import com.couchbase.lite.MutableDictionary

import com.mitanex.mitanex.model.LocalDevice

class DeviceDocument {
    val dictionary: MutableDictionary

    constructor(id: String, name: String, keyVersion: Int) {
        this.dictionary = MutableDictionary()
        this.id = id
        this.name = name
        this.keyVersion = keyVersion
    }

    internal constructor(deviceDictionary: MutableDictionary) {
        this.dictionary = deviceDictionary
    }

    /**
     * id and name use !!, so reading them from a wrapped dictionary that lacks them throws; the
     * three-argument constructor always sets both.
     */
    var id: String
        get() = dictionary.getString("id")!!
        set(value) {
            dictionary.setString("id", value)
        }

    var keyVersion: Int
        get() = dictionary.getInt("keyVersion")
        set(value) {
            dictionary.setInt("keyVersion", value)
        }

    var name: String
        get() = dictionary.getString("name")!!
        set(value) {
            dictionary.setString("name", value)
        }

    /**
     * Every key property is nullable and neither constructor sets any of them, so a device not
     * built through from() has no keys stored until they are assigned.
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
         * The three constructor arguments set identity, then each of the ten key properties the
         * class declares is assigned from the matching field of localDevice.keys.
         */
        fun from(localDevice: LocalDevice): DeviceDocument {
            val deviceDocument =
                DeviceDocument(localDevice.id, localDevice.name, localDevice.keyVersion)
            deviceDocument.public25519Key = localDevice.keys.public25519Key
            deviceDocument.private25519Key = localDevice.keys.private25519Key
            deviceDocument.private25519KeySeed = localDevice.keys.private25519KeySeed
            deviceDocument.sign25519Key = localDevice.keys.sign25519Key
            deviceDocument.sign25519KeySeed = localDevice.keys.sign25519KeySeed
            deviceDocument.verify25519Key = localDevice.keys.verify25519Key
            deviceDocument.publicNistKey = localDevice.keys.publicNistKey
            deviceDocument.privateNistKey = localDevice.keys.privateNistKey
            deviceDocument.verifyNistKey = localDevice.keys.verifyNistKey
            deviceDocument.signNistKey = localDevice.keys.signNistKey
            return deviceDocument
        }
    }
}
