/*
 * Wraps a lock request for one device as a NetworkOperation yielding Responses.DeviceResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Locks a device
 */
class DeviceLock(private val deviceID: String,
                 private val userID: String) : NetworkOperation<Responses.DeviceResponse>
{
    /**
     * Device ID is passed before user ID.
     */
    override fun networkOperation(): Observable<Responses.DeviceResponse> {
        return lockDevice(deviceID, userID)
    }
}
