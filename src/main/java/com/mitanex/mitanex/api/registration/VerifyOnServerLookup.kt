/*
 * Builds VerifyData from a successful users-verify result. It first looks up the org for the
 * result's entity ID. It then takes the display name from the local account document if that is
 * set, or otherwise fetches the user from the server and uses the first user's display name. The
 * mail collection, inbox and device name always come from the verify result, on either path.
 */
package com.mitanex.mitanex.api.registration

import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.api.operations.users.UsersVerify
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.documents.AccountDocument

internal class VerifyOnServerLookup(
    private val userID: String, private val requestCredentials: ServiceFactory.RequestCredentials, private val accountDocument: AccountDocument
) : Function1<UsersVerify.UsersVerifyResult, ObservableSource<RegistrationManager.VerifyData>> {
    override fun invoke(p1: UsersVerify.UsersVerifyResult): ObservableSource<RegistrationManager.VerifyData> {
        return RegistrationManager.org(p1.entityID, userID, requestCredentials).flatMap { result ->
            val org = if (result.isPresent) result.get() as Org else null
            // A non-empty stored name avoids the UsersFetch network call below.
            if (accountDocument.displayName.isNotEmpty()) {
                Observable.just(
                    RegistrationManager.VerifyData(
                        displayName = accountDocument.displayName,
                        mailCollectionID = p1.mailCollectionID,
                        inboxID = p1.inboxID,
                        deviceName = p1.deviceName,
                        org = org
                    )
                )
            } else {
                // The fetch uses p1.userID from the verify result, not this class's userID. An
                // empty user list or a null name throws NO_USER_DATA inside map, which fails the
                // stream.
                UsersFetch(
                    listOf(p1.userID), requestCredentials
                ).operation().map { result2 ->
                    val displayName = result2.users.firstOrNull()?.displayName
                        ?: throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.NO_USER_DATA)

                    RegistrationManager.VerifyData(
                        displayName = displayName,
                        mailCollectionID = p1.mailCollectionID,
                        inboxID = p1.inboxID,
                        deviceName = p1.deviceName,
                        org = org
                    )
                }
            }
        }
    }
}
