/*
 * Runs after the ping step and produces the Triple that FetchReconstructedVerifyDataMailboxes
 * consumes: user, local device name and optional org. The user fetch is followed by
 * FetchReconstructedVerifyDataUserOrgFetch to add the org, the device list is requested at the
 * same time, and FetchReconstructedVerifyDataZip turns the pair and the device response into the
 * Triple using the local device.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.DevicesList
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.User

/** Fetches the user, its org and the name of the local device. */
internal class FetchReconstructedVerifyDataUserAndDevice(
    private val userID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials?,
    private val localDevice: LocalDevice
) : (Unit) -> io.reactivex.ObservableSource<Triple<User, String, com.google.common.base.Optional<Org>>> {
    /**
     * The user+org chain and the device list run as separate sources that zip joins. The result
     * comes once both have emitted, and an error in either one fails it.
     */
    override fun invoke(it: Unit): io.reactivex.ObservableSource<Triple<User, String, com.google.common.base.Optional<Org>>> {
        // Simultaneously fetch user + org and devices
        val userOrgObservable = UsersFetch(listOf(userID), requestCredentials)
            .operation(userID)
            .flatMap(FetchReconstructedVerifyDataUserOrgFetch(userID, requestCredentials))

        // Zip pairs the first emission of each source; the explicit type arguments pin the pair,
        // the device response and the Triple so the combiner object fits.
        return io.reactivex.Observable.zip<Pair<User, com.google.common.base.Optional<Org>>, Responses.GetDevicesResponse, Triple<User, String, com.google.common.base.Optional<Org>>>(
            userOrgObservable,
            DevicesList(userID, requestCredentials).operation(userID),
            FetchReconstructedVerifyDataZip(localDevice),
        )
    }
}
