/*
 * Recovery handler for a failed server verification. An HTTP Conflict is answered by rebuilding
 * the verify data through fetchReconstructedVerifyData for this user and device; any other error
 * becomes FAILED_VERIFY.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.HTTPError
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.model.LocalDevice

internal class VerifyOnServerError(
    private val userID: String,
    private val localDevice: LocalDevice,
    private val requestCredentials: ServiceFactory.RequestCredentials
) : Function1<Throwable, ObservableSource<RegistrationManager.VerifyData>> {
    override fun invoke(error: Throwable): ObservableSource<RegistrationManager.VerifyData> {
        return if (error is HTTPError && error.type is HTTPError.Type.Conflict) {
            RegistrationManager.fetchReconstructedVerifyData(userID, localDevice, requestCredentials)
        } else {
            // The original error is dropped here, so downstream only sees FAILED_VERIFY, not the
            // underlying cause.
            Observable.error(RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY))
        }
    }
}
