/*
 * Wraps an updateDeviceKeys call; it does not implement NetworkOperation, so callers use
 * operation(), which returns Observable<Boolean>.
 */
package com.mitanex.mitanex.api.operations.users

import app.proto2.PublicUserKey
import io.reactivex.Observable

/*
 * Updates the keys for a device
 */
class DeviceKeysUpdate(private val userID: String,
                       private val deviceID: String,
                       private val publicKey: PublicUserKey)
{
    fun operation(): Observable<Boolean>
    {
        return updateDeviceKeys(userID, deviceID, publicKey)
    }
}
