/*
 * Wraps a device-list request for one user as a NetworkOperation yielding
 * Responses.GetDevicesResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Lists devices for a given user
 */
class DevicesList(private val userID: String,
                  private val requestCredentials: ServiceFactory.RequestCredentials? = null) : NetworkOperation<Responses.GetDevicesResponse>
{
    /**
     * requestCredentials is null unless the caller supplies it, and getDevices receives whichever
     * value was stored.
     */
    override fun networkOperation(): Observable<Responses.GetDevicesResponse> {
        return getDevices(userID, requestCredentials)
    }
}
