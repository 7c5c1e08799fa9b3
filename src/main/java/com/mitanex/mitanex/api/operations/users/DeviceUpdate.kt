package com.mitanex.mitanex.api.operations.users

import N5.m_2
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
     * deviceName may be null; metadata is passed as given to updateDevice.
     */
    override fun networkOperation(): m_2<Unit> {
        return updateDevice(deviceID, userID, deviceName, metadata)
    }
}
