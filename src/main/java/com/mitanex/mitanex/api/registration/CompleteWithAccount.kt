/*
 * Finishes registration for a user whose account is still pending: it writes that account back
 * through the registration manager with fresh keys, the given key version and a new local device,
 * keeping its email and display name.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.model.LocalDevice
import com.mitanex.mitanex.model.documents.AccountDocument

internal class CompleteWithAccount(
    private val userID: String,
    private val registrationManager: RegistrationManager,
    private val keyVersion: Int
) : Function1<Boolean, AccountDocument> {
    override fun invoke(p1: Boolean): AccountDocument {
        // The Boolean argument is ignored. With no pending account for userID, the call throws
        // NO_USER_DATA instead of returning.
        val account = RegistrationManager.existingPendingAccount(
            userID, registrationManager.accountsDatabase
        ) ?: throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.NO_USER_DATA)

        return registrationManager.writeAccount(
            accountDocument = account,
            email = account.email,
            displayName = account.displayName,
            keys = RegistrationManager.Keys.create(),
            keyVersion = keyVersion,
            localDevice = LocalDevice.create()
        )
    }
}
