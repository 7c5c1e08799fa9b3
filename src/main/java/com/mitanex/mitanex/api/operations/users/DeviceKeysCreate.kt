/*
 * Wraps device keypair creation for a user as a NetworkOperation yielding
 * Responses.CreateDeviceKeysResponse.
 */
package com.mitanex.mitanex.api.operations.users

import io.reactivex.Observable
import com.mitanex.mitanex.api.operations.NetworkOperation
import com.mitanex.mitanex.model.LocalDevice

/*
 * Creates a device keypair for a given user
 */
class DeviceKeysCreate(private val userID: String,
                       private val device: LocalDevice) : NetworkOperation<Responses.CreateDeviceKeysResponse>
{
    /**
     * Only the user ID and LocalDevice go to createDeviceKeys; no request credentials are passed,
     * unlike BackupRestore.
     */
    override fun networkOperation(): Observable<Responses.CreateDeviceKeysResponse> {
        return createDeviceKeys(userID, device)
    }
}
