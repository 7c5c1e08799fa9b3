/*
 * Wraps removal of one device for a user as a NetworkOperation yielding Responses.DeviceResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Deletes a device from the server
 */
class DeviceDelete(private val deviceID: String,
                   private val userID: String) : NetworkOperation<Responses.DeviceResponse>
{
    /**
     * Device ID goes first, then user ID, matching the constructor order.
     */
    override fun networkOperation(): Observable<Responses.DeviceResponse> {
        return deleteDevice(deviceID, userID)
    }
}
