/*
 * Wraps an unlock request for one device as a NetworkOperation, mirroring DeviceLock in fields and
 * response type.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Unlocks a given device
 */
class DeviceUnlock(private val deviceID: String,
                   private val userID: String) : NetworkOperation<Responses.DeviceResponse>
{
    /**
     * Passes device ID, then user ID.
     */
    override fun networkOperation(): Observable<Responses.DeviceResponse> {
        return unlockDevice(deviceID, userID)
    }
}
