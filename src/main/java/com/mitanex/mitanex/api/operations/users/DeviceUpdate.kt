/*
 * Wraps a device update as a NetworkOperation<Unit>, carrying an optional new name and a metadata
 * map.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Updates a device
 */
class DeviceUpdate(private val deviceID: String,
                   private val userID: String,
                   private val deviceName: String?,
                   private val metadata: Map<String, Any>): NetworkOperation<Unit>
{
    /**
     * deviceName may be null and is forwarded as null; metadata is forwarded as given.
     */
    override fun networkOperation(): Observable<Unit> {
        return updateDevice(deviceID, userID, deviceName, metadata)
    }
}
