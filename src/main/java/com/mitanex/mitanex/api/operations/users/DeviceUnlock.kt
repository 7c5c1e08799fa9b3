package com.mitanex.mitanex.api.operations.users

import N5.m_2
import com.mitanex.mitanex.api.operations.NetworkOperation

/*
 * Unlocks a given device
 */
class DeviceUnlock(private val deviceID: String,
                   private val userID: String) : NetworkOperation<Responses.DeviceResponse>
{
    /**
     * Device ID comes before user ID, matching the unlockDevice call.
     */
    override fun networkOperation(): m_2<Responses.DeviceResponse> {
        return unlockDevice(deviceID, userID)
    }
}
