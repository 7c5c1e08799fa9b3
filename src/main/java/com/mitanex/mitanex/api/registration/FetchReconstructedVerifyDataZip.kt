/*
 * Joins the (User, Optional<Org>) pair with a devices response and finds the local device's entry.
 * It yields a Triple of user, device name and optional org, and either failed lookup throws
 * FAILED_VERIFY.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.functions.BiFunction
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.Org

/** Combines the user and org with the name of the local device. */
internal class FetchReconstructedVerifyDataZip<T1 : Any, T2 : Any, R : Any>(
    private val localDevice: LocalDevice
) : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        // The casts fix the argument order: t1 must be the devices response's partner pair and t2
        // the devices response, else a ClassCastException is thrown.
        @Suppress("UNCHECKED_CAST")
        val devicesResponse = t2 as Responses.GetDevicesResponse

        @Suppress("UNCHECKED_CAST")
        val userOrgPair = t1 as Pair<com.mitanex.mitanex.model.User, com.google.common.base.Optional<Org>>

        // Matches on device ID equal to the local device's id; the first match wins.
        val deviceResponse = devicesResponse.devices.firstOrNull { it.deviceID == localDevice.id }
        if (deviceResponse == null) {
            throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY)
        }

        val user = userOrgPair.first
        val deviceName = deviceResponse.deviceName
            ?: throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY)
        val org = userOrgPair.second

        // Callers must declare R as this Triple type.
        @Suppress("UNCHECKED_CAST")
        return Triple(user, deviceName, org) as R
    }
}
