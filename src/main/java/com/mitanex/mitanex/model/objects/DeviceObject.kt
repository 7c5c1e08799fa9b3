/*
 * Holds one device's 25519 and Nist key material as nullable byte arrays, with a key version and
 * an id that defaults to a random UUID. from() builds a new DeviceObject from a LocalDevice,
 * replacing the default id and copying the name, each key field from its keys, and its keyVersion.
 * Nothing here writes the result to a realm, so persisting it is left to the caller.
 */
package com.mitanex.mitanex.model.objects

import com.mitanex.mitanex.model.LocalDevice
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.UUID

//DeviceObject is a store for storing the private keys of the local device
open class DeviceObject : RealmObject() {
    @PrimaryKey
    var id: String = UUID.randomUUID().toString()
    var name: String = ""

    var public25519Key: ByteArray? = null
    var private25519Key: ByteArray? = null
    var private25519KeySeed: ByteArray? = null
    var sign25519Key: ByteArray? = null
    var sign25519KeySeed: ByteArray? = null
    var verify25519Key: ByteArray? = null

    var publicNistKey: ByteArray? = null
    var privateNistKey: ByteArray? = null
    var verifyNistKey: ByteArray? = null
    var signNistKey: ByteArray? = null

    var keyVersion: Int = 0

    companion object {
        fun from(localDevice: LocalDevice): DeviceObject {
            // Fields are set on a newly constructed, unmanaged instance, so this step needs no
            // open realm or write transaction.
            return DeviceObject().also { realmObject ->
                realmObject.id = localDevice.id
                realmObject.name = localDevice.name
                realmObject.public25519Key = localDevice.keys.public25519Key
                realmObject.private25519Key = localDevice.keys.private25519Key
                realmObject.private25519KeySeed = localDevice.keys.private25519KeySeed
                realmObject.sign25519Key = localDevice.keys.sign25519Key
                realmObject.sign25519KeySeed = localDevice.keys.sign25519KeySeed
                realmObject.verify25519Key = localDevice.keys.verify25519Key
                realmObject.publicNistKey = localDevice.keys.publicNistKey
                realmObject.privateNistKey = localDevice.keys.privateNistKey
                realmObject.verifyNistKey = localDevice.keys.verifyNistKey
                realmObject.signNistKey = localDevice.keys.signNistKey
                realmObject.keyVersion = localDevice.keyVersion
            }
        }
    }
}
