/*
 * Fetches user records for a list of user IDs, each paired with an optional key version, and can
 * also pass one optional extra user ID.
 */
package com.mitanex.mitanex.api.operations.users

import com.mitanex.mitanex.api.operations.NetworkOperation
import io.reactivex.Observable

class UsersVersionFetch(
    private val userIDs: List<Pair<String, Int?>>,
    private val userID: String? = null,
): NetworkOperation<Responses.GetUsersResponse> {
    override fun networkOperation(): Observable<Responses.GetUsersResponse> {
        // An empty list returns an empty response at once, so no request reaches the server.
        if (userIDs.isEmpty()) {
            return Observable.just(
                Responses.GetUsersResponse(
                    users = listOf(),
                    groups = listOf(),
                    aliases = listOf(),
                )
            )
        }

        return getUsersWithKeyVersions(userIDs, userID)
    }
}
