/*
 * Takes a users response, picks its first user, and asks RegistrationManager for the org under
 * that user's entity ID. It then pairs the user with each optional org emitted.
 */
package com.mitanex.mitanex.api.registration

import com.mitanex.mitanex.api.ServiceFactory
import com.mitanex.mitanex.api.operations.users.Responses
import com.mitanex.mitanex.model.Org
import com.mitanex.mitanex.model.User

/** Fetches the org of the first returned user. */
internal class FetchReconstructedVerifyDataUserOrgFetch(
    private val userID: String,
    private val requestCredentials: ServiceFactory.RequestCredentials?
) : (Responses.GetUsersResponse) -> io.reactivex.ObservableSource<Pair<User, com.google.common.base.Optional<Org>>> {
    override fun invoke(usersResponse: Responses.GetUsersResponse): io.reactivex.ObservableSource<Pair<User, com.google.common.base.Optional<Org>>> {
        // An empty users list throws FAILED_VERIFY at once, before any org request is made.
        val userResponse = usersResponse.users.firstOrNull()
            ?: throw RegistrationManager.RegistrationError(RegistrationManager.RegistrationError.Type.FAILED_VERIFY)
        val entityID = userResponse.entityID

        // The constructor's userID, not one from the response, goes into the org lookup.
        return RegistrationManager.org(entityID, userID, requestCredentials)
            .map(FetchReconstructedVerifyDataUserOrgLambda(userResponse))
    }
}
