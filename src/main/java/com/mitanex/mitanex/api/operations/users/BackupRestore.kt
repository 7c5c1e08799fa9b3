/*
 * Wraps a backup restore for a user and a LocalDevice as a NetworkOperation yielding
 * Responses.CreateDeviceKeysResponse, the same response type DeviceKeysCreate uses.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.LocalDevice

class BackupRestore(private val userID: String,
                    private val device: LocalDevice,
                    private val requestCredentials: ServiceFactory.RequestCredentials): NetworkOperation<Responses.CreateDeviceKeysResponse>
{
    /**
     * Request credentials are required here, unlike the nullable ones in DevicesList and
     * LogKeysList.
     */
    override fun networkOperation(): Observable<Responses.CreateDeviceKeysResponse> {
        return restoreBackup(userID, device, requestCredentials)
    }
}
