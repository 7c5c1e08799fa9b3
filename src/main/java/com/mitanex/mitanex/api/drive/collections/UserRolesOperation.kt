/*
 * Fetches user details for every binding's user id, then maps the response through
 * UserRolesFromFetch to pair users with their role types, and emits the result as an observable.
 */
package com.mitanex.mitanex.api.drive.collections

import io.reactivex.Observable
import app.proto.Document as Document2
import com.mitanex.mitanex.api.operations.users.UsersFetch
import com.mitanex.mitanex.model.User
import com.mitanex.mitanex.model.drive.CollectionPermission

internal object UserRolesOperation :
    (List<Document2.Binding>) -> Observable<List<Pair<User, List<CollectionPermission.Type>>>> {
    override fun invoke(collectionUsers: List<Document2.Binding>): Observable<List<Pair<User, List<CollectionPermission.Type>>>> {
        // Ids are passed as given, duplicates included; matching against the response is
        // case-insensitive.
        val userIds = collectionUsers.map { it.userId }
        // Get the current users details
        return UsersFetch(userIds)
            .operation()
            .map { usersResponse ->
                UserRolesFromFetch(collectionUsers).invoke(usersResponse)
            }
    }
}
